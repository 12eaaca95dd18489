/*
 * Drives the SMS-code submission screen. The presenter is its own BaseIRequestCallback, so request
 * passes this to the model and the reply lands in onSuccessful. A loading indicator spans the
 * request. Success opens MyPocketMoneyActivity with a toast, and failure shows the server's msg.
 * getTimeCount builds the resend countdown for the code button.
 */
package com.altevex.xingtan.my.presenter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.SmsCodeContract;
import com.altevex.xingtan.my.model.SmsCodeModel;
import com.altevex.xingtan.my.ui.MyPocketMoneyActivity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class SmsCodePresenter<P extends SmsCodeContract.View> extends BaseIRequestCallback implements SmsCodeContract.Presenter {

    private P P;
    private SmsCodeContract.Model model;


    @Override
    public CountDownTimer getTimeCount(final TextView clickTv) {
        // Returns an unstarted 60-second timer that ticks each second; the caller must start it.
        // Example: a tick with 42000 ms left shows 42秒.
        return new CountDownTimer(1000 * 60, 1000) {
            private boolean flag = true;

            @Override
            public void onTick(long millisUntilFinished) {

                // flag makes the button disable only once, on the first tick.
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

    @Override
    public void init(BaseView view) {
        P = (P) view;
        model = new SmsCodeModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();
        String message = result.getMessage();
        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);

        // Success opens MyPocketMoneyActivity from the current activity without finishing it.
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            MyPocketMoneyActivity.start(P.getActivity());
            ToastUtil.showCentertoast("提交申请成功");
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if(model != null)
            model = null;
    }
}
