/*
 * Shows one paged, pull-to-refresh list whose content is chosen by a CallBack handed in through
 * start(): the callback supplies the title, URL, GET flag, base arguments and a status that picks
 * one of five record kinds. initData reads the callback, creates the presenter and calls
 * request(), which adds pageNo and pageSize to the callback's arguments. showHistroy, the view
 * method of the contract, takes the response JSON, parses it by status and appends the records to
 * dataList, which the adapter shares. It also installs a BaseRefreshListener, which changes index,
 * loadFlag and isLoadMore and then calls request() again.
 */
package com.altevex.xingtan.common.pullrefresh;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.entity.HaveDomainEntity;
import com.altevex.xingtan.my.entity.MyPocketMoneyHistroyEntity;
import com.altevex.xingtan.my.entity.MyPrincipalEntity;
import com.altevex.xingtan.my.entity.PurchaseHistroyEntity;
import com.altevex.xingtan.my.entity.RetrunDomainEntity;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新Activity
 * <p>
 * 展示：1、我的余额的记录
 * 2、我的投资获利
 * 3、我的购买记录
 * 4、我拥有的域名
 * 5、退租
 */
public class PullToRefreshActivity extends BaseActivity implements PullToRefreshContract.View {
    /**
     * Clears any earlier callback so the list holds exactly this one when initData reads it; the
     * callback is not put into the Intent.
     */
    public static void start(Context context, CallBack callBack) {
        CALLBACK_LIST.clear();
        CALLBACK_LIST.add(callBack);
        Intent intent = new Intent(context, PullToRefreshActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.pull_refresh_rlt)
    TwinklingRefreshLayout pullRefreshRlt;

    @BindView(R.id.pull_refresh_liv)
    ListView pullRefreshLiv;

    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Public because the adapter's return button calls returnDomain on it through the activity.
     */
    public PullToRefreshContract.Presenter presenter;

    /**
     * Status codes returned by CallBack.getStatus(); showHistroy and the adapter both switch on
     * them, so each code must stand for the same entity type in both places.
     */
    public static final int MY_POCKET_MONEY_STATUS = 0;
    public static final int MY_PRINCIPAL_STATUS = 1;
    public static final int PURCHASE_HISTROY_STATUS = 2;
    public static final int HAVE_DOMAIN_STATUS = 3;
    public static final int RETRUN_DOMAIN_STATUS = 4;

    public static final String CALLBACK_KEY = "callBack";


    /**
     * Shared by reference with the adapter, so records appended here appear after
     * notifyDataSetChanged; a refresh clears it and a load-more appends to it.
     */
    private final List<Object> dataList = new ArrayList<>(3);

    /**
     * Hands the CallBack from start() to initData() through a static list rather than the Intent.
     * onDestroy clears it only when the screen is left, so a screen recreated after a rotation
     * finds it again; after the process was killed it is empty and the restored screen closes.
     */
    public static final List<CallBack> CALLBACK_LIST = new ArrayList<>(2);

    public PullToRefreshAdapter pullToRefreshAdapter;
    /**
     * Paging state read by request() and changed by BaseRefreshListener: index is the page number
     * starting at 1, count the page size, and isLoadMore turns false once a page brings fewer than
     * 10 records.
     */
    public int index = 1;
    public int count = 10;
    public boolean isLoadMore = true;
    /**
     * True when the pending response answers a pull-down, so showHistroy replaces the list; false
     * for a load-more and also for the first request, when the list is still empty.
     */
    public boolean loadFlag;
    private boolean isFirst = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pull_refresh;
    }

    @Override
    protected void initView() {
        pullToRefreshAdapter = new PullToRefreshAdapter(mContext, dataList);
        pullRefreshLiv.setAdapter(pullToRefreshAdapter);
    }

    private CallBack callBack;

