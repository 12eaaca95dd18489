/*
 * Replaces the account's mobile number. Both the old and the new number must each pass an SMS
 * code. initData shows the stored number, builds one countdown timer per code field and a
 * VerifyCodeSend scoped to "changeMobile". Each get-code tap starts its own timer and sends a
 * code. Submit checks both code formats and rejects a new number equal to the old one. It then
 * puts the new number and both codes into requestArgsMap, gives the presenter the new number, and
 * sends the request. onDestroy cancels both timers and detaches the presenter.
 */
package com.altevex.xingtan.my.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.UserInfoEntity;
import com.altevex.xingtan.my.contract.UpdatePNumberContract;
import com.altevex.xingtan.my.presenter.UpdatePNumberPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 * Implements the contract view, which the presenter reaches through getActivity.
 */
public class UpdatePNumberActivity extends BaseActivity implements View.OnClickListener, UpdatePNumberContract.View {
    @BindView(R.id.old_sms_code_input_edit)
    EditText oldSmsCodeEdit;
    @BindView(R.id.get_old_sms_code_tv)
    TextView getOldSmsCodeTv;
    @BindView(R.id.old_pnumber_edit)
    EditText oldPnumberEdit;
    @BindView(R.id.new_pnumber_edit)
    EditText newPnumberEdit;
    @BindView(R.id.get_new_sms_code_tv)
    TextView getNewSmsCodeTv;
    @BindView(R.id.new_sms_code_input_edit)
    EditText newSmsCodeEdit;

    private UpdatePNumberContract.Presenter presenter;
    private CountDownTimer oldCountDownTimer;
    private CountDownTimer newCountDownTimer;
    private String oldPNumber;
    private VerifyCodeSend verifyCodeSend;

    /**
     * Launched for a result under AccountSafeActivity.UPDATE_PNUMBER_RESULT, so the calling screen
     * can react in onActivityResult once this one finishes.
     */
    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, UpdatePNumberActivity.class);
        context.startActivityForResult(intent, AccountSafeActivity.UPDATE_PNUMBER_RESULT);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting_update_pnumber;
    }

    @Override
    protected void initView() {
        presenter = new UpdatePNumberPresenter<>();
        presenter.init(this);
        setToolbarTitle("更换手机号");
    }

    @Override
    protected void initData() {
        UserInfoEntity userInfoEntity = AccountManager.getUserInfo().getObj();
        oldPNumber =userInfoEntity.getMobile();
        oldPnumberEdit.setText(oldPNumber);

        // Each timer is tied to its own code field and label, so the old and new countdowns run on
        // their own; the presenter must already exist from initView.
        oldCountDownTimer = presenter.getTimeCount(oldSmsCodeEdit, getOldSmsCodeTv);
        newCountDownTimer = presenter.getTimeCount(newSmsCodeEdit,getNewSmsCodeTv);
        verifyCodeSend = new VerifyCodeSend(this, "changeMobile");
    }

    @Override
    @OnClick({R.id.get_old_sms_code_tv, R.id.get_new_sms_code_tv, R.id.update_pnumber_bt, R.id.update_pnumber_cle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_old_sms_code_tv:
                // The old-number code is sent to whatever the old-number field holds, with no
                // format check. That field starts out filled with the stored number.
                String oldPnumberText = trimEditText(oldPnumberEdit);

                oldCountDownTimer.start();
                verifyCodeSend.send(oldPnumberText);
                break;
            case R.id.get_new_sms_code_tv:
                String newPnumberText = trimEditText(newPnumberEdit);
                // A malformed new number shows a toast and stops the tap before the timer starts,
                // so no countdown runs without a send.
                if (!RegexUtil.isMobileNumber(newPnumberText)) {
                    ToastUtil.showCentertoast("请输入正确的手机号");
                    break;
                }


                newCountDownTimer.start();
                verifyCodeSend.send(newPnumberText);
                break;
            case R.id.update_pnumber_bt:
                String oldSmsText = trimEditText(oldSmsCodeEdit);
                if (!RegexUtil.isSms(oldSmsText)) {
                    ToastUtil.showCentertoast("验证码格式错误");
                    break;
                }

                // The old code is checked first, so when both codes are malformed the user sees
                // only one toast for this tap.
                String newSmsText = trimEditText(newSmsCodeEdit);
                if (!RegexUtil.isSms(newSmsText)) {
                    ToastUtil.showCentertoast("验证码格式错误");
                    break;
                }

                String inputPnumberText = trimEditText(newPnumberEdit);

                // Exact string match after trimming: the stored "13800000000" against typed "
                // 13800000000 " is rejected as the same number.
                if (oldPNumber.equals(inputPnumberText)){
                    ToastUtil.showCentertoast("手机号码一样");
                    break;
                }
                // The map is cleared so that keys left from earlier requests are not sent; it
                // holds the new number, the new code and the old code.
                requestArgsMap.clear();
                requestArgsMap.put("newMobile",inputPnumberText);
                requestArgsMap.put("newSmsCode",newSmsText);
                requestArgsMap.put("oldSmsCode",oldSmsText);
                // The presenter is given the new number before the request is sent, so it already
                // has that number when the reply arrives.
                presenter.setNewPnumber(inputPnumberText);
                presenter.request(requestArgsMap);

                break;
            case R.id.update_pnumber_cle:
                // The cancel view only hides the soft keyboard.
                SoftInputUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Running timers are cancelled so that their ticks no longer update views of a destroyed
        // activity.
        if (oldCountDownTimer != null) {
            oldCountDownTimer.cancel();
            oldCountDownTimer = null;
        }
        if (newCountDownTimer != null) {
            newCountDownTimer.cancel();
            newCountDownTimer = null;
        }
        if (verifyCodeSend != null) {
            verifyCodeSend = null;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
