/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; not served by any registry here, and the WeChat app and
 * its sign-in and billing service can't be reached from here): the API object behind IWXAPI. It plays the WeChat
 * app: a sign-in (SendAuth.Req) is answered with errCode ERR_OK and a fresh auth code "wx-auth-" + 16 random hex
 * chars, a payment (PayReq) with a PayResp whose errCode is ERR_USER_CANCEL (unpaid); other requests (shares) are
 * not sent. As WeChat does, the answer comes after sendReq has returned: on the main looper it starts
 * <app package>.wxapi.WXEntryActivity (sign-in) or <app package>.wxapi.WXPayEntryActivity (payment) with the answer
 * in the intent's extras, and handleIntent reads it back from there (see README.md, Stand-ins).
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.security.SecureRandom;

final class StandInWXApi implements IWXAPI {

    /** The API level this stand-in serves: the lowest one that has payment. */
    private static final int SUPPORT_API = 0x22000001;

    private static final String EXTRA_COMMAND = "standin_wx_command";
    private static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    private static final String EXTRA_AUTH_CODE = "standin_wx_auth_code";
    private static final String EXTRA_AUTH_STATE = "standin_wx_auth_state";
    private static final String EXTRA_PAY_EXT_DATA = "standin_wx_pay_ext_data";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appId;
    private boolean detached;

    StandInWXApi(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        detached = false;
        return true;
    }

    @Override
    public void unregisterApp() {
        detached = true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return detached ? 0 : SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (detached || req == null || context == null) {
            return false;
        }
        final Intent answer = new Intent();
        String entry;
        if (req instanceof SendAuth.Req) {
            entry = ".wxapi.WXEntryActivity";
            answer.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH);
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            answer.putExtra(EXTRA_AUTH_CODE, "wx-auth-" + randomHex(8));
            answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            entry = ".wxapi.WXPayEntryActivity";
            answer.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            // Nothing is charged here: the user leaves the payment unpaid.
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putExtra(EXTRA_PAY_EXT_DATA, ((PayReq) req).extData);
        } else {
            // Shares are not sent.
            return false;
        }
        answer.setClassName(context.getPackageName(), context.getPackageName() + entry);
        if (answer.resolveActivityInfo(context.getPackageManager(), 0) == null) {
            // The app has no entry activity to answer to.
            return false;
        }
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(answer);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                authResp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp payResp = new PayResp();
                payResp.extData = intent.getStringExtra(EXTRA_PAY_EXT_DATA);
                resp = payResp;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
        handler.onResp(resp);
        return true;
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder builder = new StringBuilder(bytes * 2);
        for (byte b : random) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
