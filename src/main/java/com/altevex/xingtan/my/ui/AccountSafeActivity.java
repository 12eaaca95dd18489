package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.user.AccountManager;

/**
 *  账户安全(实名认证、更换手机号、修改密码)
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * UpdatePNumberActivity is started with request code 1 and returns the new number under
     * "user_name".
     */
    public static final int UPDATE_PNUMBER_RESULT = 1;
    public static final String USER_NAME_TEXT = "user_name";

    @BindView(R.id.account_pnumber_tv)
    TextView accountPnumberTv;

    /**
     *  启动activity
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AccountSafeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_account_safe;
    }

    @Override
    protected void initView() {
        setToolbarTitle("账户安全");
    }

    @Override
    protected void initData() {
        MemberEntity memberEntity = AccountManager.getUserInfo();
        if (memberEntity != null && memberEntity.getObj() != null) {
            String mobile = memberEntity.getObj().getMobile();
            accountPnumberTv.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        }
    }

    @OnClick({R.id.real_verify_rlt, R.id.update_pnumber_rlt, R.id.update_pwd_rlt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.real_verify_rlt:     //实名认证
                RealVerifyActivity.start(mContext);
                break;
            case R.id.update_pnumber_rlt:  //更换手机号
                UpdatePNumberActivity.start(this);
                break;
            case R.id.update_pwd_rlt:      //修改密码
                UpdatePwdActivity.start(mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UPDATE_PNUMBER_RESULT && data != null) {
            String newPnumber = data.getStringExtra(USER_NAME_TEXT);
            if (!TextUtils.isEmpty(newPnumber)) {
                // The stored member keeps the login number; update it so SMS codes go to the new
                // number from now on.
                AccountManager.updateMobilePhone(newPnumber);
                accountPnumberTv.setText(newPnumber);
            }
        }
    }
}
