/*
 * Handles the login screen's logic: request forwards the argument map to LoginModel with this
 * presenter as callback. onSuccessful parses the reply as a MemberEntity and, on a passing status
 * check, connects to RongYun with the returned token. init must run before any other call, because
 * it sets the view and model. When READ_PHONE_STATE is missing, getSystemImei asks for it and the
 * activity's onRequestPermissionsResult handles the answer; otherwise it stores the device ID and
 * starts Baidu location.
 */
package com.altevex.xingtan.user.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.common.rongyun.RongYun;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.user.contract.LoginContract;
import com.altevex.xingtan.user.model.LoginModel;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.FramesInitUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Map;

public class LoginPresenter<P extends LoginContract.View> extends BaseIRequestCallback implements LoginContract.Presenter {

    public static final int REQUEST_PHONE_STATE = 11;
    private LoginContract.Model model;
    private P view;

    /**
     * 获取手机的IMEI，并初始化百度定位
     * */
    @Override
    public void getSystemImei(Context context){
        if (ActivityCompat.checkSelfPermission(view.getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(view.getActivity(),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PHONE_STATE);
        }else {
            //获取手机IMEI
            TelephonyManager telephonyManager = (TelephonyManager) view.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty device ID is stored as an empty string, never null.
            ConsumerApplication.IMEI = TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "" : telephonyManager.getDeviceId();
            //请求百度定位
            FramesInitUtil.baiduMap(view.getActivity().getApplicationContext());
        }
    }

    @Override
    public void init(BaseView view){
        // The cast is checked at run time against the bound LoginContract.View, so any other view
        // type throws ClassCastException.
        this.view = (P) view;
        model = new LoginModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap){
        // No loading indicator is shown here; LoginActivity shows it before calling, and
        // onSuccessful hides it.
        model.request(requestArgsMap,this);
    }

    @Override
    public void setLoginAccount(EditText userAccountEdit) {
        // The account field is filled only when a user is logged in and stored user info exists; a
        // null or empty mobile number leaves the field empty.
        if (AccountManager.isLogin()) {
            if (AccountManager.getUserInfo() != null) {
                MemberEntity memberEntity = AccountManager.getUserInfo();
                String phoneNumber = memberEntity.getObj().getMobile();
                if (TextUtils.isEmpty(phoneNumber)){
                    phoneNumber = "";
                }
                userAccountEdit.setText(phoneNumber);
            }
        }
    }

    @Override
    public void onSuccessful(NetworkOKResult result) {
        view.getActivity().hideLoading();
        String message = result.getMessage();
        if (TextUtils.isEmpty(message)) {
            // An empty body is passed to the inherited onNetworkError with code 500.
            onNetworkError(result.getMessage(), 500);
        } else {
            MemberEntity memberEntity = FastJsonUtil.fromBean(message, MemberEntity.class);
            // A null parse result fails both this condition and the else-if, so an unparsable body
            // only hides the loading indicator.
            if (memberEntity != null && OtherUtil.checkRequestStatus(memberEntity.getSuccess(), memberEntity.getStatus())) {
                String rongYunToken = memberEntity.getObj().getRongCloudToken();
                if (TextUtils.isEmpty(rongYunToken)){
                    //如果融云Token未获取为空
                    ToastUtil.showCentertoast("融云Token为空");
                }else {
                    RongYun.connectRongYun(view.getActivity(),memberEntity,rongYunToken,true);
                }
            } else if (memberEntity != null) {
                ToastUtil.showCentertoast(memberEntity.getMsg());
            }
        }
    }

    @Override
    public void detachView() {
        if (model != null){
            model = null;
        }
    }
}
