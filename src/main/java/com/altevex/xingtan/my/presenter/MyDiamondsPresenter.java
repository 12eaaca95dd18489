/*
 * Presenter for the diamonds screen that gives each model call its own anonymous callback instead
 * of acting as the callback itself, so the two replies are parsed separately. request fetches the
 * history and passes a DiamondsHistroyInfoEntity to showDiamondHistoryInfo; getDiamondTotalAmount
 * fetches the totals and passes a MyDiamondsEntity to showDiamondsInfo. Both toast the server
 * message when the status check fails, and both read mView when the reply arrives, not when the
 * call is made.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyDiamondsContract;
import com.altevex.xingtan.my.entity.DiamondsHistroyInfoEntity;
import com.altevex.xingtan.my.entity.MyDiamondsEntity;
import com.altevex.xingtan.my.model.MyDiamondsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：我的碟点界面的P层
 */

public class MyDiamondsPresenter<P extends MyDiamondsContract.View> implements MyDiamondsContract.Presenter {
    private P mView;
    private MyDiamondsContract.Model model;

    @Override
    public void init(BaseView view) {
        mView = (P) view;
        model = new MyDiamondsModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The anonymous callback holds a reference to this presenter until the reply arrives.
        model.request(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                // Only this path touches the loading indicator; the totals callback below leaves
                // it alone.
                mView.getActivity().hideLoading();
                String message = result.getMessage();
                DiamondsHistroyInfoEntity mDiamondsHistroyInfoEntity = FastJsonUtil.fromBean(message, DiamondsHistroyInfoEntity.class);
                if (OtherUtil.checkRequestStatus(mDiamondsHistroyInfoEntity)){
                    mView.showDiamondHistoryInfo(mDiamondsHistroyInfoEntity);
                }else {
                    ToastUtil.showCentertoast(mDiamondsHistroyInfoEntity.getMsg());
                }
            }
        });
    }
    @Override
    public void getDiamondTotalAmount(Map<String, Object> requestArgsMap) {
        model.getDiamondTotalAmount(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                MyDiamondsEntity mMyDiamondsEntity = FastJsonUtil.fromBean(message, MyDiamondsEntity.class);
                if (OtherUtil.checkRequestStatus(mMyDiamondsEntity)){
                    mView.showDiamondsInfo(mMyDiamondsEntity);
                }else {
                    ToastUtil.showCentertoast(mMyDiamondsEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Pending callbacks still reach mView after this, since only model is cleared.
        if (model != null){
            model = null;
        }
    }
}
