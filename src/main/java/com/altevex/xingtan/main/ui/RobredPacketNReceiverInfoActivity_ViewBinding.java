/*
 * Binds the receiver-info activity's two header text views, the receiver list and the no-history
 * text to views found by id, and clears those fields on unbind.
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

public class RobredPacketNReceiverInfoActivity_ViewBinding implements Unbinder {
	private RobredPacketNReceiverInfoActivity target;

	@UiThread
	public RobredPacketNReceiverInfoActivity_ViewBinding(RobredPacketNReceiverInfoActivity target) {
		// The one-argument form searches the activity's whole window through its decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RobredPacketNReceiverInfoActivity_ViewBinding(
			RobredPacketNReceiverInfoActivity target, View source) {
		this.target = target;

		// A missing id or a view of the wrong class raises an error naming the field, so these ids
		// must match the layout.
		target.receiveNumberTv = Utils.findRequiredViewAsType(source,
				R.id.receive_number_tv, "field 'receiveNumberTv'", TextView.class);
		target.altogetherMoneyTv = Utils.findRequiredViewAsType(source,
				R.id.altogether_money_tv, "field 'altogetherMoneyTv'", TextView.class);
		target.receivePinfoLiv = Utils.findRequiredViewAsType(source,
				R.id.receive_pinfo_liv, "field 'receivePinfoLiv'", ListView.class);
		target.noFindHistroyTv = Utils.findRequiredViewAsType(source,
				R.id.no_find_histroy_tv, "field 'noFindHistroyTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RobredPacketNReceiverInfoActivity target = this.target;
		// Unbinding twice throws, since target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.receiveNumberTv = null;
		target.altogetherMoneyTv = null;
		target.receivePinfoLiv = null;
		target.noFindHistroyTv = null;
	}
}
