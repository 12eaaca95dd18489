/*
 * Loads incoming friend requests into a list that this presenter owns, and lets the user accept
 * them. init builds the list and a NewFriendsAdapter over that same list object, and gives the
 * adapter a reference back to this presenter. getRequestFriends appends the server's entries to
 * the list, copies it into the cache list, then attaches the adapter to the activity's list view,
 * so the adapter sees the new entries through the shared list. operationAddFriends reports success
 * to whichever adapter the caller passes in. request does nothing; getRequestFriends is where
 * loading starts.
 */
package com.altevex.xingtan.contacts.presenter;

import android.text.TextUtils;

import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.contacts.adapter.NewFriendsAdapter;
import com.altevex.xingtan.contacts.contract.NewFriendsContract;
import com.altevex.xingtan.contacts.entity.NewFriendsEntity;
import com.altevex.xingtan.contacts.model.NewFriendsModel;
import com.altevex.xingtan.contacts.ui.NewFriendsActivity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewFriendsPresenter<P extends NewFriendsContract.View> implements NewFriendsContract.Presenter {
    private P P;
    private NewFriendsContract.Model model;
    /**
     * Public and shared with the adapter built in init; the adapter reads this exact list, so it
     * must be changed in place while the adapter is in use.
     */
    public List<NewFriendsEntity.ObjBean.UserRelationVOListBean> userRelationVOList;
    private NewFriendsAdapter adapter = null;
    /**
     * Final, and the capacity of 5 is only a sizing hint; after each non-empty load it receives
     * the current contents of userRelationVOList.
     */
    public final List<NewFriendsEntity.ObjBean.UserRelationVOListBean> cacheUserRelationVOList = new ArrayList<>(5);
    private NewFriendsActivity newFriendsActivity;

    @Override
    public void init(BaseView P) {
        this.P = (P) P;
        this.model = new NewFriendsModel();
        userRelationVOList = new ArrayList<>();
        // The adapter wraps the same list object that later loads fill.
        adapter = new NewFriendsAdapter(P.getActivity(), userRelationVOList);
        adapter.setNewFriendsPresenter(this);
        // The view's activity must be a NewFriendsActivity, because its list view receives the
        // adapter after each load.
        newFriendsActivity = (NewFriendsActivity) P.getActivity();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
    }

    @Override
    public void getRequestFriends() {
        P.getActivity().showLoading();
        model.getRequestFriends(new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                P.getActivity().hideLoading();
                // Loading is hidden before the empty check, so an empty body still clears the
                // indicator before it goes to onNetworkError with code 500.
                if (TextUtils.isEmpty(message)) {
                    onNetworkError(result.getMessage(), 500);
                } else {
                    NewFriendsEntity newFriendsEntity = FastJsonUtil.fromBean(message, NewFriendsEntity.class);
                    if (OtherUtil.checkRequestStatus(newFriendsEntity.getSuccess(), newFriendsEntity.getStatus())) {
                        // An empty request list leaves both lists unchanged and skips
                        // setShowHistroyTv, but the adapter is still attached below.
                        if (!CollectionUtil.isEmpty(newFriendsEntity.getObj().getUserRelationVOList())) {
                            userRelationVOList.addAll(newFriendsEntity.getObj().getUserRelationVOList());
                            // The whole current list is appended to the cache, not only this
                            // reply's entries; with an empty list before a load of 3 entries, both
                            // end up with 3.
                            cacheUserRelationVOList.addAll(userRelationVOList);
                            P.setShowHistroyTv(userRelationVOList);
                        }
                        // This runs on every successful status, including when no entries came
                        // back.
                        newFriendsActivity.getFriendsInfoLiv().setAdapter(adapter);
                    } else {
                        ToastUtil.showCentertoast(newFriendsEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public List<NewFriendsEntity.ObjBean.UserRelationVOListBean> getUserRelationVOList() {
        return userRelationVOList;
    }

    @Override
    public NewFriendsAdapter getNewFriendsAdapter() {
        return adapter;
    }

    @Override
    public List<NewFriendsEntity.ObjBean.UserRelationVOListBean> getCacheUserRelationVOList() {
        return cacheUserRelationVOList;
    }

    @Override
    public void operationAddFriends(final NewFriendsAdapter newFriendsAdapter, final NewFriendsEntity.ObjBean.UserRelationVOListBean userRelationVOListBean,
                                    Map<String, Object> requestArgsMap) {
        model.operationAddFriends(requestArgsMap, new BaseIRequestCallback() {
            @Override
            public void onSuccessful(NetworkOKResult result) {
                String message = result.getMessage();
                if (TextUtils.isEmpty(message)) {
                    // An empty body goes to the callback's onNetworkError with code 500 instead of
                    // being parsed.
                    onNetworkError(message, 500);
                } else {
                    BaseEntity baseEntity = FastJsonUtil.fromBean(message, BaseEntity.class);
                    if (OtherUtil.checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus())) {
                        newFriendsAdapter.addFriendsSucess(userRelationVOListBean);
                        ToastUtil.showCentertoast("已添加");
                    } else {
                        ToastUtil.showCentertoast(baseEntity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (model != null) model = null;
        if (CollectionUtil.isEmpty(userRelationVOList))
            userRelationVOList.clear();
        if (adapter != null) adapter = null;
        if (!CollectionUtil.isEmpty(userRelationVOList)) {
            userRelationVOList.clear();
            userRelationVOList = null;
        }
        // The cache list is final, so it is only emptied here and never set to null.
        if (!CollectionUtil.isEmpty(cacheUserRelationVOList)) {
            cacheUserRelationVOList.clear();
        }
    }
}
