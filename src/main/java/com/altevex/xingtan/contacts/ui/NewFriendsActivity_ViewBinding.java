/*
 * Binds NewFriendsActivity's four annotated view fields to views found in a source view. If any
 * view is missing or has the wrong type, the lookup fails with an exception. unbind sets the
 * fields back to null and may be called only once.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
    // With no source given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target, View source) {
    this.target = target;

    target.refundProjectTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_project_title, "field 'refundProjectTv'", TextView.class);
    target.friendsInfoLiv = Utils.findRequiredViewAsType(source, R.id.friends_info_liv, "field 'friendsInfoLiv'", ListView.class);
    target.searchFriendsEdit = Utils.findRequiredViewAsType(source, R.id.search_friends_edit, "field 'searchFriendsEdit'", EditText.class);
    target.noFindHistroyTv = Utils.findRequiredViewAsType(source, R.id.no_find_histroy_tv, "field 'noFindHistroyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTv = null;
    target.friendsInfoLiv = null;
    target.searchFriendsEdit = null;
    target.noFindHistroyTv = null;
  }
}
