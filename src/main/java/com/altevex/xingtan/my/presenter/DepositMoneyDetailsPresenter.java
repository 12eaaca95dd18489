/*
 * Presenter for the deposit details screen: init stores the view and creates the model, request
 * passes the arguments to the model with this presenter as callback, and onSuccessful turns the
 * reply into a DepositMoneyDetailsEntity. On a passing status the same obj goes to the view twice,
 * first to showView and then to setViewData; otherwise the server message is toasted. detachView
 * drops the model, so request must not be called after it.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.DepositMoneyDetailsContract;
import com.altevex.xingtan.my.entity.DepositMoneyDetailsEntity;
import com.altevex.xingtan.my.model.DepositMoneyDetailsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：保证金详情界面P层
 */

public class DepositMoneyDetailsPresenter<P extends DepositMoneyDetailsContract.View> extends BaseIRequestCallback implements DepositMoneyDetailsContract.Presenter {
    private P mView;
    private DepositMoneyDetailsContract.Model model;

    @Override
    public void init(BaseView view) {
        mView = (P) view;
        model = new DepositMoneyDetailsModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        mView.getActivity().hideLoading();
        String message = result.getMessage();
        DepositMoneyDetailsEntity mDepositMoneyDetailsEntity = FastJsonUtil.fromBean(message, DepositMoneyDetailsEntity.class);
        if (OtherUtil.checkRequestStatus(mDepositMoneyDetailsEntity)){
            // showView runs before setViewData, and both receive the same object reference.
            mView.showView(mDepositMoneyDetailsEntity.getObj());
            mView.setViewData(mDepositMoneyDetailsEntity.getObj());
        }else {
            ToastUtil.showCentertoast(mDepositMoneyDetailsEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
