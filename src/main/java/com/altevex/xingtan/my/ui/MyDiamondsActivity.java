/*
 * Shows the user's diamond total and a paged, newest-first history with pull-to-refresh and
 * load-more. initView creates the presenter. initData requests the total and the first page, and
 * the presenter answers through showDiamondsInfo and showDiamondHistoryInfo. Three fields
 * coordinate the paging: pageNo, isFirst and alsoFlag. onRefresh resets all three, onLoad advances
 * the page unless alsoFlag is false, and the display callback either replaces or appends rows
 * depending on isFirst.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.DiamondsHistroyInfoAdapter;
import com.altevex.xingtan.my.contract.MyDiamondsContract;
import com.altevex.xingtan.my.entity.DiamondsHistroyInfoEntity;
import com.altevex.xingtan.my.entity.MyDiamondsEntity;
import com.altevex.xingtan.my.presenter.MyDiamondsPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.listview.ScrollRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyDiamondsActivity extends BaseActivity implements MyDiamondsContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.no_diamonds_histroy_toast_tv)
    TextView noDiamondsHistoryToastTv;
    @BindView(R.id.my_diamonds_count_tv)
    TextView myDiamondsCountTv;
    @BindView(R.id.diamond_histroy_info_srlat)
    ScrollRefreshLayout diamondHistroyInfoSrlat;
    @BindView(R.id.diamond_histroy_info_liv)
    ListView diamondHistroyInfoLiv;
    private MyDiamondsContract.Presenter presenter;

    /**
     * Pages are numbered from 1; initData and onRefresh both request page 1.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    private DiamondsHistroyInfoAdapter diamondsHistroyInfoAdapter;
    private List<DiamondsHistroyInfoEntity.ObjBean.RecordsBean> recordsBeansList;
    /**
     * When true, the next history result replaces the list and ends the pull-to-refresh indicator;
     * later results append and end the load-more indicator.
     */
    private boolean isFirst = true;
    /**
     * Stays true while more pages may exist; it turns false once a page returns fewer than
     * pageSize rows.
     */
    private boolean alsoFlag = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyDiamondsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_purse_diamonds;
    }

    @Override
    protected void initView() {
        presenter = new MyDiamondsPresenter<>();
        presenter.init(this);
        setToolbarTitle("钻石");
        diamondHistroyInfoSrlat.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.red);
    }

    @Override
    protected void initData() {
        requestArgsMap.clear();
        presenter.getDiamondTotalAmount(requestArgsMap);

        // The adapter keeps this list object, so later updates clear and refill it rather than
        // replacing it.
        recordsBeansList = new ArrayList<>(0);
        diamondsHistroyInfoAdapter = new DiamondsHistroyInfoAdapter(mContext, recordsBeansList);
        diamondHistroyInfoLiv.setAdapter(diamondsHistroyInfoAdapter);

        loadDiamondList(pageNo, pageSize);
    }

    @Override
    protected void initListener() {
        diamondHistroyInfoSrlat.setOnRefreshListener(this);
        diamondHistroyInfoSrlat.setOnLoadListener(new ScrollRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // With no more pages, the load indicator is stopped and a toast shown instead of
                // sending a request.
                if (!alsoFlag) {
                    diamondHistroyInfoSrlat.setLoading(false);
                    ToastUtil.showCentertoast("已显示全部");
                } else {
                    // pageNo is advanced before the request. Because isFirst is already false, the
                    // result is appended.
                    pageNo++;
                    loadDiamondList(pageNo, pageSize);
                }
            }
        });
    }


    @Override
    public void showDiamondsInfo(MyDiamondsEntity myDiamondsEntity) {
        MyDiamondsEntity.ObjBean objBean = myDiamondsEntity.getObj();
        if (objBean != null) {
            myDiamondsCountTv.setText(objBean.getAmount());
        }
    }

    @Override
    public void showDiamondHistoryInfo(DiamondsHistroyInfoEntity diamondsHistroyInfoEntity) {
        List<DiamondsHistroyInfoEntity.ObjBean.RecordsBean> newRecordsBeansList = diamondsHistroyInfoEntity.getObj().getRecords();
        if (!CollectionUtil.isEmpty(newRecordsBeansList)) {
            // The list only becomes visible once some page has rows, so an empty first page leaves
            // the no-history text showing.
            if (diamondHistroyInfoSrlat.getVisibility() != View.VISIBLE) {//有数据显示
                noDiamondsHistoryToastTv.setVisibility(View.GONE);
                diamondHistroyInfoSrlat.setVisibility(View.VISIBLE);
            }
        }
        if (isFirst) {
            isFirst = false;
            recordsBeansList.clear();
            diamondHistroyInfoSrlat.setRefreshing(false);
        } else {
            diamondHistroyInfoSrlat.setLoading(false);
        }

        recordsBeansList.addAll(newRecordsBeansList);

        // With pageSize 10, a page of 7 rows sets alsoFlag to false. A full page of 10 keeps it
        // true, so one more request follows; if that returns 0 rows, the flag is cleared then.
        if (alsoFlag && newRecordsBeansList.size() < pageSize) {
            alsoFlag = false;
        }
        diamondsHistroyInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDiamondList(int pageNo, int pageSize) {
        // The shared argument map is cleared first, then sorted by create_time descending so the
        // newest records come first.
        requestArgsMap.clear();
        requestArgsMap.put("pageNo", pageNo);
        requestArgsMap.put("pageSize", pageSize);
        requestArgsMap.put("orderBy", "create_time");
        requestArgsMap.put("order", "desc");

        showLoading();
        presenter.request(requestArgsMap);
    }

    @Override
    public void onRefresh() {
        // Resetting all three fields makes the next result replace the list from page 1 and
        // re-enables load-more.
        alsoFlag = true;
        isFirst = true;
        pageNo = 1;
        loadDiamondList(pageNo, pageSize);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached so it no longer calls back into this destroyed activity.
            presenter.detachView();
            presenter = null;
        }
        if (recordsBeansList != null) {
            recordsBeansList.clear();
            recordsBeansList = null;
        }
        if (diamondsHistroyInfoAdapter != null) {
            diamondsHistroyInfoAdapter = null;
        }
    }
}
