/*
 * Shows one red packet's header figures and the list of people who received it. start passes the
 * packet id and two display texts in the Intent, and initView puts the texts in the header.
 * initData builds the adapter over recordsList and asks the presenter for the receiver page sorted
 * by receive time, newest first. The presenter calls back showDataInfo, which switches between the
 * list and the no-history text and appends records to the list the adapter already holds.
 */
package com.altevex.xingtan.main.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.adapter.RobredPacketNReceiverInfoAdapter;
import com.altevex.xingtan.main.contract.RobredPacketNReceiverInfoContract;
import com.altevex.xingtan.main.entity.RobredPacketNReceiverInfoEntity;
import com.altevex.xingtan.main.presenter.RobredPacketNReceiverInfoPresenter;
import com.altevex.xingtan.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:收到的红包详情
 */

public class RobredPacketNReceiverInfoActivity extends BaseActivity implements RobredPacketNReceiverInfoContract.View {

	@BindView(R.id.receive_number_tv)
	TextView receiveNumberTv;
	@BindView(R.id.altogether_money_tv)
	TextView altogetherMoneyTv;
	@BindView(R.id.receive_pinfo_liv)
	ListView receivePinfoLiv;
	@BindView(R.id.no_find_histroy_tv)
	TextView noFindHistroyTv;

	private RobredPacketNReceiverInfoContract.Presenter presenter;
	private RobredPacketNReceiverInfoAdapter robredPacketNReceiverInfoAdapter;
	private List<RobredPacketNReceiverInfoEntity.ObjBean.RecordsBean> recordsList = new ArrayList<>();
	public static final String ROBRED_PACKET_ID_KEY = "robred_packet_id";
	public static final String AGGREGATE_AMOUNT_KEY = "aggregate_amount";
	public static final String PNUMBER_SCALE_KEY = "pnumber_scale";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_robred_packet_nreceiver_info;
	}

	public static void start(Context context, int robredId, String numberScaleText, String aggregateAmountText) {
		Intent intent = new Intent(context, RobredPacketNReceiverInfoActivity.class);
		intent.putExtra(ROBRED_PACKET_ID_KEY, robredId);
		// The two texts are stored under crossed keys, and initView reads them crossed again, so
		// numberScaleText ends up in receiveNumberTv and aggregateAmountText in altogetherMoneyTv;
		// changing only one side swaps the header.
		intent.putExtra(AGGREGATE_AMOUNT_KEY, numberScaleText);
		intent.putExtra(PNUMBER_SCALE_KEY, aggregateAmountText);
		context.startActivity(intent);
	}


	@Override
	protected void initView() {
		setToolbarTitle("红包详情");

		Intent intent = getIntent();
		receiveNumberTv.setText(intent.getStringExtra(AGGREGATE_AMOUNT_KEY));
		altogetherMoneyTv.setText(intent.getStringExtra(PNUMBER_SCALE_KEY));
	}

	@Override
	protected void initData() {
		// A missing id falls back to 0 and is still sent.
		int reobredPacketId = getIntent().getIntExtra(ROBRED_PACKET_ID_KEY, 0);
		robredPacketNReceiverInfoAdapter = new RobredPacketNReceiverInfoAdapter(mContext, recordsList);
		receivePinfoLiv.setAdapter(robredPacketNReceiverInfoAdapter);

		presenter = new RobredPacketNReceiverInfoPresenter<>();
		presenter.init(this);

		//请求接口
		requestArgsMap.clear();
		requestArgsMap.put("id", reobredPacketId);
		// Only one page is requested, with paging values from Constant; no further page is loaded.
		requestArgsMap.put("pageNo", Constant.ApplicationVariable.PAGE_NO);
		requestArgsMap.put("pageSize", Constant.ApplicationVariable.PAGE_SIZE);
		requestArgsMap.put("orderBy", "get_red_packet_time");
		requestArgsMap.put("order", "desc");
		presenter.request(requestArgsMap);
	}

	@Override
	public void showDataInfo(RobredPacketNReceiverInfoEntity.ObjBean objBean) {
		if (objBean != null) {
			List<RobredPacketNReceiverInfoEntity.ObjBean.RecordsBean> recordsInfoList = objBean.getRecords();
			// An empty record list shows the no-history text and hides the list; a null objBean
			// changes nothing.
			if (CollectionUtil.isEmpty(recordsInfoList)) {
				noFindHistroyTv.setVisibility(View.VISIBLE);
				receivePinfoLiv.setVisibility(View.GONE);
			} else {
				noFindHistroyTv.setVisibility(View.GONE);
				receivePinfoLiv.setVisibility(View.VISIBLE);
				// The adapter was built on this same list object, so appending here and notifying
				// is enough to refresh it.
				recordsList.addAll(recordsInfoList);
				robredPacketNReceiverInfoAdapter.notifyDataSetChanged();
			}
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
		if (robredPacketNReceiverInfoAdapter != null) {
			robredPacketNReceiverInfoAdapter = null;
		}
		if (recordsList != null) {
			recordsList.clear();
			recordsList = null;
		}
	}
}
