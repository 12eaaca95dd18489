/*
 * Login screen: the login button checks the account and password, builds the request map, shows
 * loading and hands the map to LoginPresenter. initData creates and binds the presenter and
 * prefills the stored account. Each onResume asks the presenter for the IMEI, which may raise the
 * READ_PHONE_STATE prompt. The answer comes back in onRequestPermissionsResult, which on a grant
 * does the same IMEI read and Baidu location start. Other links open the forgot-password and
 * register screens.
 */
package com.altevex.xingtan.user.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.user.contract.LoginContract;
import com.altevex.xingtan.user.presenter.LoginPresenter;
import com.altevex.xingtan.utils.FramesInitUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener,LoginContract.View{
    @BindView(R.id.login_clt)
    ViewGroup loginView;
    @BindView(R.id.user_logo_iv)
    ImageView userLogoIv;
    @BindView(R.id.user_account_edit)
    EditText userAccountEdit;
    @BindView(R.id.user_pwd_edit)
    EditText userPwdEdit;

    private LoginContract.Presenter presenter;

    public static void start(Context context){
        Intent loginIntent = new Intent(context,LoginActivity.class);
        context.startActivity(loginIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter<>();
        // init has to come before setLoginAccount and every later presenter call, because it sets
        // the presenter's view and model.
        presenter.init(this);
        presenter.setLoginAccount(userAccountEdit);
        getComponentName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the IMEI read, or the permission request while it is not
        // granted, is retried each time the screen comes back to the foreground.
        presenter.getSystemImei(mContext);

        showContacts();
    }

    @OnClick({R.id.login_bt,R.id.forget_pwd_tv,R.id.register_tv,R.id.login_clt})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_bt:
                //判断账号格式是否正确
                String accountText = trimEditText(userAccountEdit);
                // The account passes if it matches either the mobile or the email pattern; only
                // when both fail is the field focused and an error shown.
                if (!RegexUtil.isMobileNumber(accountText) && !RegexUtil.isEmail(accountText)){
                    //账号获得焦点
                    OtherUtil.editTextRequestFocus(userAccountEdit);
                    ToastUtil.showCentertoast(R.string.account_error);
                    return;
                }

                //判断密码格式是否正确
                String pwdText = trimEditText(userPwdEdit);
                if (!RegexUtil.isPwd(pwdText)){
                    //密码获得焦点
                    OtherUtil.editTextRequestFocus(userPwdEdit);
                    ToastUtil.showCentertoast(R.string.pwd_error);
                    return;
                }

                //如果账号和密码都合格，申请网络请求
                requestArgsMap.clear();
                requestArgsMap.put("areaCode","86");
                requestArgsMap.put("os","android");
                requestArgsMap.put("imei", ConsumerApplication.IMEI);
                // The account goes under "mobile" even when it matched the email pattern.
                requestArgsMap.put("mobile",accountText);
                requestArgsMap.put("password",pwdText);
                // Loading is shown here because LoginPresenter.request does not show it;
                // LoginPresenter.onSuccessful hides it.
                showLoading();
                presenter.request(requestArgsMap);
                break;
            case R.id.forget_pwd_tv:
                //跳转到忘记密码
                ForgetPwdActivity.start(mContext);
                break;
            case R.id.register_tv:
                //跳转到注册用户界面
                RegisterActivity.start(mContext);
                break;
            case R.id.login_clt:
                //隐藏键盘
                SoftInputUtil.hideSoftInput(mContext,loginView);
                break;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the READ_PHONE_STATE request made by LoginPresenter.getSystemImei is handled here;
        // every other code goes only to super.
        if (LoginPresenter.REQUEST_PHONE_STATE == requestCode){
            // The toast appears when the first result is a denial, or when grantResults is null or
            // empty because the request was cancelled. Only a grant reaches the read below.
            if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                ToastUtil.showCentertoast("获取IMEI权限失败，请手动开启");
            }else {
                //获取手机IMEI
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // As in the presenter, a null or empty device ID is stored as an empty string.
                // Baidu location then starts with this activity as context, not the application
                // context.
                ConsumerApplication.IMEI = TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "" : telephonyManager.getDeviceId();

                //请求百度定位
                FramesInitUtil.baiduMap(this);
            }
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftInputUtil.hideSoftInput(mContext,loginView);
        if (presenter != null){
            presenter.detachView();
            presenter = null;
        }
    }
}
