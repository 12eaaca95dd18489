/*
 * Describes the new-friends list: the presenter fetches pending relations through the model's
 * getRequestFriends, keeps them as UserRelationVOListBean lists, and exposes an adapter for the
 * view's ListView. Accepting a request goes through operationAddFriends with the adapter and the
 * chosen entry, then on to the model with a request map; every model call answers through an
 * IRequestCallback.
 */
package com.altevex.xingtan.contacts.contract;

import android.widget.ListView;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.contacts.adapter.NewFriendsAdapter;
import com.altevex.xingtan.contacts.entity.NewFriendsEntity;

import java.util.List;
import java.util.Map;

/**
 * 描述：新的好友的合约类
 */
public interface NewFriendsContract
{
    interface View extends BaseView
    {
        ListView getFriendsInfoLiv();

        void getRequestFriends();

        void setShowHistroyTv(List userRelationVOList);
    }

    interface Model extends BaseModel
    {
        void getRequestFriends(final IRequestCallback callback);

        void operationAddFriends(final Map<String, Object> requestArgsMap, final IRequestCallback callback);
    }

    interface Presenter extends BasePresenter
    {
        void getRequestFriends();

        List<NewFriendsEntity.ObjBean.UserRelationVOListBean> getUserRelationVOList();

        NewFriendsAdapter getNewFriendsAdapter();

        void operationAddFriends(NewFriendsAdapter adapter, NewFriendsEntity.ObjBean.UserRelationVOListBean userRelationVOList, Map<String, Object> requestArgsMap);

        /**
         * Returns a second list alongside getUserRelationVOList, with the same element type.
         */
        List<NewFriendsEntity.ObjBean.UserRelationVOListBean> getCacheUserRelationVOList();
    }
}