    /**
     * Requires start() to have filled CALLBACK_LIST, and the callback must be set before request()
     * reads it. Without it (the process was killed and the screen restored) the screen closes.
     */
    @Override
    protected void initData() {
        if (CALLBACK_LIST.isEmpty()) {
            finish();
            return;
        }
        // 设置参数
        callBack = CALLBACK_LIST.get(CALLBACK_LIST.size() - 1);
        setToolbarTitle(callBack.getTitle());

        presenter = new PullToRefreshPresenter<>();
        // Hands this view to the presenter before the first request is sent.
        presenter.init(this);

        request();
    }


    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showHistroy(String jsonText) {
        // A refresh replaces the list and closes the header animation; otherwise the footer
        // animation is closed and the new page is appended to the earlier ones.
        if (loadFlag) {
            dataList.clear();
            pullRefreshRlt.finishRefreshing();
        } else {
            pullRefreshRlt.finishLoadmore();
        }

        // Collects only this page's records, since dataList also holds earlier pages; its size
        // decides whether more pages are asked for.
        List<Object> requestList = new ArrayList<>(10);

        // A status outside the five codes adds nothing and installs no listener.
        switch (callBack.getStatus()) {
            // 我的余额
            case MY_POCKET_MONEY_STATUS:
                MyPocketMoneyHistroyEntity myPocketMoneyHistroyEntity = FastJsonUtil.fromBean(jsonText, MyPocketMoneyHistroyEntity.class);
                List<MyPocketMoneyHistroyEntity.ObjBean.RecordsBean> recordsBeansList = myPocketMoneyHistroyEntity
                        .getObj().getRecords();
                for (MyPocketMoneyHistroyEntity.ObjBean.RecordsBean recordsBean : recordsBeansList) {
                    dataList.add(recordsBean);
                    requestList.add(recordsBean);
                }
                // The display is set before notifyDataSetChanged because the adapter's initItem
                // switches on its status to cast each row's bean.
                pullToRefreshAdapter.setButtonDisplay(new PullToRefreshArgs.MyPmoneyButtonDisplay());
                pullToRefreshAdapter.notifyDataSetChanged();
                PullToRefreshArgs.BaseRefreshListener myPmoneyBaseRefreshListener = new PullToRefreshArgs.BaseRefreshListener(this);
                // The refresh listener is installed here, after a response has arrived, and a new
                // one replaces it on every response.
                pullRefreshRlt.setOnRefreshListener(myPmoneyBaseRefreshListener);
                break;
            // 我的投资获利
            case MY_PRINCIPAL_STATUS:
                MyPrincipalEntity myPrincipalEntity = FastJsonUtil.fromBean(jsonText, MyPrincipalEntity.class);
                List<MyPrincipalEntity.ObjBean.RecordsBean> principalList = myPrincipalEntity.getObj().getRecords();
                for (MyPrincipalEntity.ObjBean.RecordsBean recordsBean : principalList) {
                    dataList.add(recordsBean);
                    requestList.add(recordsBean);
                }
                pullToRefreshAdapter.setButtonDisplay(new PullToRefreshArgs.MyPrincipalButtonDisplay());
                pullToRefreshAdapter.notifyDataSetChanged();
                PullToRefreshArgs.BaseRefreshListener myPrincipalBaseRefreshListener = new PullToRefreshArgs.BaseRefreshListener(this);
                pullRefreshRlt.setOnRefreshListener(myPrincipalBaseRefreshListener);
                break;
            // 我的购买记录
            case PURCHASE_HISTROY_STATUS:
                PurchaseHistroyEntity purchaseHistroyEntity = FastJsonUtil.fromBean(jsonText, PurchaseHistroyEntity.class);
                List<PurchaseHistroyEntity.ObjBean.RecordsBean> purchaseHistroyList = purchaseHistroyEntity.getObj().getRecords();
                for (PurchaseHistroyEntity.ObjBean.RecordsBean recordsBean : purchaseHistroyList) {
                    dataList.add(recordsBean);
                    requestList.add(recordsBean);
                }
                pullToRefreshAdapter.setButtonDisplay(new PullToRefreshArgs.PurchaseHistroyButtonDisplay());
                pullToRefreshAdapter.notifyDataSetChanged();
                PullToRefreshArgs.BaseRefreshListener purchaseHistroyBaseRefreshListener = new PullToRefreshArgs.BaseRefreshListener(this);
                pullRefreshRlt.setOnRefreshListener(purchaseHistroyBaseRefreshListener);
                break;
            // 我拥有的域名
            case HAVE_DOMAIN_STATUS:
                HaveDomainEntity haveDomainEntity = FastJsonUtil.fromBean(jsonText, HaveDomainEntity.class);
                List<HaveDomainEntity.ObjBean.RecordsBean> haveDomainList = haveDomainEntity.getObj().getRecords();
                for (HaveDomainEntity.ObjBean.RecordsBean recordsBean : haveDomainList) {
                    dataList.add(recordsBean);
                    requestList.add(recordsBean);
                }
                pullToRefreshAdapter.setButtonDisplay(new PullToRefreshArgs.HaveDomainButtonDisplay());
                pullToRefreshAdapter.notifyDataSetChanged();
                PullToRefreshArgs.BaseRefreshListener haveDomainBaseRefreshListener = new PullToRefreshArgs.BaseRefreshListener(this);
                pullRefreshRlt.setOnRefreshListener(haveDomainBaseRefreshListener);
                break;
            // 退租
            case RETRUN_DOMAIN_STATUS:
                RetrunDomainEntity retrunDomainEntity = FastJsonUtil.fromBean(jsonText, RetrunDomainEntity.class);
                List<RetrunDomainEntity.ObjBean.RecordsBean> returnDomainList = retrunDomainEntity.getObj().getRecords();
                for (RetrunDomainEntity.ObjBean.RecordsBean recordsBean : returnDomainList) {
                    dataList.add(recordsBean);
                    requestList.add(recordsBean);
                }

                pullToRefreshAdapter.setButtonDisplay(new PullToRefreshArgs.RetrunDomainButtonDisplay());
                pullToRefreshAdapter.notifyDataSetChanged();
                PullToRefreshArgs.BaseRefreshListener returnDomainBaseRefreshListener =
                        new PullToRefreshArgs.BaseRefreshListener(this);
                pullRefreshRlt.setOnRefreshListener(returnDomainBaseRefreshListener);
                break;
        }

        // A short page means there is no more: 7 records set isLoadMore false and the next pull-up
        // only shows a toast, while exactly 10 records leave it true and allow one more request,
        // which may come back empty.
        if (requestList.size() < 10) {
            isLoadMore = false;
        }
        requestList.clear();
        // The no-data text replaces the list the first time a response leaves dataList empty, and
        // isFirst then turns false so later empty results keep the list layout; if the first page
        // has records, isFirst stays true and a later empty refresh still shows the text.
        if (isFirst && CollectionUtil.isEmpty(dataList)) {
            noDataTv.setVisibility(View.VISIBLE);
            pullRefreshRlt.setVisibility(View.GONE);
            isFirst = false;
        } else {
            noDataTv.setVisibility(View.GONE);
            pullRefreshRlt.setVisibility(View.VISIBLE);
        }

    }

