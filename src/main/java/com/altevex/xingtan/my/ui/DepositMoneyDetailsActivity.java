/*
 * Shows a paged, pull-to-refresh list of withdrawal records. initView attaches the presenter and
 * builds an adapter over the shared dataList. initData and the refresh layout's listener both go
 * through request(), which sends the current page number, the page size and a newest-first
 * ordering to the presenter. Results come back through the view callbacks: showView switches
 * between the list and the empty-state text, and setViewData replaces or appends records and
 * decides whether another page may exist. The pageNo, isFirst and alsoFlag fields carry the paging
 * state between these calls.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.DepositMoneyDetailsAdapter;
import com.altevex.xingtan.my.contract.DepositMoneyDetailsContract;
import com.altevex.xingtan.my.entity.DepositMoneyDetailsEntity;
import com.altevex.xingtan.my.presenter.DepositMoneyDetailsPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */

public class DepositMoneyDetailsActivity extends BaseActivity implements DepositMoneyDetailsContract.View {

    /**
     * Created along with the activity, but it has no view until initView passes this activity to
     * init; onDestroy detaches it and drops the reference.
     */
    private DepositMoneyDetailsContract.Presenter presenter = new DepositMoneyDetailsPresenter<>();

    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.robred_packet_rlt)
    TwinklingRefreshLayout robredPacketRlt;
    @BindView(R.id.robred_packet_histroy_liv)
    ListView robredPacketHistroyLiv;

    private DepositMoneyDetailsAdapter depositMoneyDetailsAdapter;
    /**
     * The adapter is built over this same list instance, and setViewData changes it in place
     * before calling notifyDataSetChanged, so the list must not be replaced while the screen is
     * alive.
     */
    private List<DepositMoneyDetailsEntity.ObjBean.RecordsBean> dataList=new ArrayList<>();

    /**
     * Page numbers start at 1; onLoadMore advances this by one per request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * While true, the next setViewData call replaces the list instead of appending to it.
     */
    private boolean isFirst = true;
    /**
     * Becomes false once a page returns fewer records than pageSize, which stops further load-more
     * requests.
     */
    private boolean alsoFlag = true;

    public static void start(Context context) {
        Intent starter = new Intent(context, DepositMoneyDetailsActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_deposit_money_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle("提现明细");
        presenter.init(this);
        depositMoneyDetailsAdapter=new DepositMoneyDetailsAdapter(mContext,dataList);
        robredPacketHistroyLiv.setAdapter(depositMoneyDetailsAdapter);
    }

    @Override
    protected void initData() {
        showLoading();
        request();
    }

    @Override
    protected void initListener() {
        robredPacketRlt.setOnRefreshListener(refurbishListenerAdapter);
    }

    /**
     * Pull-down resets every paging field, so the next response goes through the replace branch of
     * setViewData.
     */
    private RefreshListenerAdapter refurbishListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            pageNo = 1;
            pageSize = 10;
            isFirst = true;
            alsoFlag = true;
            request();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Once the last page has been seen, no request is sent; the load-more animation is
            // just closed.
            if (!alsoFlag) {
                ToastUtil.showCentertoast("已是最后一页");
                robredPacketRlt.finishLoadmore();
            } else {
                // After pages 1 and 2 have loaded, the next load-more asks for pageNo 3.
                pageNo = pageNo + 1;
                pageSize = 10;
                request();
            }
        }
    };

    public void request() {
        // requestArgsMap is a shared map from the base class, so it is cleared first to keep keys
        // from an earlier request out of this one.
        requestArgsMap.clear();
        requestArgsMap.put("pageNo", pageNo);
        requestArgsMap.put("pageSize", pageSize);
        requestArgsMap.put("orderBy", "create_time");
        requestArgsMap.put("order", "desc");
        presenter.request(requestArgsMap);
    }


    @Override
    public void showView(DepositMoneyDetailsEntity.ObjBean objBean) {
        // A null objBean leaves the visibility as it was; the getVisibility checks skip
        // setVisibility calls when the state is already right.
        if (objBean!=null){
            List<DepositMoneyDetailsEntity.ObjBean.RecordsBean> recordsBeanList = objBean.getRecords();
            if (CollectionUtil.isEmpty(recordsBeanList)){
                if (robredPacketHistroyLiv.getVisibility()!=View.GONE){
                    robredPacketHistroyLiv.setVisibility(View.GONE);
                }
                if (noDataTv.getVisibility()!=View.VISIBLE){
                    noDataTv.setVisibility(View.VISIBLE);
                }
            }else {
                if (robredPacketHistroyLiv.getVisibility()!=View.VISIBLE){
                    robredPacketHistroyLiv.setVisibility(View.VISIBLE);
                }
                if (noDataTv.getVisibility()!=View.GONE){
                    noDataTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setViewData(DepositMoneyDetailsEntity.ObjBean objBean) {
        if (objBean != null) {

            List<DepositMoneyDetailsEntity.ObjBean.RecordsBean> recordsBeanList = objBean.getRecords();
            // A first or refreshed page replaces the list and ends the pull-down animation; later
            // pages are appended and end the load-more animation.
            if (isFirst) {
                isFirst = false;
                dataList.clear();
                dataList.addAll(recordsBeanList);
                robredPacketRlt.finishRefreshing();
            } else {
                robredPacketRlt.finishLoadmore();
                dataList.addAll(recordsBeanList);
            }

            // With pageSize 10, a page of 7 records clears alsoFlag. A full page of 10 keeps it
            // set, so one more load-more is allowed, which may return an empty last page.
            if (recordsBeanList.size() < pageSize) {
                alsoFlag = false;
            }

            depositMoneyDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (depositMoneyDetailsAdapter != null) {
            depositMoneyDetailsAdapter = null;
        }
    }
}
