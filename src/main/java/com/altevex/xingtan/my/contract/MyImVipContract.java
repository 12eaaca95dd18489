/*
 * Declares the view, model and presenter roles for a screen that shows one MyImVipEntity.ObjBean;
 * the presenter also creates a QR code from a string, shares it and shows a fragment.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.MyImVipEntity;

public interface MyImVipContract {
    interface View extends BaseView {
        void showUserInfo(MyImVipEntity.ObjBean objBean);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
        void shareQrcode();
        void createQrcode(String qrcode);
        /**
         * The fragment to show is passed in, so the caller chooses which BaseFragment appears.
         */
        void showSelectFragment(BaseFragment selectFragment);
    }
}
