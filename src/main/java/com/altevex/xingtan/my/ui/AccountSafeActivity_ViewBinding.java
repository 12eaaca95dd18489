/*
 * Attaches AccountSafeActivity to the views under a given root: the constructor fills the
 * activity's field and wires the rows, and unbind undoes both. Each row view is kept in its own
 * field only so unbind can remove its listener later. A required id missing from the root makes
 * its lookup throw, so the activity's content must be set before binding runs.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the mobile number text of AccountSafeActivity and sends the three rows to onClick.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view2131297556;

  private View view2131296354;

  private View view2131296908;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.accountPnumberTv = Utils.findRequiredViewAsType(source, R.id.account_pnumber_tv, "field 'accountPnumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_verify_rlt, "method 'onClick'");
    view2131297556 = view;
    // The debouncing listener ignores a second click that arrives before it is re-enabled on the
    // main looper, so a double tap reaches onClick once; every row ends in the same onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pnumber_rlt, "method 'onClick'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd_rlt, "method 'onClick'");
    view2131296908 = view;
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
    AccountSafeActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountPnumberTv = null;

    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
