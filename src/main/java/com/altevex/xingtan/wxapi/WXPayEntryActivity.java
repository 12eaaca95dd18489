/*
 * Receives the WeChat SDK's callback after a payment. onCreate and onNewIntent hand the incoming
 * intent to the SDK, which calls onResp with the result. For a payment response it shows a toast
 * on cancel or failure and posts a TransmitEntity event in every outcome; the activity finishes
 * after any response.
 */
package com.altevex.xingtan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调: 通知支付界面(PayOrderActivity.transmitMd)用订单号向服务器确认，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created per activity instance and released in onDestroy.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        try {
            // 不是微信支付的回调时直接关闭
            if (!mWxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            // An exception while handling the intent also closes the activity instead of leaving
            // it open.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest callback.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.d("微信支付result == " + baseResp.errCode);
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Success shows no toast; the event below is still posted.
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showCentertoast("支付已取消");
                    break;
                default:
                    ToastUtil.showCentertoast("支付失败");
                    break;
            }
            // 支付是否到账以服务器为准: 由支付界面带上订单号去确认
            EventBus.getDefault().post(new EventBusEntity.TransmitEntity());
        }
        // Finishes for every response, payment or not.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWxApi = null;
    }
}
