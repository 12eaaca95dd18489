/*
 * Asks the server whether the current chat partner is a friend and reports the answer to the view.
 * Unlike the other presenters here, the view supplies a fragment, and loading is shown and hidden
 * on that fragment. The presenter is its own callback, so onSuccessful handles only this one
 * request.
 */
package com.altevex.xingtan.contacts.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.MessageChatContract;
import com.altevex.xingtan.contacts.entity.MessageChatEntity;
import com.altevex.xingtan.contacts.model.MessageChatModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class MessageChatPresenter<P extends MessageChatContract.View> extends BaseIRequestCallback
        implements MessageChatContract.Presenter {

    private P P;
    private MessageChatContract.Model model;


    @Override
    public void init(MessageChatContract.View P) {
        this.P = (P) P;
        model = new MessageChatModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        P.getFragment().showLoading();
        model.request(requestArgsMap, this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        P.getFragment().hideLoading();
        String message = result.getMessage();
        MessageChatEntity messageChatEntity = FastJsonUtil.fromBean(message, MessageChatEntity.class);
        if (OtherUtil.checkRequestStatus(messageChatEntity)) {
            // An empty or null obj sends nothing to the view, so it keeps whatever state it had.
            if (!TextUtils.isEmpty(messageChatEntity.getObj())) {
                // parseBoolean gives true only for "true" in any letter case; for example "1" or
                // "yes" give false.
                Boolean isFriend = Boolean.parseBoolean(messageChatEntity.getObj());
                P.isFriend(isFriend);
            }
        } else {
            ToastUtil.showCentertoast(messageChatEntity.getMsg());
        }
    }

    @Override
    public void detachView() {
        if (model != null) model = null;
    }
}
