/*
 * Connects the share screen's view fields to the views in the layout and routes clicks on the
 * title view and copy view to the activity's onClick. The constructor looks up each required view
 * from the given root and fails if one is absent. unbind reverses this by clearing the fields and
 * both click listeners, and it may run only once.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class ShareQrcodeMakeMoneyActivity_ViewBinding implements Unbinder {
  private ShareQrcodeMakeMoneyActivity target;

  private View view2131297284;

  private View view2131296435;

  @UiThread
  public ShareQrcodeMakeMoneyActivity_ViewBinding(ShareQrcodeMakeMoneyActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrcodeMakeMoneyActivity_ViewBinding(final ShareQrcodeMakeMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTitleTv' and method 'onClick'");
    target.refundProjectTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTitleTv'", TextView.class);
    view2131297284 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);
    target.shareQrcodeIv = Utils.findRequiredViewAsType(source, R.id.share_qrcode_iv, "field 'shareQrcodeIv'", ImageView.class);
    // This view has no field on the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
    view2131296435 = view;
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
    ShareQrcodeMakeMoneyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundProjectTitleTv = null;
    target.inviteCodeTv = null;
    target.shareQrcodeIv = null;

    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
