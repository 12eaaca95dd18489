/*
 * Binds the annotated fields of ContactsNewTagActivity to the views in its layout, and routes
 * clicks on the title-bar button and the add-members row to the activity's onClick. All binding
 * happens in the constructor. unbind nulls the fields and removes both listeners, and a second
 * call throws IllegalStateException.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class ContactsNewTagActivity_ViewBinding implements Unbinder {
  private ContactsNewTagActivity target;

  private View refundProjectTitleView;
  private View addMembersLayView;

  @UiThread
  public ContactsNewTagActivity_ViewBinding(ContactsNewTagActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsNewTagActivity_ViewBinding(final ContactsNewTagActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout must keep these ids and view types.
    target.tagNameEdit = Utils.findRequiredViewAsType(source, R.id.tag_name_edit, "field 'tagNameEdit'", EditText.class);
    target.tagMemberTv = Utils.findRequiredViewAsType(source, R.id.tag_member_tv, "field 'tagMemberTv'", TextView.class);
    target.memberInfoLiv = Utils.findRequiredViewAsType(source, R.id.members_info_liv, "field 'memberInfoLiv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    refundProjectTitleView = view;
    // Debounced listener: a quick second tap is dropped, so a double tap on the finish button does
    // not trigger a second save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_members_lay, "method 'onClick'");
    addMembersLayView = view;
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
    ContactsNewTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagNameEdit = null;
    target.tagMemberTv = null;
    target.memberInfoLiv = null;
    target.refundProjectTitleTv = null;

    // The kept view references let the listeners be removed after the activity's fields are
    // nulled.
    refundProjectTitleView.setOnClickListener(null);
    refundProjectTitleView = null;
    addMembersLayView.setOnClickListener(null);
    addMembersLayView = null;
  }
}
