/*
 * Requests red-packet history. Unlike the other models, the caller supplies the path, which is
 * joined to ConsumerApplication.ENVIRONMENT_URL before the arguments are added and the GET is
 * sent.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.RobredPacketHistroyContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

//红包记录

public class RobredPacketHistoryModel implements RobredPacketHistroyContract.Model {

    @Override
    public void sendRobredPacketHistroy(String url, Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {

        // This is plain string concatenation: no separator is inserted between the base and the
        // given path.
        String requestUrl = OtherUtil.getGetUrl(ConsumerApplication.ENVIRONMENT_URL +url, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
