/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the base of the requests the app sends with
 * IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
