/*
 * Sends the network calls for the pull-to-refresh screen and for returning a territory through the
 * shared SJJNetworkProxy instance. The caller's callback is passed straight through, so results go
 * to the caller and not to this class. GET calls put their arguments in the URL, and POST calls
 * send them as a JSON body. The generic request adds the environment base URL to the path; the two
 * territory calls use their constant URLs as they are.
 */
package com.altevex.xingtan.common.pullrefresh;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class PullToRefreshModel implements PullToRefreshContract.Model {

    @Override
    public void request(String requestUrl, Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback, boolean isGet) {
        if (isGet) {
            // For GET, OtherUtil.getGetUrl joins the argument map to the environment-prefixed URL,
            // and the combined URL replaces the parameter.
            requestUrl = OtherUtil.getGetUrl(ConsumerApplication.ENVIRONMENT_URL + requestUrl, requestArgsMap);
            SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
        } else {
            // For POST, FastJson turns the whole map into the JSON request text, so each key
            // becomes a field.
            String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
            SJJNetworkProxy.getInstance().post(ConsumerApplication.ENVIRONMENT_URL + requestUrl, null, requestText, iRequestCallback);
        }
    }

    @Override
    public void returnDomain(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestText = FastJsonUtil.BeanToJson(requestArgsMap);
        // Unlike request, this URL constant gets no environment prefix.
        SJJNetworkProxy.getInstance().post(Constant.RequestArgs.VERIFY_RETURN_TERRITORY, null, requestText, iRequestCallback);
    }

    @Override
    public void getRetrunDomainToast(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.RETURN_TERRITORY_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
