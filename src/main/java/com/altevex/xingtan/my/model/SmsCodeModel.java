/*
 * Sends the verification-code request as a POST to the OUT_CASH_URL endpoint, with the caller's
 * argument map serialized to JSON by FastJsonUtil as the body; the reply goes straight to the
 * given callback without any parsing here.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.SmsCodeContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

/**
 * 类描述：发送验证码 M层
 */

public class SmsCodeModel implements SmsCodeContract.Model{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.OUT_CASH_URL, null, requestText, iRequestCallback);
    }
}
