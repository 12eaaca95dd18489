/*
 * Declares the view, model and presenter roles for a list screen; the view receives a List of
 * MyBackCardsListEntity.ObjBean items, and model and presenter add nothing.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.MyBackCardsListEntity;

import java.util.List;

public interface MyBackCardsListContract {
    interface View extends BaseView {
        void showBackCardsList(List<MyBackCardsListEntity.ObjBean> backCardsList);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
    }
}
