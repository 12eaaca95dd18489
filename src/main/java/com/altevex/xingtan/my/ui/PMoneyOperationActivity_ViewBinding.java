/*
 * Binds PMoneyOperationActivity. moneyEdit and rechargeMoneyToastTv take the money_edit EditText
 * and the recharge_moeny_toast_Tv TextView, while confirm_bt and pmoney_operation_clt only forward
 * clicks to target.onClick through debouncing listeners. unbind clears both fields and both
 * listeners, and a second call throws.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the amount field and the label in front of it, and sends clicks of confirm_bt and of the
 * root pmoney_operation_clt to onClick.
 */
public class PMoneyOperationActivity_ViewBinding implements Unbinder {
  private PMoneyOperationActivity target;

  private View view2131296410;
  private View view2131296704;

  @UiThread
  public PMoneyOperationActivity_ViewBinding(PMoneyOperationActivity target) {
    // The single-argument form searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMoneyOperationActivity_ViewBinding(final PMoneyOperationActivity target, View source) {
    this.target = target;

    View view;
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    // A view of the wrong type under either id makes findRequiredViewAsType throw
    // IllegalStateException rather than return null.
    target.rechargeMoneyToastTv = Utils.findRequiredViewAsType(source, R.id.recharge_moeny_toast_Tv, "field 'rechargeMoneyToastTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'onClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pmoney_operation_clt, "method 'onClick'");
    view2131296704 = view;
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
    PMoneyOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject a second unbind.
    this.target = null;

    target.moneyEdit = null;
    target.rechargeMoneyToastTv = null;

    // Removing each listener releases the reference to the activity that the listener captured.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
