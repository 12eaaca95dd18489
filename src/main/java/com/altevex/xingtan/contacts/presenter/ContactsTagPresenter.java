/*
 * Loads the list of contact tags and deletes single tags. The presenter is itself the callback for
 * the list load and hands the parsed obj to the view. deleteLabel uses an anonymous callback that,
 * on success, tells the view which id to remove and shows a confirmation toast. Loading is shown
 * before each call and hidden when its reply arrives, and init must run before either request.
 */
package com.altevex.xingtan.contacts.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.ContactsTagContract;
import com.altevex.xingtan.contacts.entity.ContactsTagEntity;
import com.altevex.xingtan.contacts.model.ContactsTagModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class ContactsTagPresenter<P extends ContactsTagContract.View> extends BaseIRequestCallback
        implements ContactsTagContract.Presenter {

    private P P;
    private ContactsTagContract.Model model;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new ContactsTagModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();

        String message = result.getMessage();
        ContactsTagEntity contactsTagEntity = FastJsonUtil.fromBean(message,
                ContactsTagEntity.class);
        if (OtherUtil.checkRequestStatus(contactsTagEntity)) {
            P.showContactsTag(contactsTagEntity.getObj());
        } else {
            ToastUtil.showCentertoast(contactsTagEntity.getMsg());
        }
    }

    @Override
    public void deleteLabel(final String id, Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.deleteLabel(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String message = result.getMessage();
                // The delete reply is parsed with the same ContactsTagEntity type as the list, but
                // only its status and msg are read.
                ContactsTagEntity contactsTagEntity = FastJsonUtil.fromBean(message,
                        ContactsTagEntity.class);
                if (OtherUtil.checkRequestStatus(contactsTagEntity)) {
                    P.refurbishTag(id);
                    ToastUtil.showCentertoast("已删除");
                } else {
                    ToastUtil.showCentertoast(contactsTagEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null) model = null;
    }
}
