/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the base of the responses that IWXAPI.handleIntent
 * hands to IWXAPIEventHandler.onResp.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /** Result codes of errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    /** One of ErrCode. */
    public int errCode;

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
