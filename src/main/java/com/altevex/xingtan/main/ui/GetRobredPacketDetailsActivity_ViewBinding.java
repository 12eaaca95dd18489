/*
 * Connects a GetRobredPacketDetailsActivity to its layout: the constructor stores ten views in the
 * activity's fields and sends taps on the advert image and the finish view to the activity's
 * onClick through debouncing listeners. The two clickable views are also kept here so unbind can
 * remove their listeners after the fields are cleared. unbind works once; a second call throws
 * because target is already null.
 */
package com.altevex.xingtan.main.ui;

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

public class GetRobredPacketDetailsActivity_ViewBinding implements Unbinder {
  private GetRobredPacketDetailsActivity target;

  private View view2131296313;
  private View view2131296518;

  @UiThread
  public GetRobredPacketDetailsActivity_ViewBinding(GetRobredPacketDetailsActivity target) {
    // With only the activity given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetRobredPacketDetailsActivity_ViewBinding(final GetRobredPacketDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // The advert image is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.advertisement_img_iv, "field 'advertisementImgIv' and method 'onClick'");
    target.advertisementImgIv = Utils.castView(view, R.id.advertisement_img_iv, "field 'advertisementImgIv'", ImageView.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduceContentTv = Utils.findRequiredViewAsType(source, R.id.introduce_content_tv, "field 'introduceContentTv'", TextView.class);
    target.discussCountTv = Utils.findRequiredViewAsType(source, R.id.discuss_count_tv, "field 'discussCountTv'", TextView.class);
    target.noFindDiscussTv = Utils.findRequiredViewAsType(source, R.id.no_find_discuss_tv, "field 'noFindDiscussTv'", TextView.class);
    target.operationAddFriendsTv = Utils.findRequiredViewAsType(source, R.id.operation_add_friends_tv, "field 'operationAddFriendsTv'", TextView.class);
    target.moneyRlt = Utils.findRequiredViewAsType(source, R.id.moeny_rlt, "field 'moneyRlt'", RelativeLayout.class);
    target.speakInputRlt = Utils.findRequiredViewAsType(source, R.id.speak_input_rlt, "field 'speakInputRlt'", RelativeLayout.class);
    // Kept as a plain View, so no type check is made on it.
    target.moneyInfoVw = Utils.findRequiredView(source, R.id.money_info_vw, "field 'moneyInfoVw'");
    // The finish view has no field in the activity; it is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
    view2131296518 = view;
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
    GetRobredPacketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.moneyTv = null;
    target.advertisementImgIv = null;
    target.introduceContentTv = null;
    target.discussCountTv = null;
    target.noFindDiscussTv = null;
    target.operationAddFriendsTv = null;
    target.moneyRlt = null;
    target.speakInputRlt = null;
    target.moneyInfoVw = null;

    // Only the click listeners set here are removed; the activity's own long-click listener on the
    // advert image is left in place.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
