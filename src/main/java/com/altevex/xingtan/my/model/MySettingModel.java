/*
 * Serves the settings screen with three calls through SJJNetworkProxy.getInstance(). request loads
 * the user info by GET, getQiniuToken fetches a Qiniu token by GET with no arguments, and
 * updateAvatar posts the argument map serialised to JSON. The class keeps no state and does not
 * chain the calls, so each one stands alone.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MySettingContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class MySettingModel implements MySettingContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        //获取用户信息
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_USER_INFO, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    @Override
    public void getQiniuToken(IRequestCallback iRequestCallback) {
        //获取七牛的token
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_QINIU_TOKEN_URL, null);
        // getGetUrl receives null in place of an argument map, because this method takes no
        // request arguments.
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    @Override
    public void updateAvatar(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        //更新用户头像

        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.UPDATE_AVATAR_URL, null, requestJson, iRequestCallback);

    }
}
