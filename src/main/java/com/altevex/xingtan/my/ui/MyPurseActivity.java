/*
 * Shows the wallet page. On start it asks MyPursePresenter for data with an empty argument map,
 * and its rows open the pocket-money, shared-money, payment-password, diamonds and bank-card
 * screens. initView creates the presenter and binds it to this view, and initData depends on that
 * because it calls presenter.request. getActivity gives the presenter this activity as its host.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.MyPurseContract;
import com.altevex.xingtan.my.presenter.MyPursePresenter;
import com.altevex.xingtan.utils.SoftInputUtil;

/**
 * 功能:  我的钱包
 */
public class MyPurseActivity extends BaseActivity implements View.OnClickListener, MyPurseContract.View {

    /**
     * Set in initView. It stays null until then, so it is only safe to call once initView has run.
     */
    private MyPurseContract.Presenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPurseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_purse;
    }

    @Override
    protected void initView() {
        presenter = new MyPursePresenter<>();
        presenter.init(this);
        setToolbarTitle("我的钱包");
    }

    @Override
    protected void initData() {
        // The shared map is cleared so the wallet request carries no keys left over from earlier
        // use on this activity.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
    }

    /**
     * Tapping the background container only hides the soft keyboard. glance_purse_rlt in this list
     * has no case below, so its clicks reach default.
     */
    @OnClick({R.id.my_purse_clt, R.id.glance_purse_rlt, R.id.small_change_rlt, R.id.shared_money_rlt, R.id.pay_pwd_setting, R.id.my_diamonds_rlt, R.id.my_blacks_card_rlt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_purse_clt:
                SoftInputUtil.hideKeyboard(this);
                break;
            case R.id.small_change_rlt:
                MyPocketMoneyActivity.start(mContext);
                break;
            case R.id.shared_money_rlt:
                SharedMoneyActivity.start(mContext);
                break;
            case R.id.pay_pwd_setting:
                OperationPayPwdActivity.start(mContext);
                break;
            case R.id.my_diamonds_rlt:
                MyDiamondsActivity.start(mContext);
                break;
            case R.id.my_blacks_card_rlt:
                MyBackCardsListActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Satisfies the contract by returning this activity as the presenter's host.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }

}
