/*
 * Binds SettingApplicationActivity. cacheSizeTv receives the cache_size_tv TextView, and seven
 * setting rows (introduce, clear cache, help, account safe, message, quit and private) get
 * debouncing listeners that all call target.onClick. Only the text view is written into the
 * activity; the rows are held in this binding's fields only so unbind can remove their listeners.
 * unbind clears cacheSizeTv, then detaches and drops each row in the order it was bound.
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
 * Binds the cache size text and sends the seven setting rows to onClick; the rows get no fields.
 */
public class SettingApplicationActivity_ViewBinding implements Unbinder {
  private SettingApplicationActivity target;

  private View view2131296817;

  private View view2131297534;

  private View view2131296960;

  private View view2131296499;

  private View view2131296829;

  private View view2131296626;

  private View view2131297385;

  @UiThread
  public SettingApplicationActivity_ViewBinding(SettingApplicationActivity target) {
    // Searches the window's decor view, so the activity must have set its content view; a missing
    // row id aborts the constructor with IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingApplicationActivity_ViewBinding(final SettingApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    // The quoted description only appears in the exception message, and only when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.introduce_setting_rlt, "method 'onClick'");
    view2131296817 = view;
    // Clicks that land before the main-thread reset has run are ignored, and the flag is shared
    // with every other row, so only one tap reaches onClick before each reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_rlt, "method 'onClick'");
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_setting_rlt, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_rlt, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_setting_rlt, "method 'onClick'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_rlt, "method 'onClick'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_setting_rlt, "method 'onClick'");
    view2131297385 = view;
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
    SettingApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup is what makes a second unbind throw at the check above.
    this.target = null;

    target.cacheSizeTv = null;

    // Every listener captured target, so each one must be removed for the rows to stop referencing
    // the activity.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
  }
}
