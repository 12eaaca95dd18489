/*
 * Loads and saves privacy settings for a settings screen. The presenter is itself the callback for
 * the load started by request, so onSuccessful here handles only that response. Each save uses its
 * own anonymous callback tied to the switch that triggered it. In both paths an unparsable
 * response is routed to onNetworkError with 500, and the server message is toasted when the status
 * check fails.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.PrivateSettingContract;
import com.altevex.xingtan.my.entity.GetPrivateSettingEntity;
import com.altevex.xingtan.my.model.PrivateSettingModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.Map;

/**
 * Extends BaseIRequestCallback so that request can pass this as the callback; onNetworkError comes
 * from that base class.
 */
public class PrivateSettingPresenter<P extends PrivateSettingContract.View> extends BaseIRequestCallback implements PrivateSettingContract.Presenter {

    private PrivateSettingContract.Model model;
    private P mView;

    @Override
    public void init(BaseView view) {
        this.mView = (P) view;
        this.model = new PrivateSettingModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // The loading indicator shown here is hidden at the start of onSuccessful.
        mView.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        mView.getActivity().hideLoading();
        String jsonStr = result.getMessage();
        GetPrivateSettingEntity getPrivateSettingEntity = FastJsonUtil.fromBean(jsonStr, GetPrivateSettingEntity.class);
        if (getPrivateSettingEntity == null) {
            onNetworkError(jsonStr, 500);
            return;
        }
        if (OtherUtil.checkRequestStatus(getPrivateSettingEntity)) {
            mView.showSettingInfo(getPrivateSettingEntity.getObj());
        } else {
            ToastUtil.showCentertoast(getPrivateSettingEntity.getMsg());
        }
    }

    @Override
    public void savePrivacySetting(Map<String, Object> requestArgsMap,final SwitchButton view) {
        // This runs after the switch has already flipped, so the prior state is the opposite of
        // the current one. If the user turns it on, isChecked() is true and wasChecked is false; a
        // rejected save sets the switch back to false.
        final boolean wasChecked = !view.isChecked();
        model.savePrivacySetting(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String messae = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(messae, BaseEntity.class);
                if (baseEntity == null) {
                    // onNetworkError here belongs to the anonymous callback, not to the presenter.
                    onNetworkError(messae, 500);
                    return;
                }
                // Nothing happens on success. On failure the switch goes back to its state before
                // the change, so the UI does not show a setting the server rejected.
                if (!OtherUtil.checkRequestStatus(baseEntity)) {
                    view.setChecked(wasChecked);
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }
}
