/*
 * Drives a shared-earnings screen with four server requests that share the model and view from
 * init. The history load uses this presenter as its callback, and the dividend total, diamond
 * bonus and explanation text each get an anonymous callback. Each reply is parsed, checked with
 * OtherUtil.checkRequestStatus, and then passed to the view, acted on, or turned into a toast of
 * the server message. Which requests show loading, and where their failure toasts appear, differ
 * by request.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.SharedMoneyContract;
import com.altevex.xingtan.my.entity.FeedbackExplainEntity;
import com.altevex.xingtan.my.entity.SharedMoneyEntity;
import com.altevex.xingtan.my.entity.SharedMoneyHistroyEntity;
import com.altevex.xingtan.my.model.SharedMoneyModel;
import com.altevex.xingtan.my.view.FeedbackExplainDialog;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class SharedMoneyPresenter<P extends SharedMoneyContract.View> extends BaseIRequestCallback implements SharedMoneyContract.Presenter {

    private SharedMoneyContract.Model model;

    private P mView;

    @Override
    public void init(BaseView view) {
        this.mView = (P) view;
        this.model = new SharedMoneyModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The reply goes to onSuccessful, which hides this loading indicator first.
        mView.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        mView.getActivity().hideLoading();
        String jsonStr = result.getMessage();
        SharedMoneyHistroyEntity sharedMoneyHistroyEntity = FastJsonUtil.fromBean(jsonStr, SharedMoneyHistroyEntity.class);
        if (OtherUtil.checkRequestStatus(sharedMoneyHistroyEntity)) {
            mView.showSharedMoneyHistroy(sharedMoneyHistroyEntity.getObj());
        } else {
            ToastUtil.showCentertoast(sharedMoneyHistroyEntity.getMsg());
        }
    }

    @Override
    public void getDividendTotal(Map<String, Object> requestArgsMap) {
        // Shows no loading indicator, so it can run alongside the history load without hiding that
        // load's indicator early.
        model.getDividendTotal(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String jsonStr = result.getMessage();
                SharedMoneyEntity sharedMoneyEntity = FastJsonUtil.fromBean(jsonStr, SharedMoneyEntity.class);
                if (OtherUtil.checkRequestStatus(sharedMoneyEntity)) {
                    mView.showMoney(sharedMoneyEntity.getObj());
                } else {
                    ToastUtil.showCentertoast(sharedMoneyEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void acquireDiamondBonus(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        model.acquireDiamondBonus(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                mView.getActivity().hideLoading();
                String jsonStr = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(jsonStr, BaseEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    mView.acquireDiamondBonus();
                } else {
                    ToastUtil.showBottomtoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void getFeedbackExplain() {
        mView.getActivity().showLoading();
        model.getFeedbackExplain(new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                mView.getActivity().hideLoading();
                String jsonStr = result.getMessage();
                FeedbackExplainEntity feedbackExplainEntity = FastJsonUtil.fromBean(jsonStr, FeedbackExplainEntity.class);
                if (OtherUtil.checkRequestStatus(feedbackExplainEntity)) {
                    FeedbackExplainDialog feedbackExplainDialog = new FeedbackExplainDialog();
                    feedbackExplainDialog.setText(feedbackExplainEntity.getObj());
                    feedbackExplainDialog.show(mView.getActivity().getFragmentManager(), "getFeedbackExplain");
                } else {
                    ToastUtil.showBottomtoast(feedbackExplainEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }

}
