package com.altevex.xingtan.main.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.RobredPacketNReceiverInfoContract;
import com.altevex.xingtan.main.entity.RobredPacketNReceiverInfoEntity;
import com.altevex.xingtan.main.model.RobredPacketNReceiverInfoModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 我发的红包的领取人列表
 */

public class RobredPacketNReceiverInfoPresenter<P extends RobredPacketNReceiverInfoContract.View> extends BaseIRequestCallback implements RobredPacketNReceiverInfoContract.Presenter {
    /**
     * View from init, cast to P; init must run before request.
     */
    private P P;
    private RobredPacketNReceiverInfoContract.Model model;

    @Override
    public void init(BaseView view) {
        this.model = new RobredPacketNReceiverInfoModel();
        this.P = (P) view;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The reply returns to onSuccessful of this same instance.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult okResult) {
        String message = okResult.getMessage();
        RobredPacketNReceiverInfoEntity receiverInfoEntity = FastJsonUtil.fromBean(message, RobredPacketNReceiverInfoEntity.class);
        // An unreadable reply is reported like a network error.
        if (receiverInfoEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        // Only getObj() of an entity that passes the status check reaches the view; otherwise the
        // server msg is toasted.
        if (OtherUtil.checkRequestStatus(receiverInfoEntity)) {
            if (P != null) {
                P.showDataInfo(receiverInfoEntity.getObj());
            }
        } else {
            ToastUtil.showCentertoast(receiverInfoEntity.getMsg());
        }
    }

    /**
     * A reply that arrives after this leaves the destroyed screen alone.
     */
    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
        P = null;
    }
}
