/*
 * Loads the details of one contact tag and saves a new or edited tag. The presenter is itself the
 * callback for the details reply and passes the parsed obj to the view. addLabel and updateLabel
 * share the baseIRequestCallback field, which on success posts a RefurbishTagBean on the default
 * EventBus and finishes the activity. Each path shows loading before the call and hides it when
 * the reply arrives. init must run first.
 */
package com.altevex.xingtan.contacts.presenter;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.ContactsNewTagContract;
import com.altevex.xingtan.contacts.entity.ContactsTagInfoEntity;
import com.altevex.xingtan.contacts.model.ContactsNewTagModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactsNewTagPresenter<P extends ContactsNewTagContract.View> extends BaseIRequestCallback
        implements ContactsNewTagContract.Presenter {

    private P P;
    private ContactsNewTagContract.Model model;
    /**
     * addLabel and updateLabel share this callback because both replies need only the status check
     * and the same follow-up.
     */
    private BaseIRequestCallback baseIRequestCallback = new BaseIRequestCallback() {
        @Override
        public void onSuccessful(NetworkOKResult result) {
            P.getActivity().hideLoading();
            String message = result.getMessage();
            BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
            if (OtherUtil.checkRequestStatus(baseEntity)) {
                EventBusEntity.RefurbishTagBean refurbishTagBean =
                        new EventBusEntity.RefurbishTagBean();
                // The RefurbishTagBean is posted empty; it carries no data and only signals that
                // tags changed, and it is sent before the activity finishes.
                EventBus.getDefault().post(refurbishTagBean);

                P.getActivity().finish();
            } else {
                ToastUtil.showCentertoast(baseEntity.getMsg());
            }
        }
    };

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new ContactsNewTagModel();
    }


    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        // With this as the callback, the details reply goes to the onSuccessful below, not to the
        // shared field.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();

        String message = result.getMessage();
        ContactsTagInfoEntity contactsTagInfoEntity = FastJsonUtil.fromBean(message,
                ContactsTagInfoEntity.class);
        if (OtherUtil.checkRequestStatus(contactsTagInfoEntity)) {
            P.showContactsTagInfo(contactsTagInfoEntity.getObj());
        } else {
            ToastUtil.showCentertoast(contactsTagInfoEntity.getMsg());
        }
    }

    @Override
    public void addLabel(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        // If detachView has already run, the shared callback passed here is null.
        model.addLabel(requestArgsMap, baseIRequestCallback);
    }

    @Override
    public void updateLabel(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.updateLabel(requestArgsMap, baseIRequestCallback);
    }

    @Override
    public void detachView() {
        if (model != null) model = null;
        // Clearing the shared field means addLabel and updateLabel pass null from now on.
        if (baseIRequestCallback != null) baseIRequestCallback = null;
    }
}
