/*
 * Declares the view, model and presenter roles for a purchase screen; the only added member is a
 * no-argument view callback that purchaseSuccess fires after a successful purchase.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

/**
 * 成为VIP详情
 */
public interface BecomeVipDetailsContract {
    //内部接口--View  作用：显示数据
    interface View extends BaseView {
        void purchaseSuccess();
    }

    //内部接口--Model  作用：执行耗时  数据初始化
    interface Model extends BaseModel {

    }

    //内部接口--Presenter  作用：连接 activity
    interface Presenter extends BasePresenter {

    }
}
