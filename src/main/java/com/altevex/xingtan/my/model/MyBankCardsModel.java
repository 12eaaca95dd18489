/*
 * Submits a new bank card: request serialises the argument map to JSON with FastJsonUtil and posts
 * it to the create-bank-info endpoint through SJJNetworkProxy.getInstance(), forwarding the
 * caller's callback unchanged.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyBankCardsContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

public class MyBankCardsModel implements MyBankCardsContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.CREATE_NEW_BANK_INFO_URL, null, requestJson,iRequestCallback);
    }
}
