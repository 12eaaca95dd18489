/*
 * Shows the wallet's small-change balance, which the presenter fetches and displayMoney writes,
 * with buttons to recharge, withdraw and view the detail list. The detail list opens
 * PullToRefreshActivity with the inner callback, which fills the same requestArgsMap that the
 * balance request uses with paging arguments, so each balance request clears that map first. An
 * EventBus recharge event relaunches this activity, and a new intent delivered to this instance
 * reloads the balance.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.pullrefresh.PullToRefreshActivity;
import com.altevex.xingtan.my.contract.MyPocketMoneyContract;
import com.altevex.xingtan.my.entity.MyPocketMoneyEntity;
import com.altevex.xingtan.my.presenter.MyPocketMoneyPresenter;
import com.altevex.xingtan.utils.DoubleArith;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPocketMoneyActivity extends BaseActivity implements View.OnClickListener, MyPocketMoneyContract.View {

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;
    
    private MyPocketMoneyContract.Presenter presenter;
    /**
     * Raw amount string from the last response; it stays null until a non-empty amount arrives and
     * keeps its value when a later response has none.
     */
    private String moneyText;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPocketMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_pocket_money;
    }

    @Override
    protected void initView() {
        setToolbarTitle("零钱");
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("零钱明细");
    }

    @Override
    protected void initData() {
        // init(this) must come before request; EventBus registration follows the first request.
        presenter = new MyPocketMoneyPresenter<>();
        presenter.init(this);
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.recharge_bt, R.id.tv_refund_project_title, R.id.withdraw_cash_bt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_bt:
                PMoneyOperationActivity.start(mContext, 1, "充值");
                break;
            case R.id.tv_refund_project_title:
                PullToRefreshActivity.start(mContext, new MyPocketMoneyCallback());
                break;
            case R.id.withdraw_cash_bt:
                // Falls back to "0.0" before any amount arrives, so withdraw then opens with 0;
                // "12.50" would parse to 12.5.
                String sfMoneyText = OtherUtil.checkEmptyDefault(moneyText, "0.0");
                double money = Double.parseDouble(sfMoneyText);
                ExtractDibsActivity.start(mContext, DoubleArith.sub(money, 0.00));
                break;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
    
    @Override
    public void displayMoney(MyPocketMoneyEntity myPocketMoneyEntity) {
        if (myPocketMoneyEntity != null) {
            // A missing obj or an empty amount shows "0元" but leaves moneyText as it was.
            if (myPocketMoneyEntity.getObj() != null && !TextUtils.isEmpty(myPocketMoneyEntity.getObj().getAmount())){
                moneyText = myPocketMoneyEntity.getObj().getAmount();
            moneyTv.setText(moneyText + "元");
            }else {
                moneyTv.setText("0元");
            }
        }
    }
    
    /**
     * An inner class so it can reach the activity's requestArgsMap, which it overwrites with
     * first-page arguments: page 1, 10 rows, newest create_time first.
     */
    public class MyPocketMoneyCallback implements PullToRefreshActivity.CallBack{

        @Override
        public Map<String, Object> getRequestArgsMap() {
            requestArgsMap.clear();
            requestArgsMap.put("pageNo",1);
            requestArgsMap.put("pageSize",10);

            requestArgsMap.put("orderBy","create_time");
            requestArgsMap.put("order","desc");
            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "wallet/getPennyList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            return 0;
        }

        @Override
        public String getTitle() {
            return "零钱明细";
        }

    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing drops the paging keys that the callback may have left in the shared map.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSucess(EventBusEntity.SendRobredPacketEntity sendRobredPacketEntity) {
        // Launches this activity again with a fresh intent; when that intent reaches this
        // instance, onNewIntent reloads the balance.
        start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData before the presenter is dropped.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
