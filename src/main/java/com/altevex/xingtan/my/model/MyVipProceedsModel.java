/*
 * Loads the VIP earnings list: request passes the earnings-list endpoint and the argument map to
 * OtherUtil.getGetUrl, then sends a GET through SJJNetworkProxy.getInstance(), forwarding the
 * caller's callback unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyVipProceedsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: vip收益的界面
 **/
public class MyVipProceedsModel implements MyVipProceedsContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.MY_EARNINGS_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);

    }
}
