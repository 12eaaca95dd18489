/*
 * Binds MyPocketMoneyActivity to its layout. moneyTv gets the money_tv text,
 * tv_refund_project_title becomes both the refundProjectTitleTv field and a click source, and
 * recharge_bt and withdraw_cash_bt only forward clicks. All three clickable views call the same
 * target.onClick, so that method must tell them apart by the view it receives. unbind clears the
 * two activity fields, then detaches the three listeners.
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
 * Binds the balance text and the toolbar action (零钱明细), and sends clicks of recharge_bt,
 * tv_refund_project_title and withdraw_cash_bt to onClick.
 */
public class MyPocketMoneyActivity_ViewBinding implements Unbinder {
  private MyPocketMoneyActivity target;

  private View view2131297284;
  private View view2131296708;
  private View view2131296709;

  @UiThread
  public MyPocketMoneyActivity_ViewBinding(MyPocketMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPocketMoneyActivity_ViewBinding(final MyPocketMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // One lookup serves both the field and the listener, and castView then checks that the found
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    view2131297284 = view;
    // A click arriving before the reset posted to the main thread has run is dropped, and that
    // flag is shared with the other listeners here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_bt, "method 'onClick'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_cash_bt, "method 'onClick'");
    view2131296709 = view;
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
    MyPocketMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.moneyTv = null;
    target.refundProjectTitleTv = null;

    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
