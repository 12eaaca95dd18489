/*
 * Loads the VIP fan list: request passes the fans-list endpoint and the argument map to
 * OtherUtil.getGetUrl, then sends a GET through SJJNetworkProxy.getInstance() with the caller's
 * callback. It implements the same contract model as MyVipProceedsModel.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.MyVipProceedsContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: vip粉丝的界面
 **/
public class MyVipFollowerModel implements MyVipProceedsContract.Model {

    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.MY_FANS_LIST_URL, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);

    }
}
