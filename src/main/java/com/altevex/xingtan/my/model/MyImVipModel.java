/*
 * Model for the my-VIP screen: request passes the VIP-info endpoint for the current user and the
 * argument map to OtherUtil.getGetUrl, then sends a GET through SJJNetworkProxy.getInstance() with
 * the caller's callback.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyImVipContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: 我的vip信息页面
 **/
public class MyImVipModel implements MyImVipContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.MY_VIP_INFO_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
