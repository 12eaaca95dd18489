/*
 * Sends the chat screen's two red-packet GET requests: one asking to grab red packets and one
 * fetching a packet's details. Each method builds its URL with OtherUtil.getGetUrl from an
 * endpoint constant plus the caller's argument map, then hands it to the shared SJJNetworkProxy
 * instance. Results come back only through the supplied callback.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.ChatContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class ChatModel implements ChatContract.Model {

    @Override
    public void requestRobRedPacket(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.REQUEST_ROBRED_PACKET_URL, requestArgsMap);
        // The second argument is passed as null. The proxy, not this class, invokes the callback.
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void requestRobRedPacketDetails(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.REQUEST_ROB_RED_PACKET_DETAILS_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}
