/*
 * Sends the user search request: OtherUtil.getGetUrl combines the search endpoint with the
 * argument map, and the shared network proxy issues a GET and delivers the result to the caller's
 * callback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.AddFriendsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述：添加好友的实现model类
 */

public class AddFriendsModel implements AddFriendsContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, final IRequestCallback callback)
    {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.SEARCH_USER_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, callback);
    }
}
