/*
 * Handles the phone-number change screen. setNewPnumber records the new number, request sends the
 * map through the model, and an IRequestCallback built here handles success, failure and network
 * errors itself. On success the new number goes back to the caller as the user_name extra with
 * RESULT_OK and the activity finishes; otherwise the server's msg is shown. getTimeCount focuses
 * the input field and returns the resend countdown.
 */
package com.altevex.xingtan.my.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.UpdatePNumberContract;
import com.altevex.xingtan.my.model.UpdatePNumberModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class UpdatePNumberPresenter<P extends UpdatePNumberContract.View> implements UpdatePNumberContract.Presenter {

    private P P;
    private UpdatePNumberContract.Model model;
    /**
     * Set by setNewPnumber and read only when a success reply arrives, so it must be set before
     * then.
     */
    private String newPnumber;

    @Override
    public void init(BaseView view) {
        P = (P) view;
        model = new UpdatePNumberModel();
    }

    @Override
    public void setNewPnumber(String newPnumber) {
        this.newPnumber = newPnumber;
    }


    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap, new IRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {

                String message = result.getMessage();

                if(TextUtils.isEmpty(message)){

                    // An empty body calls this callback's own onNetworkError, which shows a fixed
                    // network-error toast.
                    onNetworkError(result.getMessage(), 500);

                } else {

                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

                    if(baseEntity == null) {

                        onNetworkError(message, 500);

                        return;

                    }

                    if(OtherUtil.checkRequestStatus(baseEntity)) {

                        Intent data = new Intent();

                        data.putExtra("user_name", newPnumber);

                        P.getActivity().setResult(Activity.RESULT_OK, data);

                        // The success toast uses the server's msg text rather than a fixed string.
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                        P.getActivity().finish();
                    } else {

                        ToastUtil.showCentertoast(baseEntity.getMsg());

                    }

                }

            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                // An empty error body gives the generic network toast. Otherwise the body is
                // parsed and its msg shown, and nothing is shown if it does not parse or has no
                // msg.
                if (TextUtils.isEmpty(errorMessage)) {
                    onNetworkError(errorMessage, errorCode);

                } else {
                    BaseEntity baseEntity = FastJsonUtil.fromBean(errorMessage, BaseEntity.class);
                    if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getMsg())) {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                    }
                }
            }
            @Override
            public void onNetworkError(String errorMessage, int errorCode) {
                // Both arguments are ignored; every network error shows the same string resource.
                ToastUtil.showCentertoast(R.string.network_error);
            }
        });
    }

    @Override
    public void detachView() {
        if(model != null)
            model = null;
    }

    @Override
    public CountDownTimer getTimeCount(EditText edit, final TextView clickTv) {
        // Focus moves to the edit field as soon as the countdown is requested, before the timer is
        // created.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();

        // Unstarted 60-second timer with one-second ticks: the first tick disables clickTv, each
        // tick shows the whole seconds left, and finish restores the resend text and clickability.
        return new CountDownTimer(1000 * 60, 1000) {
            private boolean flag = true;

            @Override
            public void onTick(long millisUntilFinished) {

                if (flag) {
                    clickTv.setClickable(false);
                    flag = false;
                }

                clickTv.setText(millisUntilFinished / 1000 + "秒");

            }

            @Override
            public void onFinish() {
                // 计时结束
                clickTv.setText("重新发送");
                clickTv.setClickable(true);
            }
        };
    }
}
