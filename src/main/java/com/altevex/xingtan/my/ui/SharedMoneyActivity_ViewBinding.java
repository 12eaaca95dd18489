/*
 * Connects the feedback screen's view fields to the views in the layout and sends clicks on the
 * explanation text and claim button to the activity's onClick. The constructor looks up each view
 * by id from the given root and fails if any is absent, so the layout must contain all seven.
 * unbind clears the seven fields and both click listeners. It may be called only once; a second
 * call throws.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.view.listview.ScrollRefreshLayout;

public class SharedMoneyActivity_ViewBinding implements Unbinder {
  private SharedMoneyActivity target;

  /**
   * Holds the explanation text view so unbind can remove its click listener.
   */
  private View view2131296542;

  /**
   * Holds the claim button so unbind can remove its click listener.
   */
  private View view2131296541;

  @UiThread
  public SharedMoneyActivity_ViewBinding(SharedMoneyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedMoneyActivity_ViewBinding(final SharedMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.noFindTv = Utils.findRequiredViewAsType(source, R.id.no_find_tv, "field 'noFindTv'", TextView.class);
    target.moneyHistroyLiv = Utils.findRequiredViewAsType(source, R.id.money_histroy_liv, "field 'moneyHistroyLiv'", ListView.class);
    target.moneyHistroySrlt = Utils.findRequiredViewAsType(source, R.id.money_histroy_srlt, "field 'moneyHistroySrlt'", ScrollRefreshLayout.class);
    target.stayGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.stay_get_money_tv, "field 'stayGetMoneyTv'", TextView.class);
    // Looked up once and used for both the field and the click listener; castView fails if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.get_money_explain_tv, "field 'getMoneyExplainTv' and method 'onClick'");
    target.getMoneyExplainTv = Utils.castView(view, R.id.get_money_explain_tv, "field 'getMoneyExplainTv'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_money_bt, "field 'getMoneyBt' and method 'onClick'");
    target.getMoneyBt = Utils.castView(view, R.id.get_money_bt, "field 'getMoneyBt'", Button.class);
    view2131296541 = view;
    // Debounced so rapid repeated taps on the claim button reach onClick once.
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
    SharedMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.noFindTv = null;
    target.moneyHistroyLiv = null;
    target.moneyHistroySrlt = null;
    target.stayGetMoneyTv = null;
    target.getMoneyExplainTv = null;
    target.getMoneyBt = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
