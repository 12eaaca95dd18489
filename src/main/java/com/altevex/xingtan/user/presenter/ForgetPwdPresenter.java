/*
 * Drives the password-reset flow: request sends the caller's argument map through ForgetPwdModel,
 * and the model answers this same object through the IRequestCallback methods. init must run
 * first, because it sets the view and model that request uses. Each callback hides the activity's
 * loading indicator. A parsed reply that passes the status check shows a toast, opens the login
 * screen and finishes the current activity. getTimeCount returns an unstarted 60-second countdown
 * that locks the send-code label while it runs.
 */
package com.altevex.xingtan.user.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.user.contract.ForgetPwdContract;
import com.altevex.xingtan.user.contract.RegisterContract;
import com.altevex.xingtan.user.model.ForgetPwdModel;
import com.altevex.xingtan.user.ui.LoginActivity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class ForgetPwdPresenter<P extends RegisterContract.View> implements ForgetPwdContract.Presenter,IRequestCallback {
    private ForgetPwdContract.Model model;
    private P view;

    @Override
    public void init(BaseView view) {
        // The cast is checked at run time against the bound RegisterContract.View, so a view of
        // any other type throws ClassCastException here.
        this.view = (P) view;
        model = new ForgetPwdModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // Loading is shown before the call, and every callback path below hides it again.
        view.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }

    @Override
    public CountDownTimer getTimeCount(final TextView clickTv) {
        // The timer runs for 60000 ms with a tick every 1000 ms and is returned unstarted, so the
        // caller must call start().
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            private boolean flag = true; //时间运行中不允许点击

            @Override
            public void onTick(long millisUntilFinished) {
                // The flag makes the label unclickable on the first tick only; later ticks just
                // update the text.
                if (flag){
                    clickTv.setClickable(false);
                    flag = false;
                }
                // Integer division truncates the remaining time, e.g. 42700 ms left shows "42秒".
                clickTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                clickTv.setText("重新发送");
                clickTv.setClickable(true);
            }
        };

        return countDownTimer;
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        String message = result.getMessage();
        view.getActivity().hideLoading();
        // An empty body goes to onNetworkError with code 500, which shows the generic
        // network-error toast.
        if (TextUtils.isEmpty(message)){
            onNetworkError(result.getMessage(),500);
        }else {
            MemberEntity memberEntity = FastJsonUtil.fromBean(message, MemberEntity.class);
            // A body that does not parse is a network error too.
            if (memberEntity == null) {
                onNetworkError(message, 500);
                return;
            }
            if (OtherUtil.checkRequestStatus(memberEntity.getSuccess(),memberEntity.getStatus())){
                ToastUtil.showCentertoast("修改成功");
                LoginActivity.start(view.getActivity());
                view.getActivity().finish();
            }else {
                ToastUtil.showCentertoast(memberEntity.getMsg());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage, int errorCode) {
        view.getActivity().hideLoading();
        // An empty error body gets the network-error toast. Otherwise the body is parsed as
        // BaseEntity and its msg is shown only when it is non-empty, so a null parse result or a
        // blank msg shows nothing.
        if (TextUtils.isEmpty(errorMessage)){
            onNetworkError(errorMessage,errorCode);
        }else {
            BaseEntity baseEntity = FastJsonUtil.fromBean(errorMessage,BaseEntity.class);
            if (baseEntity != null){
                if (!TextUtils.isEmpty(baseEntity.getMsg()))
                    ToastUtil.showCentertoast(baseEntity.getMsg());
            }
        }
    }

    @Override
    public void onNetworkError(String errorMessage, int errorCode) {
        view.getActivity().hideLoading();
        ToastUtil.showCentertoast(R.string.network_error);
    }
}
