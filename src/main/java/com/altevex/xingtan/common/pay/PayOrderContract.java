/*
 * Declares the view, model and presenter roles of the order-payment screen. The presenter passes
 * request maps and callbacks to the model, then pushes the parsed results into the view.
 */
package com.altevex.xingtan.common.pay;

import android.widget.ImageView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.wx.WxEntity;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;

import java.util.List;
import java.util.Map;

public interface PayOrderContract {
    interface View extends BaseView {
        void employWxPay(WxEntity wxEntity);

        void formatDibs(MyPocketMoneyEntity myPocketMoneyEntity);

        void settingPwdStatus(BaseEntity baseEntity);

        void dismissDialog();
    }

    interface Model extends BaseModel {
        /**
         * Each model call takes the argument map and a callback that receives the network result.
         */
        void getDibsSurplus(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback);


        void isSettingPwd(Map<String, Object> requestArgsMap, IRequestCallback callback);


        void setPennyPayPwd(Map<String, Object> requestArgsMap, IRequestCallback callback);
    }

    interface Presenter extends BasePresenter {

        /**
         * Presenter calls take no callback; their results come back through the View methods
         * above.
         */
        void getDibsSurplus(Map<String, Object> requestArgsMap);

        void visiblePayOption(List<ImageView> payOptionList, int id);

        void isSettingPwd(Map<String, Object> requestArgsMap);

        void setPennyPayPwd(Map<String, Object> requestArgsMap);
    }
}
