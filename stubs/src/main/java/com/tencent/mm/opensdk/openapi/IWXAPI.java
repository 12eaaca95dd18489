/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the API object of WXAPIFactory.createWXAPI.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    /** The API level the (stand-in) WeChat serves; 0 when none. */
    int getWXAppSupportAPI();

    /** Hands a request over; the response comes later to the app's wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Gives the response an entry activity was started with to handler.onResp; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
