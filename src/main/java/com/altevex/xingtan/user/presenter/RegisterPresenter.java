/*
 * Runs the registration flow: request shows loading and passes the map to RegisterModel with this
 * presenter as callback. onSuccessful hides loading, parses a MemberEntity and, when its status
 * check passes, connects to RongYun with the returned token. init must come first because it sets
 * the view and model used everywhere else. Geetest verification is set up separately: initGeetest
 * builds the helper, and startVerify opens its dialog and runs the "register" RequestAPI1 task.
 * getTimeCount supplies an unstarted 60-second countdown for the send-code label.
 */
package com.altevex.xingtan.user.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.geetest.RequestAPI1;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.common.rongyun.RongYun;
import com.altevex.xingtan.user.contract.RegisterContract;
import com.altevex.xingtan.user.model.RegisterModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import java.util.Map;

public class RegisterPresenter<P extends RegisterContract.View> extends BaseIRequestCallback implements RegisterContract.Presenter{
    private RegisterContract.Model model;
    private P view;

    @Override
    public void init(BaseView view) {
        // The cast is checked at run time against the bound RegisterContract.View, so any other
        // view type throws ClassCastException.
        this.view = (P) view;
        model = new RegisterModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        view.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public CountDownTimer getTimeCount(final TextView clickTv) {
        // The timer lasts 60000 ms with a tick every 1000 ms and is returned unstarted, so the
        // caller has to start it.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            private boolean flag = true; //时间运行中不允许点击

            @Override
            public void onTick(long millisUntilFinished) {
                if (flag){
                    clickTv.setClickable(false);
                    flag = false;
                }
                // Remaining whole seconds are truncated: 9999 ms left shows "9秒".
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
        if (TextUtils.isEmpty(message)){
            // An empty body is handed to the inherited onNetworkError with code 500.
            onNetworkError(result.getMessage(),500);
        }else {
            MemberEntity memberEntity = FastJsonUtil.fromBean(message, MemberEntity.class);
            // A body that does not parse is a network error too.
            if (memberEntity == null) {
                onNetworkError(message, 500);
                return;
            }
            if (OtherUtil.checkRequestStatus(memberEntity.getSuccess(),memberEntity.getStatus())){
                //获取融云Token
                String rongYunToken = memberEntity.getObj().getRongCloudToken();
                // With a passing status but no token, only a toast is shown and no RongYun
                // connection is made.
                if (TextUtils.isEmpty(rongYunToken)){
                    //如果融云Token未获取为空
                    ToastUtil.showCentertoast("融云Token为空");
                }else {
                    RongYun.connectRongYun(view.getActivity(),memberEntity,rongYunToken,true);
                }
            }else {
                // A failed status check shows the server's msg text.
                ToastUtil.showCentertoast(memberEntity.getMsg());
            }
        }
    }

    @Override
    public GT3GeetestUtilsBind initGeetest() {
        GT3GeetestUtilsBind gt3GeetestUtils = new GT3GeetestUtilsBind(view.getActivity());
        gt3GeetestUtils.setDebug(false);//设置调试模式
        gt3GeetestUtils.setTimeout(30000);//设置webview请求超时
        gt3GeetestUtils.setWebviewTimeout(20000);//设置webview加载超时，包括联网判断
        return gt3GeetestUtils;
    }

    @Override
    public String getRequestCode() {
        return "";
    }

    @Override
    public void startVerify(GT3GeetestUtilsBind gt3GeetestUtils) {
        // The Geetest loading dialog opens before the verification request task is executed.
        gt3GeetestUtils.showLoadingDialog(view.getActivity(),null);
        gt3GeetestUtils.setDialogTouch(false);//触摸其他区域不关闭极验验证框
        new RequestAPI1(gt3GeetestUtils,view.getActivity(),"register").execute();
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
