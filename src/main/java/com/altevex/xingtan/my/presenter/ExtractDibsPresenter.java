/*
 * Presenter for the withdrawal screen, covering two separate flows. request asks the model for the
 * account's binding state and, on a passing status, gives the whole BindWechatAlipayEntity to
 * showBindType, otherwise it toasts the server message. registerToWX and wxLogin drive a WeChat
 * authorization through its open SDK: the first creates and registers an IWXAPI for the view's
 * activity, and the caller then passes that instance to the second, which sends the auth request.
 */
package com.altevex.xingtan.my.presenter;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.my.contract.ExtractDibsContract;
import com.altevex.xingtan.my.entity.BindWechatAlipayEntity;
import com.altevex.xingtan.my.model.ExtractDibsModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 类描述：提取碟符界面P层
 */

public class ExtractDibsPresenter<P extends ExtractDibsContract.View> extends BaseIRequestCallback implements ExtractDibsContract.Presenter {
    private P mView;
    private ExtractDibsContract.Model model;

    @Override
    public void init(BaseView view) {
        mView = (P) view;
        model = new ExtractDibsModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap,this);
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        String message = result.getMessage();
        BindWechatAlipayEntity mBindWechatAlipayEntity = FastJsonUtil.fromBean(message, BindWechatAlipayEntity.class);
        if (OtherUtil.checkRequestStatus(mBindWechatAlipayEntity)){
            mView.showBindType(mBindWechatAlipayEntity);
        }else {
            ToastUtil.showCentertoast(mBindWechatAlipayEntity.getMsg());
        }
    }

    @Override
    public IWXAPI registerToWX() {
        // The final false argument turns off the SDK's signature check when the API object is
        // created.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mView.getActivity(), "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        return mWxApi;
    }

    @Override
    public void wxLogin(IWXAPI wxapi) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the scope that allows reading the user's profile, not only
        // their identifier.
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "diandi_wx_login";
        wxapi.sendReq(req);
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
