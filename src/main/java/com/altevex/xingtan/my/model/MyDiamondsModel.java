/*
 * Backs the my-diamonds screen with two separate GET calls. Each one passes an endpoint and the
 * argument map to OtherUtil.getGetUrl and sends the result through SJJNetworkProxy.getInstance().
 * request fetches the diamond detail list, and getDiamondTotalAmount fetches the total amount.
 * They share no state, so they can be called in either order.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyDiamondsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: 我的钻石界面
 **/
public class MyDiamondsModel implements MyDiamondsContract.Model {

    //钻石明细列表
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_DIAMOND_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    //我的钻石信息
    @Override
    public void getDiamondTotalAmount(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_DIAMOND_TOTAL_AMOUNT_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
