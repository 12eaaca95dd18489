/*
 * Presenter for the membership introduction screen. request shows the activity's loading indicator
 * and sends the arguments with this presenter as callback; onSuccessful hides the indicator,
 * parses the reply into a BecomeVipEntity and either hands its obj to the view's summaryContentWv
 * or toasts the server message. initWebView is independent of the request path and configures a
 * WebView passed in by the view.
 */
package com.altevex.xingtan.my.presenter;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.BecomeVipContract;
import com.altevex.xingtan.my.entity.BecomeVipEntity;
import com.altevex.xingtan.my.model.BecomeVipModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 类描述：成为vip会员的界面的P层
 */

public class BecomeVipPresenter<P extends BecomeVipContract.View> extends BaseIRequestCallback implements BecomeVipContract.Presenter {
    private P mView;
    private BecomeVipContract.Model model;

    @Override
    public void init(BaseView view) {
        model = new BecomeVipModel();
        mView = (P) view;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        mView.getActivity().showLoading();
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        // Hidden before parsing so the indicator goes away whether the status check below passes
        // or fails.
        mView.getActivity().hideLoading();
        String message = result.getMessage();
        BecomeVipEntity mBecomeVipEntity = FastJsonUtil.fromBean(message, BecomeVipEntity.class);
        if (OtherUtil.checkRequestStatus(mBecomeVipEntity)){
            mView.summaryContentWv(mBecomeVipEntity.getObj());
        }else {
            ToastUtil.showCentertoast(mBecomeVipEntity.getMsg());
        }
    }

    @Override
    public void initWebView(WebView webView) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript, DOM storage, database and app cache are switched on so pages that rely on
        // script or web storage can run inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示 
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
