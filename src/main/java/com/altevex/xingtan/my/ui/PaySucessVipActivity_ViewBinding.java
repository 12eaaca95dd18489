/*
 * Binds PaySucessVipActivity. extensionTntimateContentTv gets the extension_tntimate_content_tv
 * TextView, and pay_complete_bt forwards debounced clicks to target.onClick without being stored
 * in the activity.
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
 * Binds the promotion text of PaySucessVipActivity; the complete button has a click handler but no field.
 */
public class PaySucessVipActivity_ViewBinding implements Unbinder {
  private PaySucessVipActivity target;

  private View view2131297417;

  @UiThread
  public PaySucessVipActivity_ViewBinding(PaySucessVipActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucessVipActivity_ViewBinding(final PaySucessVipActivity target, View source) {
    this.target = target;

    View view;
    target.extensionTntimateContentTv = Utils.findRequiredViewAsType(source, R.id.extension_tntimate_content_tv, "field 'extensionTntimateContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_complete_bt, "method 'onClick'");
    view2131297417 = view;
    // Clicks that arrive before the debouncer's main-thread reset has run are dropped, so quick
    // repeated taps reach onClick once.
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
    PaySucessVipActivity target = this.target;
    // Throws on a second unbind because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extensionTntimateContentTv = null;

    // Removing the listener means the button no longer holds the captured activity.
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
  }
}
