/*
 * Fetches a red packet's details with one GET request. The request is built from
 * CHECK_ROBRED_PACKET_DETAILS_URL and the caller's arguments, then sent through the shared
 * SJJNetworkProxy, which reports back through the callback.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.GetRobredPacketDetailsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class GetRobredPacketDetailsModel implements GetRobredPacketDetailsContract.Model {
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.CHECK_ROBRED_PACKET_DETAILS_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}
