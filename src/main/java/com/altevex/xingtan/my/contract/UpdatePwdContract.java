/*
 * Declares view, model and presenter roles that add nothing to BaseView, BaseModel and
 * BasePresenter.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;

public interface UpdatePwdContract {
    interface View extends BaseView{

    }

    interface Model extends BaseModel{

    }

    interface Presenter extends BasePresenter{

    }
}
