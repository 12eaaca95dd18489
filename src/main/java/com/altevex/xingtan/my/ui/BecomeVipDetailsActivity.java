/*
 * Lets the user pay an entered amount toward VIP using the pay password. initData creates the
 * PayPwd helper over the shared request map and calls isSetPennyPayPwd, and onClick later reads
 * the result through getIsSetPayPwd. A tap on the pay button validates the typed amount and stores
 * it in vipMoney, then gives callBack to PayPwd either to enter the password or to set one first.
 * Both paths end in callBack, which sends the password and amount through the presenter;
 * purchaseSuccess moves on to the success page. onDestroy releases the presenter, the callback and
 * PayPwd.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.PayPwd;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.BecomeVipDetailsContract;
import com.altevex.xingtan.my.presenter.BecomeVipDetailsPresenter;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

/**
 *  开通VIP(用星坛币购买VIP / 充值下级名额)
 */
public class BecomeVipDetailsActivity extends BaseActivity implements BecomeVipDetailsContract.View, View.OnClickListener {

    @BindView(R.id.vip_condition_tv)
    TextView vipConditionTv;
    @BindView(R.id.vip_money_edit)
    EditText vipMoneyEdit;

    private BecomeVipDetailsContract.Presenter presenter;

    private PayPwd payPwd;
    private PayPwd.CallBack callBack;

    /**
     * The amount checked in onClick; it is sent as vipMoney once the pay password is entered.
     */
    private double vipMoney;

    /**
     *  启动activity
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BecomeVipDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_become_vip_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle("开通VIP");
        presenter = new BecomeVipDetailsPresenter<>();
        presenter.init(this);
        // The VIP condition loaded at start-up (vip/getVipCondition) travels in its msg.
        if (ConsumerApplication.vipConditionEntity != null
                && !TextUtils.isEmpty(ConsumerApplication.vipConditionEntity.getMsg())) {
            // Html.fromHtml turns the markup in msg into styled text; if the entity is absent or
            // msg is empty, the text view keeps its layout text.
            vipConditionTv.setText(Html.fromHtml(ConsumerApplication.vipConditionEntity.getMsg()));
        }
    }

    @Override
    protected void initData() {
        // payPwd gets the shared map that inputPwdEnd clears and refills.
        payPwd = new PayPwd(this, requestArgsMap);
        payPwd.isSetPennyPayPwd();
        callBack = new PayPwd.CallBack() {
            @Override
            public void inputPwdEnd(String payPwdText) {
                // Clearing first drops whatever an earlier call left in the shared map, so only
                // these two keys are sent.
                requestArgsMap.clear();
                requestArgsMap.put("payPassword", payPwdText);
                // String.valueOf of the parsed double sets the format: an entry of 50 is sent as
                // "50.0", and 0.5 as "0.5".
                requestArgsMap.put("vipMoney", String.valueOf(vipMoney));
                presenter.request(requestArgsMap);
            }

            @Override
            public void settingPayPwd(String payPwdText) {
                // A password that was just set is used at once to pay, so the user does not have
                // to tap the pay button again.
                inputPwdEnd(payPwdText);
            }
        };
    }

    @OnClick({R.id.pay_vip_bt, R.id.become_vip_details_clt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_vip_bt:
                String moneyText = trimEditText(vipMoneyEdit);
                if (TextUtils.isEmpty(moneyText)) {
                    ToastUtil.showCentertoast("请输入金额");
                    break;
                }
                if (!RegexUtil.isMoney(moneyText)) {
                    ToastUtil.showCentertoast("金额不正确");
                    break;
                }
                vipMoney = Double.parseDouble(moneyText);
                // The negated >= also rejects NaN. An entry of 0.01 parses to the same double as
                // the literal and passes, while 0 or 0.001 leads to the toast.
                if (!(vipMoney >= 0.01)) {
                    ToastUtil.showCentertoast("金额不能小于0.01");
                    break;
                }
                // The soft keyboard is hidden before PayPwd takes over the input.
                SoftInputUtil.hideKeyboard(this);
                // Without a pay password the user sets one first; both paths end in callBack.
                if (payPwd.getIsSetPayPwd()) {
                    payPwd.pay(callBack);
                } else {
                    payPwd.setting(callBack);
                }
                break;
            case R.id.become_vip_details_clt:
                //点击隐藏键盘
                SoftInputUtil.hideKeyboard(this);
                break;
        }
    }

    /**
     * After a purchase the success page takes over, and this screen is closed.
     */
    @Override
    public void purchaseSuccess() {
        PaySucessVipActivity.start(mContext);
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each reference is null-checked because the screen can be destroyed before initView or
        // initData has set it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (callBack != null) {
            callBack = null;
        }
        if (payPwd != null) {
            // The helper's onDestroy runs before the reference is dropped, so its lifetime ends
            // together with this screen's.
            payPwd.onDestroy();
            payPwd = null;
        }
    }
}
