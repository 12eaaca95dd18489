/*
 * Declares the view, model and presenter roles for a screen that shows a BindWechatAlipayEntity
 * and runs a login through the WeChat open SDK's IWXAPI.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.BindWechatAlipayEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface ExtractDibsContract {
    interface View extends BaseView {
        void showBindType(BindWechatAlipayEntity bindWechatAlipayEntity);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
        void wxLogin(IWXAPI iwxApi);

        /**
         * Returns an IWXAPI, the same type wxLogin takes as its argument.
         */
        IWXAPI registerToWX();
    }
}
