/*
 * Binds the card list, the empty-state text and the title action text into MyBackCardsListActivity
 * fields. It also routes taps on the title text to the activity's onClick. unbind clears the
 * fields and removes the click listener.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MyBackCardsListActivity_ViewBinding implements Unbinder {
  private MyBackCardsListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View refundProjectTitleView;

  @UiThread
  public MyBackCardsListActivity_ViewBinding(MyBackCardsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBackCardsListActivity_ViewBinding(final MyBackCardsListActivity target, View source) {
    this.target = target;

    View view;
    target.blackCardsListLiv = Utils.findRequiredViewAsType(source, R.id.black_cards_list_liv, "field 'blackCardsListLiv'", ListView.class);
    target.noFindBindingBackCardTv = Utils.findRequiredViewAsType(source, R.id.no_find_binding_back_card_tv, "field 'noFindBindingBackCardTv'", TextView.class);
    // One lookup serves both the field and the click handler: the view is cast for
    // refundProjectTitleTv and reused as the listener's target.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    refundProjectTitleView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards the view to the
    // activity.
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
    MyBackCardsListActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blackCardsListLiv = null;
    target.noFindBindingBackCardTv = null;
    target.refundProjectTitleTv = null;

    // Removing the listener stops the view from holding the activity through the anonymous class
    // after unbinding.
    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
  }
}
