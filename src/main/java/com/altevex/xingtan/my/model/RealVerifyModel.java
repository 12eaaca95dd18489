/*
 * Drives real-name verification through SJJNetworkProxy.getInstance(). request fetches the current
 * authentication data by GET, using a URL from OtherUtil.getGetUrl. getQiniuToken fetches a Qiniu
 * token by GET with no arguments. saveAuthentication posts the argument map as JSON. No state
 * links the three calls, so the order they run in is left to the caller.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.RealVerifyContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class RealVerifyModel implements RealVerifyContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.AUTHENTICATION_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    @Override
    public void saveAuthentication(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SAVE_AUTHENTICATION_URL, null, requestJson, iRequestCallback);
    }

    @Override
    public void getQiniuToken(IRequestCallback iRequestCallback) {
        //获取七牛的token
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_QINIU_TOKEN_URL, null);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
