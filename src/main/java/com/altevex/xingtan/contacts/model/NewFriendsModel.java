/*
 * Network calls for the new-friends list. getRequestFriends issues a GET to a fixed endpoint with
 * no arguments, while operationAddFriends builds its GET URL from the agree endpoint and the
 * caller's map; both report through the callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.NewFriendsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 描述：新的朋友的实现model类
 */
public class NewFriendsModel implements NewFriendsContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {

    }

    @Override
    public void getRequestFriends(IRequestCallback callback)
    {
        // No argument map is taken, so the endpoint URL is used unchanged.
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_USER_FRIENDSHIP_LIST_URL, null, callback);
    }

    @Override
    public void operationAddFriends(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.AGREE_FRIEND_URL,requestArgsMap);
        SJJNetworkProxy.getInstance().get(url,null,callback);
    }
}
