/*
 * Network layer for the shared-funds screen: each method turns the caller's arguments into one
 * request on the SJJNetworkProxy singleton and hands the given callback straight through, so
 * parsing and error display stay with whoever passed that callback. The list and total lookups go
 * out as GET with the map encoded into the address by OtherUtil.getGetUrl. The bonus claim goes
 * out as POST with the map serialized to a JSON body, and the explanation fetch sends no arguments
 * at all.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.SharedMoneyContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * 注释：共享资金界面M层
 */

public class SharedMoneyModel implements SharedMoneyContract.Model{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // Here the argument map reaches the server only through the built URL; no request body is
        // sent.
        String mUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_DIVIDEND_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(mUrl, null, iRequestCallback);
    }

    @Override
    public void getDividendTotal(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String mUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_DIVIDEND_TOTAL_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(mUrl, null, iRequestCallback);
    }

    @Override
    public void acquireDiamondBonus(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.ACQUIRE_DIAMOND_BONUS_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void getFeedbackExplain(IRequestCallback iRequestCallback) {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.GET_REBATE_INFO_URL, null, iRequestCallback);
    }
}
