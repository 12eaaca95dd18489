/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the sign-in request and its response. The
 * stand-in answers a sign-in with errCode ERR_OK and an auth code "wx-auth-" + 16 random hex chars, which the backend
 * stand-in turns into an open id (user/getOpenId in standin.backend.AccountApi).
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /** e.g. "snsapi_userinfo". */
        public String scope;
        /** Echoed in the response. */
        public String state;

        public Req() {
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        /** The auth code (errCode ERR_OK only). */
        public String code;
        /** The state of the request. */
        public String state;

        public Resp() {
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
