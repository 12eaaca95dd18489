/*
 * Connects UserDetailsActivity to its layout. Six views are looked up, cast and stored in the
 * activity's fields. Then four click areas get debounced listeners: the overflow area, the send
 * message button, the set-remark row and the back text. All four listeners call the activity's one
 * onClick with the clicked view. Each click view is also kept in a field here so that unbind can
 * detach its listener later, and a second unbind throws.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the details views and routes clicks on the overflow, send message, remark and back views
 * to onClick.
 */
public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  /**
   * These four references are kept only so unbind can remove the listeners; the activity holds no
   * field for them.
   */
  private View operationRltView;
  private View sendMsgBtnView;
  private View settingRemarkRltView;
  private View finishTvView;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // Looks up views from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the named class;
    // operationTv is bound as an ImageView, not a TextView.
    target.operationTv = Utils.findRequiredViewAsType(source, R.id.operation_tv, "field 'operationTv'", ImageView.class);
    target.toolbarLay = Utils.findRequiredViewAsType(source, R.id.toolbar_lay, "field 'toolbarLay'", RelativeLayout.class);
    target.userNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNickNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.operation_rlt, "method 'onClick'");
    operationRltView = view;
    // After one click, the debounced listener drops further clicks until a re-enable posted to the
    // main thread runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "method 'onClick'");
    sendMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_remark_rlt, "method 'onClick'");
    settingRemarkRltView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the null check above.
    this.target = null;

    target.operationTv = null;
    target.toolbarLay = null;
    target.userNickNameTv = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.userLogoIv = null;

    operationRltView.setOnClickListener(null);
    operationRltView = null;
    sendMsgBtnView.setOnClickListener(null);
    sendMsgBtnView = null;
    settingRemarkRltView.setOnClickListener(null);
    settingRemarkRltView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
  }
}
