/*
 * Loads the blacklist and changes who is on it, turning each server reply into a call on the view.
 * The presenter is itself the callback for the list load, so the onSuccessful here handles only
 * that request. Removal and addition each use their own anonymous callback. Every reply is parsed
 * with FastJsonUtil and checked with OtherUtil.checkRequestStatus, and on failure the server's msg
 * appears as a centred toast. init must run before any request.
 */
package com.altevex.xingtan.contacts.presenter;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.BlacklistContract;
import com.altevex.xingtan.contacts.entity.BlackListEntity;
import com.altevex.xingtan.contacts.model.BlacklistListModel;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class BlacklistPresenter<P extends BlacklistContract.View> extends BaseIRequestCallback
        implements BlacklistContract.Presenter {
    /**
     * Holds the view under the name P, the same name as the type parameter; it is set by an
     * unchecked cast in init.
     */
    private P P;
    private BlacklistContract.Model model;


    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new BlacklistListModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        // Passing this sends the reply to the onSuccessful below, which parses a BlackListEntity.
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getActivity().hideLoading();
        String message = result.getMessage();
        BlackListEntity blackListEntity = FastJsonUtil.fromBean(message, BlackListEntity.class);
        if (OtherUtil.checkRequestStatus(blackListEntity)) {
            P.showContacts(blackListEntity.getObj());
        } else {
            ToastUtil.showCentertoast(blackListEntity.getMsg());
        }
    }

    @Override
    public void removeFromBlackList(final String id, Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.removeFromBlackList(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String message = result.getMessage();
                // Only the common status fields matter here, so the reply is parsed as a plain
                // BaseEntity.
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    P.refurbishContacts(id);
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }

    @Override
    public void addInBlackLists(final Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectRecordsMap, Map<String, Object> requestArgsMap) {
        model.addInBlackLists(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                if (OtherUtil.checkRequestStatus(baseEntity)) {
                    P.addBinBlackSucess(selectRecordsMap);
                    ToastUtil.showCentertoast("已添加到黑名单");
                } else {
                    ToastUtil.showCentertoast(baseEntity.getMsg());
                }
            }
        });
    }


    @Override
    public void detachView() {
        // Only the model is released; the view reference stays set.
        if (model != null) model = null;
    }
}
