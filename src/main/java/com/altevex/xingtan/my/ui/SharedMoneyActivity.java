/*
 * Shows the user's total and unclaimed feedback amounts, a paged history list and a button to
 * claim the unclaimed amount. Every request goes through the presenter with the shared
 * requestArgsMap, which is cleared before each request so keys from the previous request are not
 * sent again. Paging state is kept in pageNo, isFirst and alsoFlag. A refresh or a successful
 * claim resets them to page 1, a pull-up load advances the page, and showSharedMoneyHistroy either
 * replaces or appends to the list depending on isFirst. The presenter callbacks showMoney,
 * showSharedMoneyHistroy and acquireDiamondBonus update the views.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.SharedMoneyHistroyAdapter;
import com.altevex.xingtan.my.contract.SharedMoneyContract;
import com.altevex.xingtan.my.entity.SharedMoneyEntity;
import com.altevex.xingtan.my.entity.SharedMoneyHistroyEntity;
import com.altevex.xingtan.my.presenter.SharedMoneyPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.listview.ScrollRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回馈
 */

public class SharedMoneyActivity extends BaseActivity implements SharedMoneyContract.View,
        SwipeRefreshLayout.OnRefreshListener ,View.OnClickListener{

    @BindView(R.id.money_tv)
    TextView moneyTv;//总回馈金额
    @BindView(R.id.no_find_tv)
    TextView noFindTv;
    @BindView(R.id.money_histroy_liv)
    ListView moneyHistroyLiv;
    @BindView(R.id.money_histroy_srlt)
    ScrollRefreshLayout moneyHistroySrlt;
    @BindView(R.id.stay_get_money_tv)
    TextView stayGetMoneyTv;
    @BindView(R.id.get_money_explain_tv)
    TextView getMoneyExplainTv;
    @BindView(R.id.get_money_bt)
    Button getMoneyBt;

    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * True when the next history response should replace the list rather than append to it;
     * refresh and claim set it, and the first response after them clears it.
     */
    private boolean isFirst = true;
    /**
     * Whether more pages may remain; once a page comes back shorter than pageSize it turns false
     * and pull-up loads stop requesting.
     */
    private boolean alsoFlag = true;
    private List<SharedMoneyHistroyEntity.ObjBean.RecordsBean> dataRecordsList;
    private SharedMoneyHistroyAdapter sharedMoneyHistroyAdapter;
    private SharedMoneyContract.Presenter presenter;
    /**
     * Last unclaimed amount from showMoney, sent back when the claim button is pressed; null until
     * the totals arrive.
     */
    private String unAcquiredBonus;

    public static void start(Context context) {
        Intent starter = new Intent(context, SharedMoneyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_shared_money;
    }

    @Override
    protected void initView() {
        setToolbarTitle("我的回馈");

        // setFlags replaces all existing paint flags with the underline flag alone.
        getMoneyExplainTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        dataRecordsList = new ArrayList<>();
        // The adapter holds this same list instance, so later clear and addAll calls on
        // dataRecordsList change what it shows after notifyDataSetChanged.
        sharedMoneyHistroyAdapter = new SharedMoneyHistroyAdapter(mContext, dataRecordsList);
        moneyHistroyLiv.setAdapter(sharedMoneyHistroyAdapter);
    }

    @Override
    protected void initData() {
        presenter = new SharedMoneyPresenter<>();
        presenter.init(this);

        requestArgsMap.clear();

        presenter.getDividendTotal(requestArgsMap);
        //回馈历史
        getSharedMoneyHistory(pageNo, pageSize);
    }

    @Override
    protected void initListener() {
        moneyHistroySrlt.setOnLoadListener(new ScrollRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!alsoFlag) {
                    moneyHistroySrlt.setLoading(false);
                    ToastUtil.showCentertoast("已显示全部");
                } else {
                    // pageNo is advanced before the request, so the first pull-up after the
                    // initial load asks for page 2.
                    pageNo = pageNo + 1;
                    getSharedMoneyHistory(pageNo, pageSize);
                }
            }
        });
        moneyHistroySrlt.setOnRefreshListener(this);
    }

    @OnClick({R.id.get_money_bt, R.id.get_money_explain_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_money_explain_tv:
                //领取说明
                presenter.getFeedbackExplain();
                break;
            case R.id.get_money_bt:
                //领取回馈
                requestArgsMap.clear();
                // If no totals have arrived, the value goes through checkEmptyDefault with "0" as
                // the fallback.
                requestArgsMap.put("unAcquiredBonus", OtherUtil.checkEmptyDefault(unAcquiredBonus, "0"));
                presenter.acquireDiamondBonus(requestArgsMap);
                break;
        }
    }

    /**
     * 回馈历史
     *
     * @param pageNo
     * @param pageSize
     */
    public void getSharedMoneyHistory(int pageNo, int pageSize) {
        // pageNo and pageSize here are the parameters, which shadow the fields; this method does
        // not change the fields.
        requestArgsMap.clear();
        requestArgsMap.put("pageNo", pageNo);
        requestArgsMap.put("pageSize", pageSize);
        requestArgsMap.put("orderBy", "into_time");
        requestArgsMap.put("order", "desc");
        presenter.request(requestArgsMap);
    }

    @Override
    public void acquireDiamondBonus() {
        ToastUtil.showCentertoast("已领取");

        // Disables the button right after a claim; showMoney only disables it and never re-enables
        // it, so it stays off on this screen.
        getMoneyBt.setBackgroundResource(R.drawable.bak_gray_border);
        getMoneyBt.setEnabled(false);

        alsoFlag = true;
        isFirst = true;
        pageNo = 1;

        // Reloads from page 1 with paging reset, so the history is rebuilt from the top after the
        // claim.
        getSharedMoneyHistory(1, pageSize);

        requestArgsMap.clear();
        presenter.getDividendTotal(requestArgsMap);
    }

    @Override
    public void showMoney(SharedMoneyEntity.ObjBean result) {
        if (result != null) {
            moneyTv.setText(OtherUtil.checkEmptyDefault(result.getHasAcquiredBonus(), "0.0") +
                    "元");

            //待领取回馈为0时，回馈按钮改为不可用
            if ("0".equals(result.getUnAcquiredBonus()) || "0.0".equals(result.getUnAcquiredBonus())) {
                // Only the exact strings "0" and "0.0" disable the button; any other value leaves
                // its current state unchanged.
                getMoneyBt.setBackgroundResource(R.drawable.bak_gray_border);
                getMoneyBt.setEnabled(false);

            }

            //待领取回馈：
            unAcquiredBonus = result.getUnAcquiredBonus();
            stayGetMoneyTv.setText(Html.fromHtml("<font color='gray'>" + "待领取回馈:" + "</font>&nbsp;&nbsp;" +
                    OtherUtil.checkEmptyDefault(unAcquiredBonus, "0.0") + "元"));
        }
    }

    @Override
    public void showSharedMoneyHistroy(SharedMoneyHistroyEntity.ObjBean result) {
        List<SharedMoneyHistroyEntity.ObjBean.RecordsBean> records = result.getRecords();

        // The empty-state text is swapped for the list only when records exist; an empty response
        // leaves whichever of the two is showing.
        if (!CollectionUtil.isEmpty(records)) {
            if (moneyHistroySrlt.getVisibility() != View.VISIBLE) {
                noFindTv.setVisibility(View.GONE);
                moneyHistroySrlt.setVisibility(View.VISIBLE);
            }
        }

        // The first response after a start, refresh or claim replaces the list and ends the
        // refresh spinner; later responses append and end the loading indicator.
        if (isFirst) {
            isFirst = false;
            dataRecordsList.clear();
            dataRecordsList.addAll(records);

            moneyHistroySrlt.setRefreshing(false);

        } else {
            moneyHistroySrlt.setLoading(false);

            dataRecordsList.addAll(records);
        }

        // With pageSize 10, a page of 7 records sets alsoFlag to false. A full page of 10 leaves
        // it true, and if that was the last page, the next load returns 0 records and sets it to
        // false then.
        if (alsoFlag && records.size() < pageSize) {
            alsoFlag = false;
        }

        sharedMoneyHistroyAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next response replaces the list from page 1 and later loads can
        // continue.
        alsoFlag = true;
        isFirst = true;
        pageNo = 1;

        ToastUtil.showCentertoast("已刷新");
        getSharedMoneyHistory(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (dataRecordsList != null) {
            dataRecordsList.clear();
            dataRecordsList = null;
        }
        if (sharedMoneyHistroyAdapter != null) {
            sharedMoneyHistroyAdapter = null;
        }
    }
}
