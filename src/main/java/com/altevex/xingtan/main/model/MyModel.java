/*
 * Loads personal-centre user info with one GET request built from PERSONAL_CENTER_URL and the
 * argument map. It is sent through the shared SJJNetworkProxy, and the response reaches only the
 * callback.
 */
package com.altevex.xingtan.main.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.main.contract.MyContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class MyModel implements MyContract.Model {

    @Override
    public void getUserInfo(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.PERSONAL_CENTER_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url, null, iRequestCallback);
    }
}
