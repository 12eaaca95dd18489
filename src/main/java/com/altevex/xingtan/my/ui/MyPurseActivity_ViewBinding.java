/*
 * Wires seven views of MyPurseActivity to its one onClick: my_purse_clt, glance_purse_rlt,
 * small_change_rlt, shared_money_rlt, pay_pwd_setting, my_diamonds_rlt and my_blacks_card_rlt.
 * Nothing is written into the activity. Each view found is kept in a field of this binding so
 * unbind can take its listener off again. All listeners are DebouncingOnClickListener instances,
 * so they share one enable flag, and only one of these clicks gets through before the main thread
 * re-enables it.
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
 * Sends the clicks of the seven views in MyPurseActivity's @OnClick list to onClick. No view is
 * kept in a field. glance_purse_rlt is bound like the others; onClick has no case for it.
 */
public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  private View view2131296715;
  private View view2131296549;
  private View view2131296716;
  private View view2131296717;
  private View view2131296720;
  private View view2131296718;
  private View view2131296719;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // Uses the window's decor view as the search root, so call this after setContentView or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only shapes the exception message when my_purse_clt is missing; it has no
    // effect on the binding.
    view = Utils.findRequiredView(source, R.id.my_purse_clt, "method 'onClick'");
    view2131296715 = view;
    // Because target is final and captured here, the view keeps the activity reachable until
    // unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.glance_purse_rlt, "method 'onClick'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_change_rlt, "method 'onClick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shared_money_rlt, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd_setting, "method 'onClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diamonds_rlt, "method 'onClick'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_blacks_card_rlt, "method 'onClick'");
    view2131296719 = view;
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
    // target is not copied into a local because no activity fields need clearing; the null check
    // still makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed in the same order the constructor set them, and each view field is
    // nulled right after, which releases the view too.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
