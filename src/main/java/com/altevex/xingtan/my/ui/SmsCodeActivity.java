/*
 * Confirms a cash withdrawal with an SMS code and a payment password before handing it to the
 * presenter. start carries the amount and an open id in intent extras, and initData reads them
 * back together with the logged-in member's mobile. Tapping send starts a countdown on the send
 * label and asks VerifyCodeSend to text that mobile. Tapping next checks the mobile and a
 * six-character code, then has PayPwd either take the existing pay password or set a new one. Both
 * routes end in the callback, which fills requestArgsMap and calls presenter.request.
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
import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.my.contract.SmsCodeContract;
import com.altevex.xingtan.my.presenter.SmsCodePresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 * 用于短信验证-提现提取需要验证码
 */
public class SmsCodeActivity extends BaseActivity implements View.OnClickListener, SmsCodeContract.View {
    /**
     * Intent extra keys written by start and read back in initData, so both sides must use these
     * constants.
     */
    public static final String EXTRACT_MONEY_KEY = "extract_money";
    public static final String WX_OPEN_ID_KEY = "wx_open_id";

    @BindView(R.id.sms_code_rlt)
    RelativeLayout smsCodeRlt;

    @BindView(R.id.send_sms_code_tv)
    TextView sendSmsCodeTv;
    @BindView(R.id.input_sms_code_edit)
    EditText smsCodeEdit;
    @BindView(R.id.next_bt)
    Button nextBt;

    private boolean smsCodeFlag;
    private boolean moblieFlag;

    /**
     * Built at field initialisation with "outCash" as its second argument; the same sender is
     * reused for every send tap and is dropped in onDestroy.
     */
    private VerifyCodeSend verifyCodeSend = new VerifyCodeSend(this, "outCash");

    private SmsCodeContract.Presenter presenter;

    private double extractMoney;
    private String wxOpenId;

    private MemberEntity memberEntity;
    private String moblie;
    /**
     * Sent as "type" with every withdrawal request; nothing in this class changes it from 1.
     */
    private int type = 1;

    /**
     * If the activity is launched without these extras, initData reads an amount of 0 and a null
     * open id.
     */
    public static void start(Context context, double extractMoney, String wxOpenId) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra(EXTRACT_MONEY_KEY, extractMoney);
        intent.putExtra(WX_OPEN_ID_KEY, wxOpenId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void initView() {
        setToolbarTitle("短信验证码");
        OtherUtil.editTextRequestFocus(smsCodeEdit);
        presenter = new SmsCodePresenter<>();
        presenter.init(this);

    }

    @Override
    @OnClick({R.id.send_sms_code_tv, R.id.next_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_sms_code_tv:
                // The code goes to the mobile stored on the account (loaded in initData), not to a
                // number the user types.
                sendSmsCode(moblie);

                break;
            case R.id.next_bt:
                     // moblie is the account's stored number, so this check only fails when that
                     // stored value does not match RegexUtil's mobile pattern.
                     if (!RegexUtil.isMobileNumber(moblie)) {
                        ToastUtil.showCentertoast("请输入正确的手机号码");
                        break;
                    }


                String smsCodeText = trimEditText(smsCodeEdit);
                // Only the length is checked here, so any six trimmed characters pass on to the
                // password step.
                if (smsCodeText.length() != 6) {
                    ToastUtil.showCentertoast("请输入正确的短信验证码");
                    break;
                }


                // PayPwd decides the path: an existing password is asked for through pay,
                // otherwise setting lets the user create one; both report back through callBack.
                if (payPwd.getIsSetPayPwd()) {
                    payPwd.pay(callBack);
                } else {
                    payPwd.setting(callBack);
                }
                break;
        }
    }

    private PayPwd payPwd;
    private PayPwd.CallBack callBack;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        extractMoney = intent.getDoubleExtra(EXTRACT_MONEY_KEY,0);
        wxOpenId=intent.getStringExtra(WX_OPEN_ID_KEY);
        memberEntity= AccountManager.getUserInfo();
        moblie =memberEntity.getObj().getMobile();
        // PayPwd gets the same requestArgsMap instance that the callback later clears and refills.
        // isSetPennyPayPwd runs at setup, before Next can be tapped.
        payPwd = new PayPwd(this, requestArgsMap);
        payPwd.isSetPennyPayPwd();
        // Both callback methods end in inputPwdEnd, so a submission happens after the user either
        // enters or newly sets a pay password.
        callBack = new PayPwd.CallBack() {
            @Override
            public void inputPwdEnd(String payPwdText) {
                // The map is cleared first so that no earlier keys go out with the withdrawal; the
                // SMS code is read again from the field at this moment, not at Next time.
                requestArgsMap.clear();
                requestArgsMap.put("mobile", moblie);
                requestArgsMap.put("smsCode", trimEditText(smsCodeEdit));
                requestArgsMap.put("openId", wxOpenId);
                requestArgsMap.put("orderMoney", extractMoney);
                requestArgsMap.put("type", type);
                requestArgsMap.put("payPassword", payPwdText);
                presenter.request(requestArgsMap);
            }
            @Override
            public void settingPayPwd(String payPwdText) {
                LogUtils.d("设置密码成功" + payPwdText);
                // A newly set password is used at once to submit the withdrawal, so the user does
                // not have to enter it a second time.
                inputPwdEnd(payPwdText);
            }
        };

    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    void sendSmsCode(String mobile) {
        // If the stored number fails the check, the tap does nothing: no countdown, no send and no
        // message.
        if (RegexUtil.isMobileNumber(mobile)) {
            // Each tap gets a fresh timer from the presenter, bound to the send label, and starts
            // it before the send request goes out.
            CountDownTimer countDownTimer = presenter.getTimeCount(sendSmsCodeTv);
            countDownTimer.start();
            verifyCodeSend.send(mobile);
            OtherUtil.editTextRequestFocus(smsCodeEdit);
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and payPwd is told to shut down so that no callback reaches
        // this screen after it is destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (verifyCodeSend != null) {
            verifyCodeSend = null;
        }
        if (callBack != null) {
            callBack = null;
        }
        if (payPwd != null) {
            payPwd.onDestroy();
            payPwd=null;
        }
    }
}
