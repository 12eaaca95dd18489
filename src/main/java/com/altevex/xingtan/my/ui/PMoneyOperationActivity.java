/*
 * Takes an amount for a small-change top-up or withdrawal and hands it to the payment order page.
 * start passes a title through the intent, and initView uses it to prefix the layout's hint text
 * and to build the toolbar title "零钱"+title. On confirm, the trimmed input must be present,
 * numeric and at least 0.01 before PayOrderActivity is started. Tapping the container only hides
 * the keyboard.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.pay.PayOrderActivity;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.HashMap;

/**
 * 我的零钱(充值与提现)
 */
public class PMoneyOperationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.recharge_moeny_toast_Tv)
    TextView rechargeMoneyToastTv;

    private String titleText;
    public final static  String PMONEY_OPERATION_TYPE_KEY="pmoney_operation_type";
    public final static  String PMONEY_OPERATION_TITLE_KEY="pmoney_operatio_title";
    public static void start(Context mContext, int pmoneyOperationType, String title) {
        Intent intent = new Intent(mContext, PMoneyOperationActivity.class);
        intent.putExtra(PMONEY_OPERATION_TYPE_KEY, pmoneyOperationType);
        intent.putExtra(PMONEY_OPERATION_TITLE_KEY,title);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_pmoney_operation;
    }

    @Override
    protected void initView() {
        titleText=getIntent().getStringExtra(PMONEY_OPERATION_TITLE_KEY);
        // Must run before the next line reassigns titleText; with the title "提现", the hint becomes
        // "提现" followed by its layout text. A missing extra is concatenated as the text "null".
        rechargeMoneyToastTv.setText(titleText+rechargeMoneyToastTv.getText().toString());
        titleText="零钱"+titleText;
        setToolbarTitle(titleText);
    }

    @Override
    protected void initData() {
        getIntent();

    }

    @OnClick({R.id.confirm_bt, R.id.pmoney_operation_clt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_bt:
                String moneyTxt=trimEditText(moneyEdit);
                if(  TextUtils.isEmpty(moneyTxt)){
                    ToastUtil.showCentertoast("请输入金额");
                    break;
                }
                double moneyValue;
                try {
                    moneyValue=Double.valueOf(moneyTxt);
                } catch (NumberFormatException e) {
                    // Text that is no number, such as a lone ".", is refused.
                    ToastUtil.showCentertoast("请输入正确的金额");
                    break;
                }
                // Written as a negated comparison so that NaN, which fails every comparison, is
                // refused too; "0.005" is refused and "0.01" passes.
                if(!(moneyValue>=0.01)){
                    ToastUtil.showCentertoast("金额不能小于0");
                    break;
                }
                // The parsed amount is passed on with an empty map, the fixed string "2", false
                // and null.
                PayOrderActivity.start(this,moneyValue,new HashMap<>(),"2",false,null);
                break;
            case R.id.pmoney_operation_clt:
                SoftInputUtil.hideKeyboard(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
