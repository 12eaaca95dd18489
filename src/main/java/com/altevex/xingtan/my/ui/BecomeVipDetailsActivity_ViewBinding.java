/*
 * Ties BecomeVipDetailsActivity to its layout. The constructor copies two views into the
 * activity's fields and puts debouncing listeners on pay_vip_bt and become_vip_details_clt, both
 * forwarding to target.onClick. Those two views are kept here only so unbind can remove their
 * listeners and drop the references.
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
 * Binds the condition text and the amount field of BecomeVipDetailsActivity; the pay button and the
 * root layout route to onClick.
 */
public class BecomeVipDetailsActivity_ViewBinding implements Unbinder {
  private BecomeVipDetailsActivity target;

  private View view2131296573;

  private View view2131296453;

  @UiThread
  public BecomeVipDetailsActivity_ViewBinding(BecomeVipDetailsActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run first. Any
    // missing id throws IllegalStateException naming the quoted field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeVipDetailsActivity_ViewBinding(final BecomeVipDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.vipConditionTv = Utils.findRequiredViewAsType(source, R.id.vip_condition_tv, "field 'vipConditionTv'", TextView.class);
    target.vipMoneyEdit = Utils.findRequiredViewAsType(source, R.id.vip_money_edit, "field 'vipMoneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_vip_bt, "method 'onClick'");
    view2131296573 = view;
    // A click that arrives before the debouncer's reset has run on the main thread is dropped, and
    // that flag is shared with the other listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_vip_details_clt, "method 'onClick'");
    view2131296453 = view;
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
    BecomeVipDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here rather than on
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipConditionTv = null;
    target.vipMoneyEdit = null;

    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
