/*
 * Looks up a user from the add-friend search screen and decides where to go next. request shows
 * the loading indicator, passes the argument map to the model, and parses the reply into a
 * FindUserEntity in an anonymous callback. If nobody matches, or the match is already a friend,
 * the user stays on the search screen and a hint is shown. Otherwise the screen closes and the
 * friend-request screen opens with the found user. init must run first, because it sets the view,
 * the model and the activity that the callback uses.
 */
package com.altevex.xingtan.contacts.presenter;

import android.text.TextUtils;
import android.view.View;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.contract.AddFriendsContract;
import com.altevex.xingtan.contacts.entity.FindUserEntity;
import com.altevex.xingtan.contacts.model.AddFriendsModel;
import com.altevex.xingtan.contacts.ui.AddFriendsActivity;
import com.altevex.xingtan.contacts.ui.SubmitFriendsAskActivity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class AddFriendsPresenter<P extends AddFriendsContract.View> implements AddFriendsContract.Presenter {

    private P P;
    private AddFriendsContract.Model model;
    private AddFriendsActivity addFriendsActivity;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        model = new AddFriendsModel();
        // The view's activity must be an AddFriendsActivity, or this cast throws
        // ClassCastException; the callback calls setPointVisibility on it directly.
        addFriendsActivity = (AddFriendsActivity) P.getActivity();
    }

    @Override
    public void request(String inputText, Map<String, Object> requestArgsMap) {
        P.getActivity().showLoading();
        model.request(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                P.getActivity().hideLoading();
                String message = result.getMessage();
                // An empty body is not parsed; it goes to the callback's own onNetworkError with
                // code 500.
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    FindUserEntity findUserEntity = FastJsonUtil.fromBean(message, FindUserEntity.class);
                    if (OtherUtil.checkRequestStatus(findUserEntity)) {
                        // A successful status with no obj means the search found nobody, so the
                        // hint is made visible.
                        if (findUserEntity.getObj() == null) {
                            addFriendsActivity.setPointVisibility("查无此人", View.VISIBLE);
                        } else {
                            // 1 means the user is already a friend
                            if (1 == findUserEntity.getObj().getIsFriend()) {
                                addFriendsActivity.setPointVisibility("好友已在通讯录", View.VISIBLE);
                            } else {
                                // The hint is hidden, this activity finished and the keyboard
                                // closed, then SubmitFriendsAskActivity is started with the found
                                // user and this activity as context.
                                addFriendsActivity.setPointVisibility(null, View.GONE);
                                P.getActivity().finish();
                                SoftInputUtil.hideSoftInput(P.getActivity());
                                SubmitFriendsAskActivity.start(findUserEntity.getObj(), P.getActivity());
                            }
                        }
                    } else {
                        // On a failed status the hint is cleared and the server's msg is shown as
                        // a centred toast instead.
                        addFriendsActivity.setPointVisibility(null, View.GONE);
                        ToastUtil.showCentertoast(findUserEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        // After this runs, request would call a null model, so it must not be called again.
        if (model != null) model = null;
    }
}
