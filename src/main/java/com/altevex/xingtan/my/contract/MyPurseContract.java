package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

/**
 * 我的星元
 */
public interface MyPurseContract {
    //内部接口--View  作用：显示数据
    interface View extends BaseView {

    }

    //内部接口--Presenter  作用：连接 activity
    interface Presenter extends BasePresenter {

    }
}
