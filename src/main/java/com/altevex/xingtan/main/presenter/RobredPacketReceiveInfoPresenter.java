/*
 * Presenter that loads the list of who received a red packet and passes it to the view. init
 * creates the model and stores the view, and request sends the arguments with this presenter as
 * callback. onSuccessful parses the reply into a RobredPacketReceiveInfoEntity. A null parse goes
 * to onNetworkError with code 500, an accepted status passes getObj() to the view, and a rejected
 * one toasts msg.
 */
package com.altevex.xingtan.main.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.RobredPacketReceiveInfoContract;
import com.altevex.xingtan.main.entity.RobredPacketReceiveInfoEntity;
import com.altevex.xingtan.main.model.RobredPacketReceiveInfoModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 红包领取信息列表
 */

public class RobredPacketReceiveInfoPresenter<P extends RobredPacketReceiveInfoContract.View> extends BaseIRequestCallback<NetworkOKResult> implements RobredPacketReceiveInfoContract.Presenter {
    private P P;
    /**
     * Null before init and again after detachView.
     */
    private RobredPacketReceiveInfoContract.Model model;

    @Override
    public void init(BaseView view) {
        this.model = new RobredPacketReceiveInfoModel();
        this.P = (P) view;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The response returns to this object's onSuccessful.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult okResult) {
        String message = okResult.getMessage();
        RobredPacketReceiveInfoEntity receiveInfoEntity = FastJsonUtil.fromBean(message, RobredPacketReceiveInfoEntity.class);
        if (receiveInfoEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        if (OtherUtil.checkRequestStatus(receiveInfoEntity)) {
            // Only the obj payload reaches the view; status and msg stay here.
            P.showRobredPacketReceiveInfo(receiveInfoEntity.getObj());
        } else {
            ToastUtil.showCentertoast(receiveInfoEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }
}
