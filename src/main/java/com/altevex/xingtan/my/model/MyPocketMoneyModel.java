/*
 * Model for the pocket-money screen: request passes the penny total-amount endpoint and the
 * argument map to OtherUtil.getGetUrl, then sends a GET through SJJNetworkProxy.getInstance(),
 * forwarding the caller's callback unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyPocketMoneyContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: 我的零花钱界面，model
 **/
public class MyPocketMoneyModel implements MyPocketMoneyContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_PENNY_TOTAL_AMOUNT_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
