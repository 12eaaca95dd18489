/*
 * Screen for setting or changing a six-digit pay password. initData creates the presenter, sends
 * it the shared request map and reads the account's mobile number. isPayPwdFlag, the contract
 * callback that configures the screen, picks which input panel is shown, the toolbar title and
 * which click handler the submit button gets. The change path also needs a six-digit SMS code.
 * Tapping the send-code view starts a countdown taken from the presenter and sends a code to the
 * stored mobile number. onDestroy detaches the presenter and cancels any running countdown.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.OperationPayPwdContract;
import com.altevex.xingtan.my.presenter.OperationPayPwdPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

public class OperationPayPwdActivity extends BaseActivity implements OperationPayPwdContract.View, View.OnClickListener {

    @BindView(R.id.submit_bt)
    Button submitBt;
    @BindView(R.id.setting_pay_pwd_edit)
    EditText settingPayPwdEdit;
    @BindView(R.id.update_pwd_body_rlt)
    RelativeLayout updatePwdBodyRlt;
    @BindView(R.id.update_pay_pwd_edit)
    EditText updatePayPwdEdit;
    @BindView(R.id.input_sms_code_edit)
    EditText inputSmsCodeEdit;
    @BindView(R.id.input_pwd_body_rlt)
    RelativeLayout inputPwdBodyRlt;
    @BindView(R.id.send_sms_code_tv)
    TextView sendSmsCodeTv;
    private OperationPayPwdContract.Presenter presenter;
    private boolean payPwdFlag;
    /**
     * Built when the activity is constructed, before initData runs, with the key
     * "resetPennyPayPwd", the same name as the presenter call used on the change path.
     */
    private VerifyCodeSend verifyCodeSend = new VerifyCodeSend(this, "resetPennyPayPwd");
    /**
     * Read once in initData from the logged-in account; the send-code click passes it to
     * verifyCodeSend.
     */
    private String phoneMoblie;
    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, OperationPayPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_operation_pay_pwd;
    }

    @Override
    protected void initData() {
        presenter = new OperationPayPwdPresenter<>();
        presenter.init(this);
        // Sends whatever the inherited requestArgsMap holds at this point; until isPayPwdFlag
        // runs, this class sets no submit handler.
        presenter.request(requestArgsMap);
        phoneMoblie = AccountManager.getUserInfo().getObj().getMobile();
    }

    @Override
    public void isPayPwdFlag(boolean payPwdFlag) {
        this.payPwdFlag = payPwdFlag;
        if (payPwdFlag) {

            updatePwdBodyRlt.setVisibility(View.VISIBLE);
            inputPwdBodyRlt.setVisibility(View.GONE);
            setToolbarTitle("修改密码");
            SoftInputUtil.showSoftInput(this, updatePayPwdEdit);

            OtherUtil.editTextRequestFocus(updatePayPwdEdit);
            submitBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String payPwdText = trimEditText(updatePayPwdEdit);
                    // Only the length of the text from trimEditText is compared with 6. For
                    // example, a 5-character entry shows the "password must be six digits" toast
                    // and nothing is sent.
                    if (payPwdText.length() != 6) {
                        ToastUtil.showCentertoast("密码必须六位数字");
                        return;
                    }

                    String smcCodeText = trimEditText(inputSmsCodeEdit);
                    if (smcCodeText.length() != 6) {
                        ToastUtil.showCentertoast("请输入正确的验证码");
                        return;
                    }
                    SoftInputUtil.hideKeyboard(mContext);
                    // The map is inherited and shared with initData's request, so it is cleared
                    // first and only these two keys are sent.
                    requestArgsMap.clear();
                    requestArgsMap.put("payPassword", payPwdText);
                    requestArgsMap.put("smsCode", smcCodeText);
                    presenter.resetPennyPayPwd(requestArgsMap);
                }
            });
        } else {
            OtherUtil.editTextRequestFocus(settingPayPwdEdit);
            SoftInputUtil.showSoftInput(this, settingPayPwdEdit);
            setToolbarTitle("设置密码");
            updatePwdBodyRlt.setVisibility(View.GONE);
            inputPwdBodyRlt.setVisibility(View.VISIBLE);
            submitBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String payPwdText = trimEditText(settingPayPwdEdit);
                    if (payPwdText.length() != 6) {
                        ToastUtil.showCentertoast("密码必须六位数字");
                        return;
                    }
                    SoftInputUtil.hideKeyboard(mContext);
                    // Cleared so only payPassword goes with the set request.
                    requestArgsMap.clear();
                    requestArgsMap.put("payPassword", payPwdText);
                    presenter.setPennyPayPwd(requestArgsMap);
                }
            });
        }
    }

    @OnClick(R.id.send_sms_code_tv)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.send_sms_code_tv:

                if(countDownTimer != null){
                    countDownTimer = null;
                }
                // A new timer bound to the code view is taken from the presenter and started
                // before the SMS is sent, so the countdown shows at once.
                countDownTimer = presenter.getTimeCount(sendSmsCodeTv);
                countDownTimer.start();
                verifyCodeSend.send(phoneMoblie);
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if(verifyCodeSend != null){
            verifyCodeSend = null;
        }
        // Cancelled here so a running countdown no longer updates the view after the screen is
        // destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
