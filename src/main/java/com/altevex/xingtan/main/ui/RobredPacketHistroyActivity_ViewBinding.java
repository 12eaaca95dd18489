/*
 * Finds the close text view and the two history buttons in the activity's window and routes both
 * buttons' check changes to onRadioButtonCheckChanged; unbind undoes all of it.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class RobredPacketHistroyActivity_ViewBinding implements Unbinder {
	private RobredPacketHistroyActivity target;

	private View sendRobredHistoryBtView;
	private View getRobredHistoryBtView;

	@UiThread
	public RobredPacketHistroyActivity_ViewBinding(RobredPacketHistroyActivity target) {
		// With no view given, lookups search the whole window through its decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RobredPacketHistroyActivity_ViewBinding(final RobredPacketHistroyActivity target, View source) {
		this.target = target;

		target.finishTv = Utils.findRequiredViewAsType(source, R.id.finish_tv, "field 'finishTv'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.send_robred_history_bt, "method 'onRadioButtonCheckChanged'");
		// The button views are kept so that unbind can remove the listeners set here.
		sendRobredHistoryBtView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				// Fires on both checking and unchecking and passes the state through; the activity
				// filters out the unchecked events.
				target.onRadioButtonCheckChanged(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.get_robred_history_bt, "method 'onRadioButtonCheckChanged'");
		getRobredHistoryBtView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onRadioButtonCheckChanged(p0, p1);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RobredPacketHistroyActivity target = this.target;
		// Calling unbind twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Listeners are detached before the references are dropped, so a later check change no
		// longer reaches the activity.
		target.finishTv = null;

		((CompoundButton) sendRobredHistoryBtView).setOnCheckedChangeListener(null);
		sendRobredHistoryBtView = null;
		((CompoundButton) getRobredHistoryBtView).setOnCheckedChangeListener(null);
		getRobredHistoryBtView = null;
	}
}
