/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the command types that tell the requests and
 * responses apart (BaseReq.getType(), BaseResp.getType()).
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
