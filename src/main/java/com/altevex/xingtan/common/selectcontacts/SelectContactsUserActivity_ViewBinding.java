/*
 * Connects SelectContactsUserActivity's @BindView fields to views found by id and routes clicks on
 * the finish text view to its onClick. Each lookup is required, so a missing view or one of the
 * wrong type fails while binding rather than later. unbind reverses every assignment and detaches
 * the click listener, and it may run only once.
 */
package com.altevex.xingtan.common.selectcontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.view.bar.SideBar;

public class SelectContactsUserActivity_ViewBinding implements Unbinder {
  private SelectContactsUserActivity target;

  private View refundProjectTitleView;

  @UiThread
  public SelectContactsUserActivity_ViewBinding(SelectContactsUserActivity target) {
    // With no root given, the window's decor view is searched, so any id in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactsUserActivity_ViewBinding(final SelectContactsUserActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a SideBar, naming the field in the message.
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.contacts_info_sbar, "field 'sidebar'", SideBar.class);
    target.contactsInfoLiv = Utils.findRequiredViewAsType(source, R.id.contacts_info_liv, "field 'contactsInfoLiv'", ListView.class);
    target.searchFriendsEdit = Utils.findRequiredViewAsType(source, R.id.search_friends_edit, "field 'searchFriendsEdit'", EditText.class);
    target.selectDialogTv = Utils.findRequiredViewAsType(source, R.id.select_dialog_tv, "field 'selectDialogTv'", TextView.class);
    target.noFindContactsTv = Utils.findRequiredViewAsType(source, R.id.no_find_contacts_tv, "field 'noFindContactsTv'", TextView.class);
    target.infoContentRlt = Utils.findRequiredViewAsType(source, R.id.contacts_info_content_rlt, "field 'infoContentRlt'", RelativeLayout.class);
    // Needs two steps because this view is both a field and a click source; the raw view is kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTileTv' and method 'onClick'");
    target.refundProjectTileTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTileTv'", TextView.class);
    refundProjectTitleView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap posts the selection only once.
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
    SelectContactsUserActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;
    target.contactsInfoLiv = null;
    target.searchFriendsEdit = null;
    target.selectDialogTv = null;
    target.noFindContactsTv = null;
    target.infoContentRlt = null;
    target.refundProjectTileTv = null;

    // Removing the listener breaks the view's reference to the lambda, which holds the activity.
    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
  }
}
