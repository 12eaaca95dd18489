/*
 * Looks up the three views of DepositMoneyDetailsActivity by id and stores them in its fields;
 * unbind sets them back to null.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DepositMoneyDetailsActivity_ViewBinding implements Unbinder {
    private DepositMoneyDetailsActivity target;

    @UiThread
    public DepositMoneyDetailsActivity_ViewBinding(DepositMoneyDetailsActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositMoneyDetailsActivity_ViewBinding(DepositMoneyDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted field name is used in that failure message.
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.robredPacketRlt = Utils.findRequiredViewAsType(source, R.id.robred_packet_rlt, "field 'robredPacketRlt'", TwinklingRefreshLayout.class);
        target.robredPacketHistroyLiv = Utils.findRequiredViewAsType(source, R.id.robred_packet_histroy_liv, "field 'robredPacketHistroyLiv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositMoneyDetailsActivity target = this.target;
        // Bindings may be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataTv = null;
        target.robredPacketRlt = null;
        target.robredPacketHistroyLiv = null;
    }
}
