/*
 * Shows one paged red-packet history list; its endpoint, sort column, amount sign, detail flag and
 * status come from a FragmentArgsEntity in the arguments. initView builds the adapter over
 * dataList, and initData copies the arguments into it and sends the first request. The refresh
 * layout's pull-down and pull-up callbacks reset or advance the page and then call request again.
 * The presenter answers through showRobredPacketHistroy, which replaces dataList for a first page
 * and appends otherwise, and through showAggregateAmount, which fills in the total. startIndex,
 * size, isFirst and alsoFlag are the paging state shared between the callbacks and the result
 * handler.
 */
package com.altevex.xingtan.main.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.adapter.RobredPacketHistroyAdapter;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.main.contract.RobredPacketHistroyContract;
import com.altevex.xingtan.main.entity.RobredPacketHistroyEntity;
import com.altevex.xingtan.main.presenter.RobredPacketHistoryPresenter;
import com.altevex.xingtan.utils.CollectionUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:红包历史记录详情
 */

public class RobredPacketHistoryFragment extends BaseFragment
		implements RobredPacketHistroyContract.View {

	@BindView(R.id.no_data_tv)
	TextView noDataTv;
	@BindView(R.id.robred_packet_rlt)
	TwinklingRefreshLayout robredPacketRlt;
	@BindView(R.id.robred_packet_histroy_liv)
	ListView robredPacketHistroyLiv;
	@BindView(R.id.aggregate_amount_tv)
	TextView aggregateAmountTv;


	/**
	 * One-based page number sent as pageNo; it is reset to 1 on refresh and raised by one on each
	 * load-more.
	 */
	private int startIndex = 1;
	private int size = 10;
	private RobredPacketHistroyContract.Presenter presenter = new RobredPacketHistoryPresenter<>();
	List<RobredPacketHistroyEntity.ObjBean.RecordsBean> dataList = new ArrayList<>();
	private RobredPacketHistroyAdapter adapter;
	RobredPacketHistroyActivity.FragmentArgsEntity fragmentArgsEntity = new RobredPacketHistroyActivity.FragmentArgsEntity();
	private String url;
	private String orderBy;
	private String optionText;
	private boolean isDetails;
	/**
	 * isFirst means the next result replaces the list instead of appending to it; alsoFlag stays
	 * true until a page shorter than size arrives.
	 */
	private boolean isFirst = true;
	private boolean alsoFlag = true;
	public static final String REQUEST_URL = "request_url";

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_robred_packet_send_histroy;
	}

	@Override
	protected void initData() {
		presenter.init(this);

		// The key matches the literal the activity uses, and adapter must already exist from
		// initView, or the setters below fail on null.
		fragmentArgsEntity = (RobredPacketHistroyActivity.FragmentArgsEntity) getArguments().getSerializable(REQUEST_URL);
		url = fragmentArgsEntity.url;
		orderBy = fragmentArgsEntity.orderBy;
		optionText = fragmentArgsEntity.optionText;
		isDetails = fragmentArgsEntity.isDetails;
		adapter.setOptionText(optionText);
		adapter.setIsDetails(isDetails);
		adapter.setStatus(fragmentArgsEntity.status);
		request();


	}

	@Override
	protected void initView() {
		dataList = new ArrayList<>(0);
		adapter = new RobredPacketHistroyAdapter(getActivity(), dataList);
		robredPacketHistroyLiv.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		robredPacketRlt.setOnRefreshListener(refurbishListenerAdapter);
	}

	@Override
	public void showRobredPacketHistroy(List<RobredPacketHistroyEntity.ObjBean.RecordsBean> recordsList) {
		// A null list leaves the views and the refresh spinner untouched.
		if (recordsList != null) {
			if (!CollectionUtil.isEmpty(recordsList)) {
				if (noDataTv.getVisibility() != View.GONE) {
					noDataTv.setVisibility(View.GONE);
				}
				if (robredPacketRlt.getVisibility() != View.VISIBLE) {
					robredPacketRlt.setVisibility(View.VISIBLE);
				}
			}
			// After a refresh the list is replaced and the pull-down spinner stopped; otherwise
			// the page is appended and the load-more spinner stopped.
			if (isFirst) {
				isFirst = false;
				dataList.clear();
				dataList.addAll(recordsList);
				robredPacketRlt.finishRefreshing();
			} else {
				robredPacketRlt.finishLoadmore();
				dataList.addAll(recordsList);
			}
			// A short page ends paging: with size 10, a reply of 7 records (or 0) clears alsoFlag,
			// so the next pull-up only shows the last-page toast.
			if (recordsList.size() < size) {
				alsoFlag = false;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showAggregateAmount(String aggregateAmount) {
		aggregateAmountTv.setText(OtherUtil.checkEmptyDefault(aggregateAmount));
	}

	private RefreshListenerAdapter refurbishListenerAdapter = new RefreshListenerAdapter() {
		@Override
		public void onRefresh(TwinklingRefreshLayout refreshLayout) {
			startIndex = 1;
			size = 10;
			isFirst = true;
			alsoFlag = true;
			request();
		}

		@Override
		public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
			if (!alsoFlag) {
				ToastUtil.showCentertoast("已是最后一页");
				robredPacketRlt.finishLoadmore();
			} else {
				startIndex = startIndex + 1;
				size = 10;
				request();
			}
		}
	};

	public void request() {
		// The shared map is cleared first so keys from an earlier call do not carry over.
		requestArgsMap.clear();
		requestArgsMap.put("pageNo", startIndex);
		requestArgsMap.put("pageSize", size);
		requestArgsMap.put("orderBy", orderBy);
		requestArgsMap.put("order", "desc");
		presenter.sendRobredPacketHistroy(requestArgsMap, url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!CollectionUtil.isEmpty(requestArgsMap)) {
			requestArgsMap.clear();
		}
		if (!CollectionUtil.isEmpty(dataList)) {
			dataList.clear();
			dataList = null;
		}
		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		if (fragmentArgsEntity != null) {
			fragmentArgsEntity = null;
		}
		if (refurbishListenerAdapter != null) {
			refurbishListenerAdapter = null;
		}
	}
}
