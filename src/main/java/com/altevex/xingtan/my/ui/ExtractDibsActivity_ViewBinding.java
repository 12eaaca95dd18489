/*
 * Connects an ExtractDibsActivity to its layout. The constructor looks up the seven view fields by
 * id, and for the four clickable views it installs listeners that forward to the activity's
 * onClick, which then switches on the view id. The clickable views are kept in fields so unbind
 * can detach their listeners and null every activity field it set. Unbind may run only once.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class ExtractDibsActivity_ViewBinding implements Unbinder {
    private ExtractDibsActivity target;

    private View view2131296410;
    private View view2131297284;
    private View view2131296321;
    private View view2131296506;

    @UiThread
    public ExtractDibsActivity_ViewBinding(ExtractDibsActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractDibsActivity_ViewBinding(final ExtractDibsActivity target, View source) {
        this.target = target;

        View view;
        target.extractMoneyEdit = Utils.findRequiredViewAsType(source, R.id.extract_money_edit, "field 'extractMoneyEdit'", EditText.class);
        target.extractMoneyToastTv = Utils.findRequiredViewAsType(source, R.id.extract_money_toast_tv, "field 'extractMoneyToastTv'", TextView.class);
        target.poundageLowestToastTv = Utils.findRequiredViewAsType(source, R.id.poundage_lowest_toast_tv, "field 'poundageLowestToastTv'", TextView.class);
        target.payToastTv = Utils.findRequiredViewAsType(source, R.id.pay_toast_tv, "field 'payToastTv'", TextView.class);
        // confirm_bt is both a field and a click target, so one lookup serves both the cast to
        // Button and the listener.
        view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'onClick'");
        target.confirmBt = Utils.castView(view, R.id.confirm_bt, "field 'confirmBt'", Button.class);
        view2131296410 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.goAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.go_account_money_tv, "field 'goAccountMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
        target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
        view2131297284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // all_extract_tv and extract_dibs_clt have no activity fields; only their views are kept
        // so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.all_extract_tv, "method 'onClick'");
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.extract_dibs_clt, "method 'onClick'");
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractDibsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as released before the activity's fields are
        // nulled.
        this.target = null;
        target.extractMoneyEdit = null;
        target.extractMoneyToastTv = null;
        target.poundageLowestToastTv = null;
        target.payToastTv = null;
        target.confirmBt = null;
        target.goAccountMoneyTv = null;
        target.refundProjectTitleTv = null;

        // Listeners are removed from the stored views because each anonymous listener holds the
        // activity through target.
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
    }
}
