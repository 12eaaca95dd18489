/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the
 * advertisement image and the title to the activity's onClick. The constructor looks up each id
 * under a root view and stores each match on the target. When only the activity is given, that
 * root is its decor view. The two clickable views are also kept here so that unbind can remove
 * their listeners. unbind clears the target's fields and listeners and can succeed only once.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class RobredPacketReceiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RobredPacketReceiveInfoActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View advertisementImgIvView;

  private View tvRefundProjectTitleView;

  @UiThread
  public RobredPacketReceiveInfoActivity_ViewBinding(RobredPacketReceiveInfoActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobredPacketReceiveInfoActivity_ViewBinding(final RobredPacketReceiveInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    target.myRobredPacketTv = Utils.findRequiredViewAsType(source, R.id.my_robred_packet_tv, "field 'myRobredPacketTv'", TextView.class);
    target.numberPersonScaleTv = Utils.findRequiredViewAsType(source, R.id.number_person_scale_tv, "field 'numberPersonScaleTv'", TextView.class);
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    // The advertisement view is found once, then cast for the field, stored for unbind and given
    // its click listener.
    view = Utils.findRequiredView(source, R.id.advertisement_img_iv, "field 'advertIsementImgIv' and method 'onClick'");
    target.advertIsementImgIv = Utils.castView(view, R.id.advertisement_img_iv, "field 'advertIsementImgIv'", ImageView.class);
    advertisementImgIvView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.discussLiv = Utils.findRequiredViewAsType(source, R.id.discuss_liv, "field 'discussLiv'", ListView.class);
    target.noFindDiscussTv = Utils.findRequiredViewAsType(source, R.id.no_find_discuss_tv, "field 'noFindDiscussTv'", TextView.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduce_lay, "field 'introduceLay'", LinearLayoutCompat.class);
    target.introduceContentTv = Utils.findRequiredViewAsType(source, R.id.introduce_content_tv, "field 'introduceContentTv'", TextView.class);
    // Same pattern as the advertisement: one lookup serves both the field and the click routing to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundProjectTileTv' and method 'onClick'");
    target.refundProjectTileTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundProjectTileTv'", TextView.class);
    tvRefundProjectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.robredPacketTypeIv = Utils.findRequiredViewAsType(source, R.id.robred_packet_type_iv, "field 'robredPacketTypeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobredPacketReceiveInfoActivity target = this.target;
    // A second call finds the target already null and throws, so the binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogoIv = null;
    target.myRobredPacketTv = null;
    target.numberPersonScaleTv = null;
    target.allMoneyTv = null;
    target.advertIsementImgIv = null;
    target.discussLiv = null;
    target.noFindDiscussTv = null;
    target.introduceLay = null;
    target.introduceContentTv = null;
    target.refundProjectTileTv = null;
    target.robredPacketTypeIv = null;

    // Removing the listeners stops the views from calling back into the released activity.
    advertisementImgIvView.setOnClickListener(null);
    advertisementImgIvView = null;
    tvRefundProjectTitleView.setOnClickListener(null);
    tvRefundProjectTitleView = null;
  }
}
