/*
 * Network side of the blacklist screen, one request per method. Listing and removal build a URL
 * from their endpoint and argument map and issue a GET, while adding several users serializes the
 * map to JSON and posts it; every outcome arrives only through the given IRequestCallback.
 */
package com.altevex.xingtan.contacts.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.contacts.contract.BlacklistContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 功能描述: 黑名单的列表的model
 */
public class BlacklistListModel implements BlacklistContract.Model
{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_USER_BLACK_LIST_BY_PAGE_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void removeFromBlackList(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.REMOVE_FROM_BLACK_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void addInBlackLists(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // Unlike the other two calls, the arguments travel as JSON text rather than as URL
        // parameters.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.ADD_USERS_IN_BLACKLIST_URL, null, requestText, iRequestCallback);
    }
}
