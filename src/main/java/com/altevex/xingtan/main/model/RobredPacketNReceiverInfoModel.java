/*
 * Sends one GET request to CHECK_SEND_REDPACKET_ROBBED_LIST_URL with the caller's arguments added
 * by OtherUtil.getGetUrl. The shared SJJNetworkProxy delivers the response to the given callback.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.RobredPacketNReceiverInfoContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class RobredPacketNReceiverInfoModel implements RobredPacketNReceiverInfoContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.CHECK_SEND_REDPACKET_ROBBED_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}
