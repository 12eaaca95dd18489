/*
 * Loads the user's pocket-money balance: request shows loading and sends the arguments to
 * MyPocketMoneyModel with this presenter as callback. onSuccessful hides loading, parses the JSON
 * into MyPocketMoneyEntity and either passes the whole entity to displayMoney or toasts the
 * server's msg. init must be called before request, since it sets the view and creates the model.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyPocketMoneyContract;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;
import com.altevex.xingtan.my.model.MyPocketMoneyModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 零钱
 */

public class MyPocketMoneyPresenter<P extends MyPocketMoneyContract.View> extends BaseIRequestCallback
        implements MyPocketMoneyContract.Presenter {
    private P P;
    private MyPocketMoneyContract.Model model;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new MyPocketMoneyModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult t) {
        P.getActivity().hideLoading();
        String message = t.getMessage();
        MyPocketMoneyEntity myPocketMoneyEntity = FastJsonUtil.fromBean(message, MyPocketMoneyEntity.class);
        if (OtherUtil.checkRequestStatus(myPocketMoneyEntity)) {
            // 显示数据
            P.displayMoney(myPocketMoneyEntity);
        } else {
            ToastUtil.showCentertoast(myPocketMoneyEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        // Only the model is dropped; the view reference stays, and a late response still reaches
        // it.
        if (model != null) {
            model = null;
        }
    }
}
