/*
 * Form for binding a bank card: holder name, ID number, card number, bank name, reserved phone
 * number and SMS code. initView creates the presenter. initListener attaches space-formatting
 * watchers and a watcher that fills in the bank name once the card number passes a check. The
 * send-code tap validates the phone, starts a presenter-supplied countdown on the button and sends
 * the code. The confirm tap validates fields in a fixed order, stops at the first failure with a
 * toast, and otherwise fills requestArgsMap and calls presenter.request.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.BankInfoBean;
import com.altevex.xingtan.common.VerifyCodeSend;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.MyBankCardsContract;
import com.altevex.xingtan.my.presenter.MyBankCardsPresenter;
import com.altevex.xingtan.utils.BankCardsUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.textwatcher.AddSpaceTextWatcher;

public class MyBankCardsActivity extends BaseActivity implements View.OnClickListener, MyBankCardsContract.View {

    @BindView(R.id.black_name_edit)
    EditText blackNameEdit;
    @BindView(R.id.black_pnumber_edit)
    EditText blackPnumberEdit;
    @BindView(R.id.send_sms_code_tv)
    TextView sendSmsCodeTv;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.id_card_edit)
    EditText idCardEdit;
    @BindView(R.id.black_card_number_edit)
    EditText blackCardNumberEdit;
    @BindView(R.id.input_sms_code_edit)
    EditText inputSmsCodeEdit;
    private MyBankCardsContract.Presenter presenter;

    /**
     * Created together with the activity instance and reused for every send-code tap; the
     * "addBankCard" string is handed to it once, at construction.
     */
    private VerifyCodeSend verifyCodeSend = new VerifyCodeSend(this, "addBankCard");


    public static void start(Context context) {
        Intent intent = new Intent(context, MyBankCardsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_black_cards;
    }

    @Override
    protected void initListener() {
        setToolbarTitle("绑定银行卡");


        // Each formatting watcher is given its EditText in the constructor; no separate
        // addTextChangedListener call is made for them here.
        AddSpaceTextWatcher idCardTwatcher = new AddSpaceTextWatcher(idCardEdit, 21);
        idCardTwatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);

        AddSpaceTextWatcher blackCardTwatcher = new AddSpaceTextWatcher(blackCardNumberEdit, 48);
        blackCardTwatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.bankCardNumberType);


        // This extra watcher on the card field runs alongside the spacing watcher and drives the
        // bank-name lookup.
        blackCardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // The inserted spaces are stripped before checking, so "6222 0200 1234" is tested
                // as "622202001234".
                String inputText = s.toString().replace(" ", "");
                // Empty input skips the lookup, leaving any bank name already typed or filled in
                // place.
                if (TextUtils.isEmpty(inputText)) {
                    return;
                }
                // Only a card number that passes the check overwrites the bank-name field and
                // moves focus to the phone field; failing input changes nothing.
                if (BankCardsUtil.checkBankCard(inputText)) {

                    BankInfoBean bankinfobean = new BankInfoBean(inputText);
                    blackNameEdit.setText(bankinfobean.getBankName());
                    OtherUtil.editTextRequestFocus(blackPnumberEdit);

                }

            }
        });

        AddSpaceTextWatcher blackPnumberTwatcher = new AddSpaceTextWatcher(blackPnumberEdit, 13);
        blackPnumberTwatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

    }

    @Override
    protected void initView() {
        // onClick uses the presenter for both the countdown and the submit request, so it must
        // exist before any tap is handled.
        presenter = new MyBankCardsPresenter<>();
        presenter.init(this);

    }

    @OnClick({R.id.my_backs_cards_clt, R.id.confirm_binding_bt, R.id.send_sms_code_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_backs_cards_clt:
                // Tapping the background container only hides the soft keyboard.
                SoftInputUtil.hideKeyboard(this);
                break;
            case R.id.confirm_binding_bt:
                // Checks run top to bottom: name, ID, card number, bank name, phone, code. The
                // first failure shows its toast and returns without sending anything.
                String nameText = trimEditText(nameEdit);
                if (TextUtils.isEmpty(nameText)) {
                    ToastUtil.showCentertoast("请输入姓名");
                    return;
                }

                // The ID, card and phone fields are read with the true flag, the same three fields
                // that carry formatting spaces.
                String idCardText = trimEditText(idCardEdit, true);
                if (!RegexUtil.isCard(idCardText)) {
                    ToastUtil.showCentertoast("请输入正确的身份证号码");
                    return;
                }

                String blackNumberText = trimEditText(blackCardNumberEdit, true);
                if (!RegexUtil.isAccountNumber(blackNumberText)) {
                    ToastUtil.showCentertoast("请输入正确的银行卡号");
                    return;
                }

                String blackNameText = trimEditText(blackNameEdit);
                if (TextUtils.isEmpty(blackNameText)) {
                    ToastUtil.showCentertoast("请输入开户银行");
                    return;
                }

                String blackPnumberText = trimEditText(blackPnumberEdit, true);
                if (!RegexUtil.isMobileNumber(blackPnumberText)) {
                    ToastUtil.showCentertoast("请输入预留手机号");
                    return;
                }

                String smsCodeText = trimEditText(inputSmsCodeEdit);

                // The code must be exactly six characters, so "12345" gets the same toast as an
                // empty field.
                if (TextUtils.isEmpty(smsCodeText) || smsCodeText.length() != 6) {
                    ToastUtil.showCentertoast("请输入验证码");
                    return;
                }

                requestArgsMap.clear();
                requestArgsMap.put("bankAccName", nameText);
                requestArgsMap.put("identityNum", idCardText);
                requestArgsMap.put("bankAccId", blackNumberText);
                // The bank-name text is sent under two keys, bankDes and bankName.
                requestArgsMap.put("bankDes", blackNameText);
                requestArgsMap.put("bankAccPhone", blackPnumberText);
                requestArgsMap.put("bankName", blackNameText);
                requestArgsMap.put("smsCode", smsCodeText);

                // The loading indicator is shown before the request is handed to the presenter.
                showLoading();

                presenter.request(requestArgsMap);

                break;
            case R.id.send_sms_code_tv:
                String pNumberText = trimEditText(blackPnumberEdit, true);
                if (TextUtils.isEmpty(pNumberText)) {
                    ToastUtil.showCentertoast("请输入手机号码");
                    return;
                }
                if (!RegexUtil.isMobileNumber(pNumberText)) {
                    ToastUtil.showCentertoast("手机号码不正确");
                    return;
                }

                // Each tap asks the presenter for a countdown bound to the send button and starts
                // it before the code is sent.
                CountDownTimer countDownTimer = presenter.getTimeCount(sendSmsCodeTv);
                countDownTimer.start();

                verifyCodeSend.send(pNumberText);
                // Focus moves to the code field so the user can type the received code next.
                OtherUtil.editTextRequestFocus(inputSmsCodeEdit);
                break;

        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
