/*
 * Handles the pay-password screens: request asks the server through OperationPayPwdModel and reads
 * the answer's msg as a boolean for isPayPwdFlag. setPennyPayPwd and resetPennyPayPwd send the new
 * password and share operationPwd, which closes the activity on success. getTimeCount builds,
 * without starting, a 60 second countdown for a resend label. init must run first to set the view
 * and model.
 */
package com.altevex.xingtan.my.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.OperationPayPwdContract;
import com.altevex.xingtan.my.model.OperationPayPwdModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 操作支付密码
 */

public class OperationPayPwdPresenter<P extends OperationPayPwdContract.View> extends BaseIRequestCallback
        implements OperationPayPwdContract.Presenter {
    private P P;
    private OperationPayPwdContract.Model model;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new OperationPayPwdModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public CountDownTimer getTimeCount(final TextView clickTv) {
        // Lasts 60000 ms with a tick every 1000 ms; the caller must call start on the returned
        // timer.
        return new CountDownTimer(60 * 1000, 1000) {  //构造CountDownTimer对象
            // Makes the label unclickable once, on the first tick, instead of on every tick.
            private boolean flag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                if (flag) {
                    clickTv.setClickable(false);
                    flag = false;
                }
                // Integer division floors the seconds, so 59400 ms left shows 59秒.
                clickTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                clickTv.setText("重新发送");
                clickTv.setClickable(true);
            }
        };
    }

    @Override
    public void onSuccessful(NetworkOKResult t) {
        P.getActivity().hideLoading();
        String message = t.getMessage();
        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        // Loading is already hidden at this point; an unparsable body goes to onNetworkError with
        // code 500.
        if (baseEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            // 判断msg是否是true false
            String msg = baseEntity.getMsg();
            if (TextUtils.isEmpty(msg)) {
                // An empty msg counts as false; parseBoolean yields true only for "true" in any
                // letter case, so "yes" also gives false.
                msg = Boolean.FALSE.toString();
            }
            P.isPayPwdFlag(Boolean.parseBoolean(msg));
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    /**
     * Shows loading; operationPwd hides it when the answer comes.
     */
    @Override
    public void setPennyPayPwd(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.setPennyPayPwd(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult t) {
                operationPwd(t.getMessage(), "设置成功");
            }
        });
    }

    @Override
    public void resetPennyPayPwd(Map<String, Object> requestArgsMap) {
        // Unlike setPennyPayPwd, no loading is shown here, though operationPwd still hides it.
        model.resetPennyPayPwd(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult t) {
                operationPwd(t.getMessage(), "修改成功");
            }
        });
    }

    /**
     * On success, hides loading, toasts sucessMsg and closes the activity. On failure, loading is
     * hidden, the server message is toasted and the activity stays open.
     */
    public void operationPwd(String message, String sucessMsg) {
        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        // This calls the presenter's own inherited onNetworkError, and operationPwd itself does
        // not hide loading on this path.
        if (baseEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            P.getActivity().hideLoading();
            ToastUtil.showCentertoast(sucessMsg);
            P.getActivity().finish();
        } else {
            P.getActivity().hideLoading();
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null) {
            // Only the model is dropped; a timer from getTimeCount keeps running and updating its
            // TextView.
            model = null;
        }
    }
}
