/*
 * Lists the user's bank accounts: request passes the bank-account endpoint and the argument map to
 * OtherUtil.getGetUrl, then sends a GET through SJJNetworkProxy.getInstance(), forwarding the
 * caller's callback unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyBackCardsListContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class MyBackCardsListModel implements MyBackCardsListContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.MY_BANK_ACCOUNT_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
