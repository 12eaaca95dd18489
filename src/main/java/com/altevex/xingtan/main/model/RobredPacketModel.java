/*
 * Groups the red-packet sending calls: a GET to the packet-limit endpoint, a GET for a Qiniu
 * token, and two POSTs that serialise the argument map to JSON with FastJsonUtil. Every call goes
 * through the shared SJJNetworkProxy and reports only through the callback it is given. The class
 * keeps no state between calls.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.RobredPacketContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class RobredPacketModel implements RobredPacketContract.Mode {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_REDPACKET_LIMIT_URL, null);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }

    @Override
    public void sendRobredPacket(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.GET_AUTH_RECORD_LIST_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void getQiniuToken(IRequestCallback iRequestCallback) {
        // As with the limit request, this URL is built with a null argument map, since the method
        // takes no arguments.
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_QINIU_TOKEN_URL, null);
        SJJNetworkProxy.getInstance().get(url ,null, iRequestCallback);
    }

    @Override
    public void sendRedPacketByPenny(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // This uses the same map-to-JSON path as sendRobredPacket, posted to
        // SEND_RED_PACKET_BYPENNY_URL.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SEND_RED_PACKET_BYPENNY_URL, null, requestText, iRequestCallback);
    }
}
