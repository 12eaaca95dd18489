/*
 * Fetches the WeChat and Alipay binding status for the extraction screen: request passes the
 * bind-status endpoint and the argument map to OtherUtil.getGetUrl, then sends a GET through
 * SJJNetworkProxy.getInstance() with the caller's callback.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.ExtractDibsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: 提取星坛币、钻石(只是获取信息接口，提取点击和保存功能)
 **/
public class ExtractDibsModel implements ExtractDibsContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.IS_BIND_WECHAT_ALIPAY_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
