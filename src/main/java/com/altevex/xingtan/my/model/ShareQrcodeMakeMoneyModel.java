/*
 * Loads the data for the VIP referral QR code screen: request passes the share-to-friends endpoint
 * and the argument map to OtherUtil.getGetUrl, then sends a GET through
 * SJJNetworkProxy.getInstance() with the caller's callback.
 */
package com.altevex.xingtan.my.model;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.common.network.SJJNetworkProxy;
import com.altevex.xingtan.my.contract.ShareQrcodeMakeMoneyContract;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

/**
 * description: vip分销二维码界面
 **/
public class ShareQrcodeMakeMoneyModel implements ShareQrcodeMakeMoneyContract.Model {


    @Override
    public void request(Map<String, Object> requestArgsMap, IRequestCallback iRequestCallback) {
        String requestUrl = OtherUtil.getGetUrl(Constant.RequestArgs.SHARE_TO_FRIENDS, requestArgsMap);
        SJJNetworkProxy.getInstance().get(requestUrl, null, iRequestCallback);
    }
}