    public void request() {
        // Cleared first so keys of the previous call don't carry over; pageNo and pageSize are put
        // after the callback's map, so they override any such keys in it.
        requestArgsMap.clear();
        requestArgsMap.putAll(callBack.getRequestArgsMap());
        requestArgsMap.put("pageNo", index);
        requestArgsMap.put("pageSize", count);
        presenter.request(callBack.getRequestUrl(), requestArgsMap, callBack.getIsGet());
    }

    /**
     * Detaching stops the pending response from reaching this destroyed view. Clearing the static
     * list drops the callback handed over by start(), unless the screen is only being recreated.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {// 中断请求
            presenter.detachView();
        }

        if (isFinishing() && !CollectionUtil.isEmpty(CALLBACK_LIST)) {
            CALLBACK_LIST.clear();
        }
        if (callBack != null) {
            callBack = null;
        }

        // dataList is also the adapter's list, so this empties the adapter's data as well.
        if (!CollectionUtil.isEmpty(dataList)) {
            dataList.clear();
        }
        if (pullToRefreshAdapter != null) {
            pullToRefreshAdapter = null;
        }
    }

    /**
     * Describes one list screen: getStatus must return one of the five status codes, and the
     * argument map is copied into every page request.
     */
    public interface CallBack extends Serializable {
        int getStatus();

        String getTitle();

        // 请求参数
        Map<String, Object> getRequestArgsMap();

        // 请求方式
        boolean getIsGet();

        // 请求地址
        String getRequestUrl();

    }
}
