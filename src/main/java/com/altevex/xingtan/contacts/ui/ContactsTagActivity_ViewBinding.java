/*
 * Binds the list view, empty-state text and title-bar button of ContactsTagActivity, and routes
 * clicks on that button and on the blacklist entry to the activity's onClick. The blacklist entry
 * has no field, so only its view reference is kept, for removing the listener later. unbind nulls
 * the fields and detaches both listeners, and a second call throws IllegalStateException.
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

public class ContactsTagActivity_ViewBinding implements Unbinder {
  private ContactsTagActivity target;

  private View refundProjectTitleView;
  private View blacklistListTvView;

  @UiThread
  public ContactsTagActivity_ViewBinding(ContactsTagActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsTagActivity_ViewBinding(final ContactsTagActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    refundProjectTitleView = view;
    // Debounced: a quick second tap is dropped, so one tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups throw if the layout lacks either id or gives it another view type.
    target.noFindTagTv = Utils.findRequiredViewAsType(source, R.id.no_find_tag_tv, "field 'noFindTagTv'", TextView.class);
    target.contactsTagListLiv = Utils.findRequiredViewAsType(source, R.id.contacts_tag_list_liv, "field 'contactsTagListLiv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.blacklist_list_tv, "method 'onClick'");
    blacklistListTvView = view;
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
    ContactsTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTitleTv = null;
    target.noFindTagTv = null;
    target.contactsTagListLiv = null;

    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
    blacklistListTvView.setOnClickListener(null);
    blacklistListTvView = null;
  }
}
