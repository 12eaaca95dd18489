/*
 * Wires five views of MyPrincipalActivity (gain_profit_rlt, have_domain_rlt, return_domain_rlt,
 * principal_mall_rlt and purchase_histroy_rlt) to the activity's single onClick through debouncing
 * listeners. None of them is stored in the activity, so this binding's fields are the only
 * references it keeps, and unbind uses them to remove each listener. The views are looked up in
 * the order written, and the first missing id stops the constructor with an IllegalStateException.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Sends the clicks of the five leader rows to onClick. No view is kept in a field.
 */
public class MyPrincipalActivity_ViewBinding implements Unbinder {
  private MyPrincipalActivity target;

  private View view2131296710;
  private View view2131296712;
  private View view2131296713;
  private View view2131296714;
  private View view2131296711;

  @UiThread
  public MyPrincipalActivity_ViewBinding(MyPrincipalActivity target) {
    // The decor view is searched, so the layout must be inflated into the window before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrincipalActivity_ViewBinding(final MyPrincipalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gain_profit_rlt, "method 'onClick'");
    view2131296710 = view;
    // The anonymous listener captures target, which is why unbind must clear every listener to
    // stop the views from holding the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_domain_rlt, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_domain_rlt, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.principal_mall_rlt, "method 'onClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_histroy_rlt, "method 'onClick'");
    view2131296711 = view;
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
    // There are no activity fields to clear, so target is checked and nulled in place; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
