/*
 * Binds the five switch fields of PrivateSettingActivity to their views by id, and clears them
 * again in unbind. Utils.findRequiredViewAsType throws when a view is missing or of another type,
 * naming the field in its message.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.suke.widget.SwitchButton;

/**
 *  隐私 辅助
 */
public class PrivateSettingActivity_ViewBinding implements Unbinder {
    private PrivateSettingActivity target;

    @UiThread
    public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target, View source) {
        this.target = target;

        target.addAccountBt = Utils.findRequiredViewAsType(source, R.id.add_account_bt, "field 'addAccountBt'", SwitchButton.class);
        target.addCallingCardBt = Utils.findRequiredViewAsType(source, R.id.add_calling_card_bt, "field 'addCallingCardBt'", SwitchButton.class);
        target.addPnumberBt = Utils.findRequiredViewAsType(source, R.id.add_pnumber_bt, "field 'addPnumberBt'", SwitchButton.class);
        target.fdAccountBt = Utils.findRequiredViewAsType(source, R.id.account_fd_bt, "field 'fdAccountBt'", SwitchButton.class);
        target.fdPnumberBt = Utils.findRequiredViewAsType(source, R.id.pnumber_fd_bt, "field 'fdPnumberBt'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw the IllegalStateException above.
        this.target = null;
        target.addAccountBt = null;
        target.addCallingCardBt = null;
        target.addPnumberBt = null;
        target.fdAccountBt = null;
        target.fdPnumberBt = null;
    }
}
