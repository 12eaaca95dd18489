/*
 * Binds BlacklistActivity's three annotated views from a root view and connects clicks on the
 * title text view to onClick. unbind reverses this and can run only once.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  private View refundProjectTitleView;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    // With no source given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    refundProjectTitleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noFindContactsTv = Utils.findRequiredViewAsType(source, R.id.no_find_contacts_tv, "field 'noFindContactsTv'", TextView.class);
    target.blackListMemberLiv = Utils.findRequiredViewAsType(source, R.id.blacklist_members_liv, "field 'blackListMemberLiv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTitleTv = null;
    target.noFindContactsTv = null;
    target.blackListMemberLiv = null;

    // Removing the listener stops the view from referring back to the activity.
    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
  }
}
