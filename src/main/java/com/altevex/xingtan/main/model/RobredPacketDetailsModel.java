/*
 * Backs two calls. request posts the argument map as a JSON body to LEAVE_WORD_URL. getFriendInfo
 * sends a GET to GET_FRIEND_INFO_URL with the map added through OtherUtil.getGetUrl. Both go
 * through the shared SJJNetworkProxy.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.RobredPacketDetailsContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class RobredPacketDetailsModel implements RobredPacketDetailsContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // FastJsonUtil serialises the whole map, so every entry becomes a field of the POST body.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.LEAVE_WORD_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void getFriendInfo(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_FRIEND_INFO_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}
