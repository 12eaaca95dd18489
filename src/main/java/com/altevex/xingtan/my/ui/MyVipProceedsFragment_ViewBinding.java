/*
 * Binds MyVipProceedsFragment's list view for ButterKnife. The constructor finds
 * processds_content_liv in the given view and stores it in the fragment's field, and unbind clears
 * that field again. A second unbind throws IllegalStateException, because the first one nulls
 * target.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MyVipProceedsFragment_ViewBinding implements Unbinder {
    private MyVipProceedsFragment target;

    @UiThread
    public MyVipProceedsFragment_ViewBinding(MyVipProceedsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or not a ListView, and the quoted
        // field name appears in that error.
        target.processdsContentLiv = Utils.findRequiredViewAsType(source,
                R.id.processds_content_liv, "field 'processdsContentLiv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipProceedsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.processdsContentLiv = null;
    }
}
