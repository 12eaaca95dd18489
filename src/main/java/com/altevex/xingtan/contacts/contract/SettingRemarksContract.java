/*
 * Contract for the remark screen; view and model add nothing to their base types, and the
 * presenter takes only the remark text.
 */
package com.altevex.xingtan.contacts.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

/**
 * 描述：设置备注的合约类
 */

public interface SettingRemarksContract
{
    interface View extends BaseView
    {
    }

    interface Model extends BaseModel
    {
    }

    interface Presenter extends BasePresenter
    {
        void setRemarksText(String remarks);
    }
}
