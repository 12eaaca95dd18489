/*
 * Declares the view, model and presenter roles for a details screen; model and presenter add
 * nothing to their bases.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.DepositMoneyDetailsEntity;

public interface DepositMoneyDetailsContract {
    interface View extends BaseView {
        void showView(DepositMoneyDetailsEntity.ObjBean objBean);

        /**
         * Takes the same bean type as showView; the interface alone does not say which one the
         * presenter calls.
         */
        void setViewData(DepositMoneyDetailsEntity.ObjBean depositMoneyDetailsEntity);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
    }
}
