/*
 * Backs the user details page with two GET requests, deleting a friend and adding the user to the
 * blacklist. Each builds its URL from its endpoint and the caller's map and lets the network proxy
 * answer through the callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.UserDetailsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述：用户详情的实现类
 */

public class UserDetailsModel implements UserDetailsContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
    }

    @Override
    public void deleteFriend(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
        // Whatever identifies the friend has to be in the map already; this method adds no
        // arguments of its own.
        String url = OtherUtil.getGetUrl(
                Constant.RequestArgs.DELETE_FRIEND_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, callback);
    }

    @Override
    public void addInBlackList(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
        String url = OtherUtil.getGetUrl(
                Constant.RequestArgs.ADD_IN_BLACK_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, callback);
    }
}
