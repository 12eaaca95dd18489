/*
 * Presenter for the bank-card binding screen. request sends the arguments to the model with this
 * presenter as callback; onSuccessful parses the reply as a plain BaseEntity, toasts its message
 * in both outcomes, and finishes the activity only when the status check passes. getTimeCount is
 * separate from the request path and builds a resend countdown for a TextView.
 */
package com.altevex.xingtan.my.presenter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyBankCardsContract;
import com.altevex.xingtan.my.model.MyBankCardsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：绑定银行卡的界面的P层
 */

public class MyBankCardsPresenter<P extends MyBankCardsContract.View> extends BaseIRequestCallback implements MyBankCardsContract.Presenter {
    private P mView;
    private MyBankCardsContract.Model model;

    @Override
    public void init(BaseView view) {
        mView = (P) view;
        model = new MyBankCardsModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap,this);
    }

    @Override
    public CountDownTimer getTimeCount(final TextView clickTv) {
        // Lasts 60000 ms with a tick every 1000 ms; the timer is only built here, so the caller
        // must call start() on it, and each call returns a new, independent timer.
        return new CountDownTimer(60000, 1000) {
            private boolean flag=true;

            @Override
            public void onTick(long millisUntilFinished) {
                // flag makes the TextView unclickable once, on the first tick, instead of on every
                // tick.
                if(flag){
                    clickTv.setClickable(false);
                    flag=false;
                }
                // Integer division truncates, so 42500 ms left shows 42秒.
                clickTv.setText(millisUntilFinished/1000+"秒");
            }

            @Override
            public void onFinish() {
                clickTv.setText("重新发送");
                clickTv.setClickable(true);
            }
        };
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        mView.getActivity().hideLoading();
        String message = result.getMessage();
        BaseEntity mBaseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        if (OtherUtil.checkRequestStatus(mBaseEntity)) {
            ToastUtil.showCentertoast(mBaseEntity.getMsg());
            mView.getActivity().finish();
        } else {
            ToastUtil.showCentertoast(mBaseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model !=null){
            model = null;
        }
    }
}
