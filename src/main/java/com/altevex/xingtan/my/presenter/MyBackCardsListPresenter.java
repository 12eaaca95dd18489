/*
 * Presenter for the bank-card list screen: request shows the activity's loading indicator before
 * handing the arguments to the model with this presenter as callback. onSuccessful hides it again,
 * parses the reply into a MyBackCardsListEntity and passes its obj to showBackCardsList, or toasts
 * the server message when the status check fails.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyBackCardsListContract;
import com.altevex.xingtan.my.entity.MyBackCardsListEntity;
import com.altevex.xingtan.my.model.MyBackCardsListModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：银行卡列表信息界面P层
 */

public class MyBackCardsListPresenter<P extends MyBackCardsListContract.View> extends BaseIRequestCallback implements MyBackCardsListContract.Presenter {
    private P mView;
    private MyBackCardsListContract.Model model;

    @Override
    public void init(BaseView view) {
        mView = (P) view;
        model = new MyBackCardsListModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public void detachView() {
        // Only the model is released; the view reference stays, and any later request would
        // dereference the null model.
        if (model != null){
            model = null;
        }
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        // Hidden first so the indicator clears on both branches below.
        mView.getActivity().hideLoading();
        String message = result.getMessage();
        MyBackCardsListEntity mMyBackCardsListEntity = FastJsonUtil.fromBean(message, MyBackCardsListEntity.class);
        if (OtherUtil.checkRequestStatus(mMyBackCardsListEntity)){
            mView.showBackCardsList(mMyBackCardsListEntity.getObj());
        }else {
            ToastUtil.showCentertoast(mMyBackCardsListEntity.getMsg());
        }
    }
}
