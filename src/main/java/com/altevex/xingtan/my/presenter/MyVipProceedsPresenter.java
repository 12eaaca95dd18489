/*
 * Loads VIP earnings for a fragment: request shows LoadingDialog over the fragment's activity and
 * asks MyVipProceedsModel with this presenter as callback. onSuccessful hides the dialog, parses
 * MyVipProceedsEntity and hands its obj to showProceedsContent or toasts the server's msg. init
 * must come first, since it creates the model and sets the view.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseFView;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyVipProceedsContract;
import com.altevex.xingtan.my.entity.MyVipProceedsEntity;
import com.altevex.xingtan.my.model.MyVipProceedsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.LoadingDialog;

import java.util.Map;

/**
 * VIP收益
 */

public class MyVipProceedsPresenter<P extends MyVipProceedsContract.View> extends BaseIRequestCallback
        implements MyVipProceedsContract.Presenter {
    private P P;
    private MyVipProceedsContract.Model model;

    @Override
    public void init(final BaseFView.View P) {
        model = new MyVipProceedsModel();
        this.P = (P) P;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The fragment must be attached here and when the answer arrives, since getActivity
        // returns null otherwise.
        LoadingDialog.show(P.getBaseFragment().getActivity());
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult t) {
        LoadingDialog.hide(P.getBaseFragment().getActivity());
        String messgae = t.getMessage();
        MyVipProceedsEntity baseEntity = FastJsonUtil.fromBean(messgae, MyVipProceedsEntity.class);
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            P.showProceedsContent(baseEntity.getObj());
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        // Only the model is cleared; the view stays referenced.
        if (model != null) {
            model = null;
        }
    }
}
