/*
 * Submits a password change as one POST to CHANGE_PASSWORD_URL; the argument map becomes the JSON
 * body via FastJsonUtil, and the response is handed unparsed to the caller's callback.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.UpdatePwdContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

public class UpdatePwdModel implements UpdatePwdContract.Model{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.CHANGE_PASSWORD_URL, null, requestText, iRequestCallback);
    }
}
