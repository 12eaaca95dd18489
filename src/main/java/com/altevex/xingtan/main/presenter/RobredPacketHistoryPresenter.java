package com.altevex.xingtan.main.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.RobredPacketHistroyContract;
import com.altevex.xingtan.main.entity.RobredPacketHistroyEntity;
import com.altevex.xingtan.main.model.RobredPacketHistoryModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 红包记录(发出的和收到的共用，接口路径由调用者传入)
 */

public class RobredPacketHistoryPresenter<P extends RobredPacketHistroyContract.View> extends BaseIRequestCallback implements RobredPacketHistroyContract.Presenter {
    /**
     * View from init, cast to P; init must run before sendRobredPacketHistroy.
     */
    private P P;
    private RobredPacketHistroyContract.Model model;

    @Override
    public void init(RobredPacketHistroyContract.View view) {
        this.model = new RobredPacketHistoryModel();
        this.P = (P) view;
    }

    /**
     * path is relative to the environment URL, e.g. "redPacket/checkRobRedPacket"; the model puts
     * params in the query.
     */
    @Override
    public void sendRobredPacketHistroy(Map<String, Object> params, String path) {
        model.sendRobredPacketHistroy(path, params, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult okResult) {
        String message = okResult.getMessage();
        RobredPacketHistroyEntity histroyEntity = FastJsonUtil.fromBean(message, RobredPacketHistroyEntity.class);
        // An unreadable reply is reported like a network error.
        if (histroyEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        if (OtherUtil.checkRequestStatus(histroyEntity)) {
            RobredPacketHistroyEntity.ObjBean objBean = histroyEntity.getObj();
            // A missing obj changes nothing on the screen.
            if (P != null && objBean != null) {
                // The page rows first, then the total of all pages.
                P.showRobredPacketHistroy(objBean.getRecords());
                P.showAggregateAmount(objBean.getTotalAmount());
            }
        } else {
            ToastUtil.showCentertoast(histroyEntity.getMsg());
        }
    }

    /**
     * A reply that arrives after this leaves the destroyed fragment alone.
     */
    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
        P = null;
    }
}
