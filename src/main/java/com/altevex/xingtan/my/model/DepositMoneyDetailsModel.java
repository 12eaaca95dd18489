/*
 * Model for the cash-out details screen: request passes the cash-out details endpoint and the
 * argument map to OtherUtil.getGetUrl, then sends a GET to the returned URL through
 * SJJNetworkProxy.getInstance() with the caller's callback. No state is kept between calls.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.DepositMoneyDetailsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class DepositMoneyDetailsModel implements DepositMoneyDetailsContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.OUT_CASH_DETAILS_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
