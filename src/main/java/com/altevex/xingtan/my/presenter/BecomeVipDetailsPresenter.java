/*
 * Presenter for the membership purchase screen: init creates the model and stores the view,
 * request forwards the arguments with this object as the network callback, and onSuccessful parses
 * the reply as a plain BaseEntity. A passing status only tells the view purchaseSuccess; any other
 * status shows the server's message as a centered toast.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.BecomeVipDetailsContract;
import com.altevex.xingtan.my.model.BecomeVipDetailsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：成为会员的界面P层
 */

public class BecomeVipDetailsPresenter<P extends BecomeVipDetailsContract.View> extends BaseIRequestCallback implements BecomeVipDetailsContract.Presenter {
    P mView;
    BecomeVipDetailsContract.Model model;

    @Override
    public void init(BaseView view) {
        model = new BecomeVipDetailsModel();
        // P erases to BecomeVipDetailsContract.View, so a view of another type fails with
        // ClassCastException here rather than later.
        mView = (P) view;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        String message = result.getMessage();
        BaseEntity mBaseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        if (OtherUtil.checkRequestStatus(mBaseEntity)){
            mView.purchaseSuccess();
        }else {
            ToastUtil.showCentertoast(mBaseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
