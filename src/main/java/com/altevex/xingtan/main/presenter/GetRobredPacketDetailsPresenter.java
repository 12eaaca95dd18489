package com.altevex.xingtan.main.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.contract.GetRobredPacketDetailsContract;
import com.altevex.xingtan.main.entity.GetRobRedPacketDetailsEntity;
import com.altevex.xingtan.main.model.GetRobredPacketDetailsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

/**
 * 我抢到的红包详情
 */

public class GetRobredPacketDetailsPresenter<P extends GetRobredPacketDetailsContract.View> extends BaseIRequestCallback implements GetRobredPacketDetailsContract.Presenter {
    /**
     * View from init, cast to P; init must run before request.
     */
    private P P;
    private GetRobredPacketDetailsContract.Model model;

    @Override
    public void init(BaseView view) {
        this.model = new GetRobredPacketDetailsModel();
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
        GetRobRedPacketDetailsEntity detailsEntity = FastJsonUtil.fromBean(message, GetRobRedPacketDetailsEntity.class);
        // An unreadable reply is reported like a network error.
        if (detailsEntity == null) {
            onNetworkError(message, 500);
            return;
        }
        // Only getObj() of an entity that passes the status check reaches the view; otherwise the
        // server msg is toasted.
        if (OtherUtil.checkRequestStatus(detailsEntity)) {
            if (P != null) {
                P.showDetails(detailsEntity.getObj());
            }
        } else {
            ToastUtil.showCentertoast(detailsEntity.getMsg());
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
