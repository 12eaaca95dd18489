/*
 * Loads the subordinate-member list for a fragment: request shows LoadingDialog over the
 * fragment's activity and sends the arguments to a MyVipFollowerModel. onSuccessful hides the
 * dialog, parses MyVipFollowerEntity and passes its obj to showFollowerContent or toasts the
 * server's msg. init must run first to set the view and the model.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseFView;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.MyVipFollowerContract;
import com.altevex.xingtan.my.contract.MyVipProceedsContract;
import com.altevex.xingtan.my.entity.MyVipFollowerEntity;
import com.altevex.xingtan.my.model.MyVipFollowerModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.LoadingDialog;

import java.util.Map;

/**
 * 下级成员
 */

public class MyVipFollowerPresenter<P extends MyVipFollowerContract.View> extends BaseIRequestCallback
        implements MyVipFollowerContract.Presenter {
    private P P;
    /**
     * Declared with the proceeds contract's Model type; init stores a MyVipFollowerModel in it.
     */
    private MyVipProceedsContract.Model model;

    @Override
    public void init(final BaseFView.View P) {
        model = new MyVipFollowerModel();
        this.P = (P) P;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // Needs the fragment attached here and when the answer arrives, since Fragment.getActivity
        // returns null otherwise.
        LoadingDialog.show(P.getBaseFragment().getActivity());
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult t) {
        LoadingDialog.hide(P.getBaseFragment().getActivity());
        String messgae = t.getMessage();
        MyVipFollowerEntity myVipFollowerEntity = FastJsonUtil.fromBean(messgae, MyVipFollowerEntity.class);
        if (OtherUtil.checkRequestStatus(myVipFollowerEntity)) {
            P.showFollowerContent(myVipFollowerEntity.getObj());
        } else {
            ToastUtil.showCentertoast(myVipFollowerEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        // Only the model is cleared; the view reference remains.
        if (model != null) {
            model = null;
        }
    }
}
