/*
 * Receives WeChat open SDK callbacks. onCreate creates and registers the API object, then hands it
 * the launching intent, and finishes if the SDK rejects that intent. onResp handles success by
 * type: an auth response posts its code through EventBus, and a share response is broadcast with
 * its result code. Every branch of onResp finishes the activity. Intents from onNewIntent and
 * onActivityResult go to the same handler.
 */
package com.altevex.xingtan.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private Context mContext;
    private IWXAPI mWxApi;

    //属性
    private final Map<String, Object> requestArgsMap = new HashMap<>(1);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The boolean argument turns on the SDK's signature check.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        // If handleIntent throws, the exception is only printed and the activity stays open.
        try {
            boolean result = mWxApi.handleIntent(getIntent(), this);
            if (!result) {
                LogUtils.d("微信参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动返回时调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWxApi.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see it. The activity finishes
        // right after handling it.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Used only for the final log line.
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    EventBusEntity.PayArgsBean payArgsBean = new EventBusEntity.PayArgsBean();
                    payArgsBean.code = authResp.code;
                    EventBus.getDefault().post(payArgsBean);
                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    SendMessageToWX.Resp messageToResp = (SendMessageToWX.Resp) baseResp;
                    Intent intent = new Intent();
                    intent.setAction("com.financial360.nicaifu.share.action.WEIXIN_CALLBACK");
                    // In this branch errCode is always ERR_OK, so receivers of the broadcast only
                    // ever see the success code.
                    intent.putExtra("weixin_result", messageToResp.errCode);
                    sendBroadcast(intent);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = "发送失败";
                finish();
                break;
            default:
                result = "发送返回";
                finish();
        }
        LogUtils.d("微信result == " + result);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWxApi != null) {
            mWxApi = null;
        }
        // Releases the API reference and empties the argument map when the activity is destroyed.
        if (!CollectionUtil.isEmpty(requestArgsMap)) {
            requestArgsMap.clear();
        }
    }
}
