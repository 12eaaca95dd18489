/*
 * Password-reset screen: the send-code label asks VerifyCodeSend to send an SMS code for the
 * entered number and, on success, starts the presenter's countdown on that label. The submit
 * button checks number, code and new password before passing them to ForgetPwdPresenter. The
 * presenter is created with the activity and bound in initData, and it reaches this screen through
 * getActivity for loading, toasts and navigation. Tapping the background container hides the
 * keyboard, and onDestroy detaches the presenter and cancels the countdown.
 */
package com.altevex.xingtan.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.user.contract.ForgetPwdContract;
import com.altevex.xingtan.user.contract.RegisterContract;
import com.altevex.xingtan.user.presenter.ForgetPwdPresenter;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener,RegisterContract.View{

    @BindView(R.id.forget_pwd_clt)
    ViewGroup forgetPwdClt;
    @BindView(R.id.user_account_edit)
    EditText userAccountEdit;
    @BindView(R.id.send_sms_code_tv)
    TextView sendSmsCodeTv;
    @BindView(R.id.input_code_edit)
    EditText inputCodeEdit;
    @BindView(R.id.input_pwd_edit)
    EditText inputPwdEdit;
    private VerifyCodeSend verifyCodeSend = new VerifyCodeSend(this,"resetPwd");
    private ForgetPwdContract.Presenter presenter = new ForgetPwdPresenter<>();
    /** The running code countdown, cancelled in onDestroy. */
    private CountDownTimer countDownTimer;

    public static void start(Context context){
        Intent intent = new Intent(context,ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_forget_pwd;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.forget_pwd));
    }

    @Override
    protected void initData() {
        presenter.init(this);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.forget_pwd_bt,R.id.forget_pwd_clt,R.id.send_sms_code_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_sms_code_tv:
                //手机号码
                String accountNumber = trimEditText(userAccountEdit);
                // The countdown starts only when send reports success; a false result leaves the
                // label as it was.
                boolean success = verifyCodeSend.send(accountNumber);
                if (success){
                    //启动倒计时，并禁止点击
                    countDownTimer = presenter.getTimeCount(sendSmsCodeTv);
                    countDownTimer.start();

                    //验证码获得焦点
                    OtherUtil.editTextRequestFocus(inputCodeEdit);
                }
                break;
            case R.id.forget_pwd_bt:
                //先验证手机号码
                String userAccountText = trimEditText(userAccountEdit);
                // Checks run in the order number, code, password; the first failure focuses its
                // field, shows a toast and returns without a request.
                if (!RegexUtil.isMobileNumber(userAccountText)){
                    //账号获得焦点
                    OtherUtil.editTextRequestFocus(userAccountEdit);
                    ToastUtil.showCentertoast(R.string.input_proper_pnumber);
                    return;
                }

                //判断验证码是否为6位
                String smsCodeText = trimEditText(inputCodeEdit);
                // Only the length is checked, so "12345" is rejected while any six characters
                // pass.
                if (smsCodeText.length() != 6){
                    //验证码获得焦点
                    OtherUtil.editTextRequestFocus(inputCodeEdit);
                    ToastUtil.showCentertoast(R.string.input_proper_vcode);
                    return;
                }

                //判断新密码是否合格
                String inputPwdText = trimEditText(inputPwdEdit);
                if (!RegexUtil.isPwd(inputPwdText)){
                    //密码获得焦点
                    OtherUtil.editTextRequestFocus(inputPwdEdit);
                    ToastUtil.showCentertoast(R.string.pwd_error);
                    return;
                }

                //如果密码安全，则申请网络请求
                requestArgsMap.clear();
                // The area code is fixed to 86; the presenter shows the loading indicator itself
                // when the map is sent.
                requestArgsMap.put("areaCode","86");
                requestArgsMap.put("smsCode",smsCodeText);
                requestArgsMap.put("mobile",userAccountText);
                requestArgsMap.put("password",inputPwdText);
                presenter.request(requestArgsMap);
                break;
            case R.id.forget_pwd_clt:
                //隐藏键盘
                SoftInputUtil.hideSoftInput(mContext,forgetPwdClt);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.detachView();
            presenter = null;
        }
        verifyCodeSend = null;
        // Cancelling stops further ticks and onFinish from touching the label after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public BaseActivity getActivity() {
        // Returns this activity so the presenter can show and hide loading, start the login screen
        // and finish this one.
        return this;
    }
}
