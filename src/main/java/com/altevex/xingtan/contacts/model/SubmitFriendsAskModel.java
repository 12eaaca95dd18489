/*
 * Sends a friend invitation as one GET: OtherUtil.getGetUrl merges the invite endpoint with the
 * argument map, and the network proxy passes the reply to the callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.SubmitFriendsAskContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述：添加好友申请的实现model类
 */

public class SubmitFriendsAskModel implements SubmitFriendsAskContract.Model
{

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback callback)
    {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.INVITE_FRIEND_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, callback);
    }
}
