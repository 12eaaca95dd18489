package com.altevex.xingtan.main.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.MyContract;
import com.altevex.xingtan.main.entity.MyUserInfoEntity;
import com.altevex.xingtan.main.model.MyModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * "我的"页面: 获取个人中心的用户信息
 */
public class MyPresenter<P extends MyContract.View> implements MyContract.Presenter {

    private P P;
    private MyContract.Model model;

    @Override
    public void init(MyContract.View view) {
        this.P = (P) view;
        this.model = new MyModel();
    }

    @Override
    public void getUserInfo(Map<String, Object> requestArgsMap) {
        model.getUserInfo(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                // 页面已销毁
                if (P == null) {
                    return;
                }
                String message = result.getMessage();
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(message, 500);
                } else {
                    MyUserInfoEntity myUserInfoEntity = FastJsonUtil.fromBean(message, MyUserInfoEntity.class);
                    if (OtherUtil.checkRequestStatus(myUserInfoEntity)) {
                        P.showUserInfo(myUserInfoEntity);
                    } else {
                        ToastUtil.showCentertoast(myUserInfoEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
        P = null;
    }
}
