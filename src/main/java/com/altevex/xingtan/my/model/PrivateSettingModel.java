/*
 * Loads and saves the privacy settings. request sends a GET to a URL that OtherUtil.getGetUrl
 * builds from the endpoint and the argument map. savePrivacySetting posts the argument map,
 * serialised to JSON, to the save endpoint. Both go through SJJNetworkProxy.getInstance() and
 * share no state.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.PrivateSettingContract;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class PrivateSettingModel implements PrivateSettingContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.GET_PRIVACY_SETTING_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }

    @Override
    public void savePrivacySetting(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestJson = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SAVE_PRIVACY_SETTING_URL, null, requestJson, iRequestCallback);
    }
}
