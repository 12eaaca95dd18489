/*
 * Declares the view, model and presenter roles for a screen whose view displays a whole
 * MyPocketMoneyEntity; model and presenter add nothing to their bases.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;

public interface MyPocketMoneyContract {
    interface View extends BaseView {
        void displayMoney(MyPocketMoneyEntity pocketMoneyEntity);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
    }
}
