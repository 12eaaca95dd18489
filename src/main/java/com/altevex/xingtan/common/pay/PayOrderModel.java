/*
 * Issues the order-payment network calls through the shared SJJNetworkProxy instance. Order
 * creation and password setting are POSTs whose body is the argument map serialized to JSON. The
 * balance and password-status queries are GETs whose URL is built from the map. Results go only to
 * the callback passed in.
 */
package com.altevex.xingtan.common.pay;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class PayOrderModel implements PayOrderContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // The whole map, including any Long territoryId, becomes the JSON request body.
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.WX_CREATE_PAY_ORDER_URL,null, requestText, iRequestCallback);
    }

    @Override
    public void getDibsSurplus(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        // OtherUtil.getGetUrl combines the base URL with the map, and the returned string is
        // fetched as is.
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.GET_PENNY_TOTAL_AMOUNT_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url,null, iRequestCallback);
    }

    @Override
    public void isSettingPwd(Map<String, Object> requestArgsMap, IRequestCallback callback) {
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.IS_SET_PENNY_PAY_PWD_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(url,null,callback);
    }

    @Override
    public void setPennyPayPwd(Map<String, Object> requestArgsMap, IRequestCallback callback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.SET_PENNY_PAY_PWD_URL,null,requestText,callback);
    }
}
