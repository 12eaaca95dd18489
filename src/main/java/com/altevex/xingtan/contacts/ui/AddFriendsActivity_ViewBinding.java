/*
 * Wires AddFriendsActivity's views by resource id. Two views are stored in the activity's fields,
 * and three are kept only here. Each of the three forwards debounced taps to the activity's single
 * onClick, which has to tell them apart by the clicked view. unbind reverses all of this and can
 * run once.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the prompt and the search box, and routes clicks on the page, the back text and the
 * confirm text to onClick.
 */
public class AddFriendsActivity_ViewBinding implements Unbinder {
  private AddFriendsActivity target;

  /**
   * These three views are not activity fields. They are held so unbind can remove their listeners.
   */
  private View addFriendsCltView;
  private View finishTvView;
  private View confirmTvView;

  @UiThread
  public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, so the layout must contain both views.
    target.searchNotFindTv = Utils.findRequiredViewAsType(source, R.id.search_no_find_tv, "field 'searchNotFindTv'", TextView.class);
    target.searchFriendsEdit = Utils.findRequiredViewAsType(source, R.id.search_friends_edit, "field 'searchFriendsEdit'", EditText.class);
    // The page container itself takes clicks, alongside the back and confirm texts.
    view = Utils.findRequiredView(source, R.id.add_friends_clt, "method 'onClick'");
    addFriendsCltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmTvView = view;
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
    AddFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.searchNotFindTv = null;
    target.searchFriendsEdit = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    addFriendsCltView.setOnClickListener(null);
    addFriendsCltView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
