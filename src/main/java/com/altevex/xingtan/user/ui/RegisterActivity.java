/*
 * Registration screen that collects a phone number, SMS code, password and invite code, and
 * submits them in two stages. The confirm button only validates the fields and starts Geetest
 * verification through the presenter. The registration request itself is built in geetsetSucess
 * once a GeetestBean event arrives over EventBus, so the activity stays registered with EventBus
 * from initData until onDestroy. The presenter also supplies the Geetest helper, the prefilled
 * invite code and the countdown for the send-code label, and onDestroy releases each of these.
 */
package com.altevex.xingtan.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.user.contract.RegisterContract;
import com.altevex.xingtan.user.presenter.RegisterPresenter;
import com.altevex.xingtan.utils.MobileInfoUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.cbox.SmoothCheckBox;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    @BindView(R.id.user_account_edit)
    EditText userAccountEdit;//用户登录账号：一般为电话号码

    @BindView(R.id.register_clt)
    ViewGroup registerClt;//注册界面主界面容器

    @BindView(R.id.send_verify_code_tv)
    TextView sendVerifyCodeTv;

    @BindView(R.id.verify_code_edit)
    EditText verifyCodeEdit;//用户获取到的短信验证码

    @BindView(R.id.input_pwd_edit)
    EditText inputPwdEdit;//用户输入的密码

    @BindView(R.id.register_read_statue_cbox)
    SmoothCheckBox registerReadStatueCbox;//用户协议阅读状态

    @BindView(R.id.confirm_register_bt)
    Button confirmRegisterBt;//确认注册按钮

    @BindView(R.id.invite_code_edit)
    EditText inviteCodeEdit;//邀请码

    @BindView(R.id.register_standard_tv)
    TextView registerStandardTv;//用户协议

    @BindView(R.id.register_tip_tv)
    TextView registerTipTv;//用户提示信息

    private String defualtInviteCodeText;//默认邀请码：官网邀请码

    /**
     * Sender tagged with "register"; its send result decides whether onClick starts the countdown.
     */
    private VerifyCodeSend verifyCodeSend = new VerifyCodeSend(this, "register");

    /**
     * Created with the activity; init(this) in initView attaches this view, and onDestroy detaches
     * it before nulling the field.
     */
    private RegisterContract.Presenter presenter = new RegisterPresenter<>();
    /** The running code countdown, cancelled in onDestroy. */
    private CountDownTimer countDownTimer;

    /**
     * Obtained from the presenter in initData and handed back to it by startVerify; onDestroy
     * cancels and nulls it.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;//极验验证码对象

    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent startIntent = new Intent(context, RegisterActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.fast_register));
        // Attaches the view first, before this method asks the presenter for data such as
        // getRequestCode below.
        presenter.init(this);
        // Html.fromHtml renders the gray "required" marker inside the hint.
        inviteCodeEdit.setHint(Html.fromHtml("请输入您的邀请码<font color=\"gray\">(必填)</font>"));
        if (ConsumerApplication.rongYunSystemInfo != null) {//显示官方邀请码
            // Runs only when rongYunSystemInfo is present. Otherwise defualtInviteCodeText stays
            // null, and an empty invite field is sent as "" from geetsetSucess.
            // The "xingtan-" prefix is stripped so only the bare code is shown and sent.
            defualtInviteCodeText = OtherUtil.checkEmptyDefault(ConsumerApplication.rongYunSystemInfo.getObj()).replace("xingtan-", "");
            registerTipTv.setGravity(Gravity.CENTER);
            registerTipTv.setText(Html.fromHtml("若无邀请码，可填写官方邀请码(<font color=\"green\">"
                    + defualtInviteCodeText + "</font>)"));
        }
        registerReadStatueCbox.setChecked(false);
        registerStandardTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Prefills the invite field from the presenter; if it ends up empty, geetsetSucess falls
        // back to the official code.
        inviteCodeEdit.setText(presenter.getRequestCode());
    }

    @Override
    protected void initListener() {
        // Ties the confirm button to the agreement checkbox: unchecked disables it with the gray
        // background, checked enables it with the login style, so registration cannot start until
        // the terms are accepted.
        registerReadStatueCbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (!isChecked) {
                    confirmRegisterBt.setEnabled(false);
                    confirmRegisterBt.setBackgroundResource(R.drawable.bak_gray_border);
                } else {
                    confirmRegisterBt.setEnabled(true);
                    confirmRegisterBt.setBackgroundResource(R.drawable.login_bt_border);

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must be registered before verification finishes, or the GeetestBean event that triggers
        // the request would be missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        gt3GeetestUtils = presenter.initGeetest();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        }
    }

    /**
     * Single handler for the four ButterKnife-bound clicks, switched on the view id.
     */
    @Override
    @OnClick({R.id.confirm_register_bt, R.id.register_clt, R.id.send_verify_code_tv, R.id.register_standard_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_register_bt:
                // Checks run in order, and the first failure focuses its field, shows a toast and
                // breaks out, so only one error shows per tap. For example, a code typed as
                // "12345" passes the phone check but stops at the length test, and Geetest never
                // starts.
                String userAccountText = trimEditText(userAccountEdit);
                if (!RegexUtil.isMobileNumber(userAccountText)) {
                    OtherUtil.editTextRequestFocus(userAccountEdit);//用户账号：必须是电话号码
                    ToastUtil.showCentertoast(R.string.input_proper_pnumber);
                    break;
                }
                String verifyCodeText = trimEditText(verifyCodeEdit);
                if (verifyCodeText.length() != 6) {
                    OtherUtil.editTextRequestFocus(verifyCodeEdit);//短信验证码长度必须是6位
                    ToastUtil.showCentertoast(R.string.input_proper_vcode);
                    break;
                }
                String inputPwdText = trimEditText(inputPwdEdit);
                if (!RegexUtil.isPwd(inputPwdText)) {
                    OtherUtil.editTextRequestFocus(inputPwdEdit);
                    ToastUtil.showCentertoast(R.string.pwd_error);
                    break;
                }
                // All three checks passed; this starts Geetest rather than registering, and the
                // request is sent later from geetsetSucess.
                presenter.startVerify(gt3GeetestUtils);
                break;
            case R.id.register_clt:
                // Tapping the background container dismisses the soft keyboard.
                SoftInputUtil.hideSoftInput(mContext, registerClt);
                break;
            case R.id.send_verify_code_tv:
                // The trimmed number goes straight to VerifyCodeSend, which does any checking of
                // it. Only on success does the label start counting down and focus move to the
                // code field.
                boolean success = verifyCodeSend.send(trimEditText(userAccountEdit));
                if (success) {//短信发送成功
                    countDownTimer = presenter.getTimeCount(sendVerifyCodeTv);
                    countDownTimer.start();
                    OtherUtil.editTextRequestFocus(verifyCodeEdit);
                }
                break;
            case R.id.register_standard_tv:
                // Shows the agreement page bundled in the app's assets.
                WebViewActivity.start(mContext, "file:///android_asset/web/register_protocol.html", "用户行为规范");
                break;
        }
    }

    /**
     * Runs on the main thread when a Geetest result is posted and reads the fields again at that
     * moment, so any edits made during verification are what gets sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void geetsetSucess(EventBusEntity.GeetestBean geetestBean) {
        // requestArgsMap is shared state; clearing it keeps keys from an earlier request out of
        // this one.
        requestArgsMap.clear();
        String inviteCodeText = trimEditText(inviteCodeEdit);
        // An empty invite field falls back to the official code set in initView.
        if (TextUtils.isEmpty(inviteCodeText)) {
            inviteCodeText = defualtInviteCodeText;
        }
        requestArgsMap.put("parentUserId", OtherUtil.checkEmptyDefault(inviteCodeText));
        requestArgsMap.put("areaCode", "86");
        requestArgsMap.put("imei", MobileInfoUtil.getIMEI(this));
        requestArgsMap.put("os", "androidNG13567");
        requestArgsMap.put("smsCode", trimEditText(verifyCodeEdit));
        requestArgsMap.put("mobile", trimEditText(userAccountEdit));
        requestArgsMap.put("password", trimEditText(inputPwdEdit));
        // The Geetest result carried in the event's vcode is sent alongside the SMS code.
        requestArgsMap.put("verifyCode", geetestBean.vcode);
        // Hands the complete map to the presenter to send.
        presenter.request(requestArgsMap);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the Geetest dialog re-lay itself out for the new configuration.
        gt3GeetestUtils.changeDialogLayout();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (verifyCodeSend != null) {
            verifyCodeSend = null;
        }
        // Stops the countdown so it no longer updates sendVerifyCodeTv after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (gt3GeetestUtils != null) {// 释放资源
            gt3GeetestUtils.cancelUtils();
            gt3GeetestUtils = null;
        }
    }


}
