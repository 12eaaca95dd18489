/*
 * Model for the become-VIP screen: request passes the VIP-info endpoint and the argument map to
 * OtherUtil.getGetUrl, then sends a GET to the returned URL through SJJNetworkProxy.getInstance(),
 * with the caller's callback passed on unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.BecomeVipContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: 成为vip页面
 **/
public class BecomeVipModel implements BecomeVipContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_VIP_INFO_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

}
