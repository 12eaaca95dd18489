/*
 * Sends a friend request through the model and turns the reply into toasts or closing the screen.
 * init must run first, because it casts the view and creates the model that request and the
 * callbacks rely on. request shows a loading indicator and passes this object as the callback, so
 * every outcome path hides it again. A successful reply's message is parsed as JSON and checked
 * through its success and status fields, while a failure body is parsed only for a server message.
 */
package com.altevex.xingtan.contacts.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.SubmitFriendsAskContract;
import com.altevex.xingtan.contacts.entity.SubmitFriendsAskEntity;
import com.altevex.xingtan.contacts.model.SubmitFriendsAskModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class SubmitFriendsAskPresenter <P extends SubmitFriendsAskContract.View> implements
        SubmitFriendsAskContract.Presenter,IRequestCallback {
    /**
     * Set by init; its activity supplies the loading indicator and finish.
     */
    private P P;
    private SubmitFriendsAskContract.Model model;

    @Override
    public void init(BaseView baseView) {
        this.P = (P) baseView;
        model = new SubmitFriendsAskModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult networkOKResult) {
        String message = networkOKResult.getMessage();
        P.getActivity().hideLoading();
        // An empty body on a nominally successful reply is treated as a network error with a fixed
        // code of 500, so the user sees the generic network message.
        if (TextUtils.isEmpty(message)){
            onNetworkError(networkOKResult.getMessage(),500);
            return;
        }
        SubmitFriendsAskEntity submitFriendsAskEntity = FastJsonUtil.fromBean(message, SubmitFriendsAskEntity.class);
        // On success the activity finishes and the request screen closes; otherwise the server's
        // msg is shown and the screen stays open.
        if (OtherUtil.checkRequestStatus(submitFriendsAskEntity.getSuccess(), submitFriendsAskEntity.getStatus())){
            ToastUtil.showCentertoast("发送成功");
            P.getActivity().finish();
        }else {
            ToastUtil.showCentertoast(submitFriendsAskEntity.getMsg());
        }
    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {
        P.getActivity().hideLoading();
        // With no error body there is nothing to parse, so the generic network message is shown; a
        // parsed body with an empty msg shows no toast at all.
        if (TextUtils.isEmpty(errorMessage)){
            onNetworkError(errorMessage,errorCode);
            return;
        }
        BaseEntity baseEntity = FastJsonUtil.fromBean(errorMessage, BaseEntity.class);
        if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getMsg())){
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    @Override
    public void onNetworkError(String errorMessage, int errorCode) {
        // errorMessage and errorCode are not used; every caller gets the same string resource.
        P.getActivity().hideLoading();
        ToastUtil.showCentertoast(R.string.network_error);

    }

    @Override
    public void detachView() {
        // Only the model is dropped; the view reference stays set.
        if (model != null){
            model = null;
        }

    }
}
