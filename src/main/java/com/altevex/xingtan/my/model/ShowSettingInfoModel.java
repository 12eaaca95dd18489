/*
 * Sends the profile-edit requests for the settings screen through the SJJNetworkProxy singleton,
 * passing the caller's callback through unchanged so the reply is parsed elsewhere. Nickname, sex,
 * signature and area updates each serialize the argument map to JSON with FastJsonUtil and POST it
 * to their own endpoint, while the business-card lookup is a plain GET to a fixed address with no
 * query built from the map.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.ShowSettingInfoContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

public class ShowSettingInfoModel implements ShowSettingInfoContract.Model {
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {

    }
    @Override
    public void updateNickName(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // The map is serialized as a whole, so its keys become the field names of the JSON body
        // the server receives.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.UPDATE_NICKNAME_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void updateSex(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.UPDATE_SEX_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void bussinessCard(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        SJJNetworkProxy.getInstance().get(Constant.RequestArgs.BUSSINESS_CARD_URL, null, iRequestCallback);
    }

    @Override
    public void updateAutograph(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SAVE_USER_SIGNATURE_URL, null, requestText, iRequestCallback);
    }

    @Override
    public void updateArea(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.UPDATE_AREA_URL, null, requestText, iRequestCallback);
    }
}
