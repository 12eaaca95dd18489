/*
 * Saves a contact's remark and tells the rest of the app about it. setRemarksText stores the text
 * in a field, and request sends the argument map with the presenter as its own callback. On
 * success it posts a SettingRemarksEntity on the default EventBus carrying the stored text, shows
 * a toast and finishes the activity. Call setRemarksText before the reply arrives, because the
 * posted text is whatever the field holds at that moment.
 */
package com.altevex.xingtan.contacts.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.SettingRemarksContract;
import com.altevex.xingtan.contacts.model.SettingRemarksModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingRemarksPresenter<P extends SettingRemarksContract.View> extends
        BaseIRequestCallback implements SettingRemarksContract.Presenter {

    private P P;
    private SettingRemarksContract.Model model;
    /**
     * Only used to fill the event after success; it reaches the server only if the caller also
     * puts it in the request map.
     */
    private String remarksText;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new SettingRemarksModel();
    }

    @Override
    public void setRemarksText(String remarksText) {
        this.remarksText = remarksText;
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        // No loading indicator is shown for this request.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        String message = result.getMessage();
        BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
        if (OtherUtil.checkRequestStatus(baseEntity)) {
            EventBusEntity.SettingRemarksEntity settingRemarksEntity = new EventBusEntity.SettingRemarksEntity();
            // A null or empty remark becomes "", so subscribers never receive null.
            settingRemarksEntity.newRemkarsText = TextUtils.isEmpty(remarksText) ? "" : remarksText;
            EventBus.getDefault().post(settingRemarksEntity);
            ToastUtil.showCentertoast("昵称更新成功");
            P.getActivity().finish();
        } else {
            ToastUtil.showCentertoast(baseEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null) model = null;
    }
}
