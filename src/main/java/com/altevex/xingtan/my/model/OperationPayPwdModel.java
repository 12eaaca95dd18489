/*
 * Handles the penny payment password with three calls through SJJNetworkProxy.getInstance().
 * request asks by GET whether one is already set, setPennyPayPwd posts a new one, and
 * resetPennyPayPwd posts a reset. Both POST bodies are the argument map serialised to JSON. The
 * class keeps no state, so the caller decides between set and reset based on the first call's
 * reply.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.OperationPayPwdContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class OperationPayPwdModel implements OperationPayPwdContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        //判断是否有星坛币支付密码
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.IS_SET_PENNY_PAY_PWD_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    @Override
    public void setPennyPayPwd(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        //设置星坛币密码
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        // The password fields travel only in the JSON body, never in the fixed endpoint URL.
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SET_PENNY_PAY_PWD_URL, null, requestJson, iRequestCallback);
    }

    @Override
    public void resetPennyPayPwd(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        //重置星坛币密码
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.RESET_PENNY_PAY_PWD_URL, null, requestJson, iRequestCallback);
    }
}
