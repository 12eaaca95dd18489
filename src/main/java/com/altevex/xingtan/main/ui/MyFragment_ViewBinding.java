/*
 * Connects MyFragment to its layout. The constructor looks up six display views and stores them in
 * the fragment's fields. It then finds six row views and gives each a debouncing click listener
 * that passes the clicked view to target.onClick. The constructor and unbind share target and the
 * six kept row views. unbind clears the fragment fields and listeners, and it can run only once
 * after construction. A required view that is missing from source makes the lookup throw during
 * construction.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the profile views and sends the six row clicks to onClick; unbind releases them.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are gone.
   */
  private MyFragment target;

  /**
   * Each of these six holds one clicked row from construction until unbind, which needs it to
   * detach the listener.
   */
  private View view2131297146;

  private View view2131297153;

  private View view2131296729;

  private View view2131296716;

  private View view2131296722;

  private View view2131296726;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The string argument only names the field in the error raised when the view is missing or is
    // of another type.
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'nickNameTv'", TextView.class);
    target.userAccountTv = Utils.findRequiredViewAsType(source, R.id.user_account_tv, "field 'userAccountTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'titleTv'", TextView.class);
    target.isVipIv = Utils.findRequiredViewAsType(source, R.id.is_vip_iv, "field 'isVipIv'", ImageView.class);
    target.isOwnerIv = Utils.findRequiredViewAsType(source, R.id.is_owner_iv, "field 'isOwnerIv'", ImageView.class);
    // The rows are click targets only; each view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.send_info_lay, "method 'onClick'");
    view2131297146 = view;
    // A debouncing listener drops a tap that lands right after an accepted one. All six rows share
    // onClick, which can tell them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qrcode_rlt, "method 'onClick'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_rlt, "method 'onClick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_customer_rlt, "method 'onClick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_purse_rlt, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_rlt, "method 'onClick'");
    view2131296726 = view;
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
    // Copying to a local lets the field be cleared at once while the fields below are still
    // reached through the copy.
    MyFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds the views after unbind.
    target.userLogoIv = null;
    target.nickNameTv = null;
    target.userAccountTv = null;
    target.titleTv = null;
    target.isVipIv = null;
    target.isOwnerIv = null;

    // Removing the listener drops the anonymous class, which holds target, from the view.
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
