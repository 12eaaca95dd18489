/*
 * Attaches BecomeVipActivity to the views under a root: the web view goes into the activity's
 * field, and the button gets a debouncing listener that calls onClick. unbind clears the field,
 * removes the listener and throws if the bindings were already cleared.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the introduction web view of BecomeVipActivity; the become-VIP button has a click handler only.
 */
public class BecomeVipActivity_ViewBinding implements Unbinder {
  private BecomeVipActivity target;

  private View view2131296560;

  @UiThread
  public BecomeVipActivity_ViewBinding(BecomeVipActivity target) {
    // Binding against the decor view needs the activity's content already set, otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeVipActivity_ViewBinding(final BecomeVipActivity target, View source) {
    this.target = target;

    View view;
    target.summaryContentWebView = Utils.findRequiredViewAsType(source, R.id.vip_summary_content_wv, "field 'summaryContentWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.become_vip_bt, "method 'onClick'");
    view2131296560 = view;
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
    BecomeVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means any later unbind call fails at the check above.
    this.target = null;

    target.summaryContentWebView = null;

    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
