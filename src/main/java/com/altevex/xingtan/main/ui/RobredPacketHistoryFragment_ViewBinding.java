/*
 * Binds the fragment's four view fields to views found in its inflated layout and clears those
 * fields again on unbind.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RobredPacketHistoryFragment_ViewBinding implements Unbinder {
	private RobredPacketHistoryFragment target;

	@UiThread
	public RobredPacketHistoryFragment_ViewBinding(RobredPacketHistoryFragment target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type, so the layout and these fields must stay in step.
		target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
		target.robredPacketRlt = Utils.findRequiredViewAsType(source, R.id.robred_packet_rlt, "field 'robredPacketRlt'", TwinklingRefreshLayout.class);
		target.robredPacketHistroyLiv = Utils.findRequiredViewAsType(source, R.id.robred_packet_histroy_liv, "field 'robredPacketHistroyLiv'", ListView.class);
		target.aggregateAmountTv = Utils.findRequiredViewAsType(source, R.id.aggregate_amount_tv, "field 'aggregateAmountTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RobredPacketHistoryFragment target = this.target;
		// A second unbind throws, since target is dropped on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the fields are cleared; the views themselves are left as they are.
		target.noDataTv = null;
		target.robredPacketRlt = null;
		target.robredPacketHistroyLiv = null;
		target.aggregateAmountTv = null;
	}
}
