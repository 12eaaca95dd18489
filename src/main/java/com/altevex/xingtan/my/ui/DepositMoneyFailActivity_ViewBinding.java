/*
 * Looks up the date and reason text views of DepositMoneyFailActivity by id and stores them in its
 * fields; unbind sets them back to null.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class DepositMoneyFailActivity_ViewBinding implements Unbinder {
    private DepositMoneyFailActivity target;

    @UiThread
    public DepositMoneyFailActivity_ViewBinding(DepositMoneyFailActivity target) {
        // Without an explicit root view, the views are searched for in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositMoneyFailActivity_ViewBinding(DepositMoneyFailActivity target, View source) {
        this.target = target;

        // Throws when the id is missing from the layout or the view is not a TextView, naming the
        // field in the message.
        target.depositDateTv = Utils.findRequiredViewAsType(source, R.id.deposit_date_tv, "field 'depositDateTv'", TextView.class);
        target.depositContentTv = Utils.findRequiredViewAsType(source, R.id.deposit_content_tv, "field 'depositContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositMoneyFailActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depositDateTv = null;
        target.depositContentTv = null;
    }
}
