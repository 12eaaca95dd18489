/*
 * Submits a phone-number change as one POST to SAVE_CHANGE_MOBILE_URL, with the caller's argument
 * map serialized to JSON by FastJsonUtil as the body and the caller's callback receiving the reply
 * unparsed.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.UpdatePNumberContract;
import com.altevex.xingtan.utils.FastJsonUtil;

import java.util.Map;

public class UpdatePNumberModel implements UpdatePNumberContract.Model{
    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SAVE_CHANGE_MOBILE_URL, null, requestText, iRequestCallback);
    }
}
