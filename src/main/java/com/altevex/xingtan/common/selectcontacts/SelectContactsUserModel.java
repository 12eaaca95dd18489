/*
 * Turns the arguments into a query URL for the contacts endpoint and issues a GET through the
 * shared network proxy, which passes the result to the callback.
 */
package com.altevex.xingtan.common.selectcontacts;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

public class SelectContactsUserModel implements SelectContactsUserContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap,IRequestCallback callback) {
        // 拼接请求URL
        String url = OtherUtil.getGetUrl(Constant.RequestArgs.CONTACTS_INFO_URL, requestArgsMap);

        // The null second argument means nothing besides the URL is sent.
        SJJNetworkProxy.getInstance().get(url, null, callback);
    }
}
