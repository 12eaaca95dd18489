/*
 * Model for the VIP purchase details screen: request serialises the argument map to JSON with
 * FastJsonUtil and posts it to the buy-VIP-by-penny endpoint through
 * SJJNetworkProxy.getInstance(), passing the caller's callback on unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.BecomeVipDetailsContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

/**
 * description: vip开通情况的页面
 **/
public class BecomeVipDetailsModel implements BecomeVipDetailsContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.BUY_VIPBY_PENNY_URL, null, requestJson, iRequestCallback);
    }

}
