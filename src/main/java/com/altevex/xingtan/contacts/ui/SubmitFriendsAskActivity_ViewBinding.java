/*
 * Binds SubmitFriendsAskActivity's five view fields and routes clicks on the title view to
 * target.onClick. Clicks pass through a DebouncingOnClickListener, which ignores rapid repeat
 * clicks. The clicked view is kept so unbind can remove its listener. unbind clears the fields and
 * the listener, and it throws if called a second time.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class SubmitFriendsAskActivity_ViewBinding implements Unbinder {
  private SubmitFriendsAskActivity target;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View refundProjectView;

  @UiThread
  public SubmitFriendsAskActivity_ViewBinding(SubmitFriendsAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitFriendsAskActivity_ViewBinding(final SubmitFriendsAskActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because it is needed both for the typed field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTv' and method 'onClick'");
    target.refundProjectTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTv'", TextView.class);
    refundProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so it holds the activity until the listener is
        // removed.
        target.onClick(p0);
      }
    });
    target.friendsDescribEdit = Utils.findRequiredViewAsType(source, R.id.friends_describe_edit, "field 'friendsDescribEdit'", EditText.class);
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userSexTv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'userSexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitFriendsAskActivity target = this.target;
    // Repeat unbind calls find target already null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTv = null;
    target.friendsDescribEdit = null;
    target.userLogoIv = null;
    target.userNameTv = null;
    target.userSexTv = null;

    // Removing the listener releases the listener's hold on the activity; the field is then
    // cleared too.
    refundProjectView.setOnClickListener(null);
    refundProjectView = null;
  }
}
