/*
 * Model for login: it turns the argument map into a JSON string with FastJsonUtil and posts it to
 * LOGIN_URL through the shared SJJNetworkProxy, and the result reaches the caller through the
 * given callback.
 */
package com.altevex.xingtan.user.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.user.contract.LoginContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String param = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.LOGIN_URL, null, param, iRequestCallback);
    }
}
