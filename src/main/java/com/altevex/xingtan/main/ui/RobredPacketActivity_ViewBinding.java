/*
 * Connects RobredPacketActivity to its views. Eleven views go into the activity's fields, and five
 * views get debouncing click listeners that each pass the clicked view to target.onClick. The
 * refund title is both a field and a click target, so it is looked up once and then cast. The
 * one-argument constructor searches from the window's decor view, so the lookups find the views
 * only once the content layout is in place. unbind reverses the constructor and throws if it is
 * called a second time.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

import org.angmarch.views.NiceSpinner;

/**
 * Binds the eleven fields of the send screen. The record title and four views without a field send
 * their clicks to onClick.
 */
public class RobredPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so it is null after unbind.
   */
  private RobredPacketActivity target;

  /**
   * This is the same view as refundTitleTv. It is also kept here so unbind can clear its listener
   * after that field is nulled.
   */
  private View view2131297284;

  private View view2131297166;

  private View view2131297048;

  private View view2131297172;

  private View view2131296298;

  @UiThread
  public RobredPacketActivity_ViewBinding(RobredPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobredPacketActivity_ViewBinding(final RobredPacketActivity target, View source) {
    this.target = target;

    View view;
    target.selectScopeTv = Utils.findRequiredViewAsType(source, R.id.send_select_scope_tv, "field 'selectScopeTv'", TextView.class);
    target.inputMoneyEdit = Utils.findRequiredViewAsType(source, R.id.input_money_edit, "field 'inputMoneyEdit'", EditText.class);
    // The field and id names differ (moenyCountEdit, money_count_edit). The quoted field name is
    // what appears in the error if the view is missing.
    target.moenyCountEdit = Utils.findRequiredViewAsType(source, R.id.money_count_edit, "field 'moenyCountEdit'", EditText.class);
    target.commonSpeakEdit = Utils.findRequiredViewAsType(source, R.id.common_speak_edit, "field 'commonSpeakEdit'", EditText.class);
    target.uploadImageIv = Utils.findRequiredViewAsType(source, R.id.upload_image_iv, "field 'uploadImageIv'", ImageView.class);
    target.uploadImgLiv = Utils.findRequiredViewAsType(source, R.id.upload_img_liv, "field 'uploadImgLiv'", ListView.class);
    // The description names both uses, so a failure to find the view reports the field and the
    // click method together.
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'refundTitleTv' and method 'onClick'");
    // castView checks the type of the view already found instead of searching again, so a view at
    // this id that is not a TextView fails here.
    target.refundTitleTv = Utils.castView(view, R.id.tv_refund_project_title, "field 'refundTitleTv'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.advertisingLinkEdit = Utils.findRequiredViewAsType(source, R.id.advertising_link_edit, "field 'advertisingLinkEdit'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // This field is typed NiceSpinner from org.angmarch.views, so the layout must hold that widget
    // at this id or the cast fails.
    target.netwrokPrefixTv = Utils.findRequiredViewAsType(source, R.id.netwrok_prefix_tv, "field 'netwrokPrefixTv'", NiceSpinner.class);
    target.addImgToastTv = Utils.findRequiredViewAsType(source, R.id.add_img_toast_tv, "field 'addImgToastTv'", TextView.class);
    // The remaining click targets have no field; the views are kept only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.select_scope_rlt, "method 'onClick'");
    view2131297166 = view;
    // onClick receives the clicked view, and that view is the only way it can tell these five
    // click targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.robred_packet_clt, "method 'onClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_robred_packet_bt, "method 'onClick'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img_lat, "method 'onClick'");
    view2131296298 = view;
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
    RobredPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectScopeTv = null;
    target.inputMoneyEdit = null;
    target.moenyCountEdit = null;
    target.commonSpeakEdit = null;
    target.uploadImageIv = null;
    target.uploadImgLiv = null;
    target.refundTitleTv = null;
    target.advertisingLinkEdit = null;
    target.addressTv = null;
    target.netwrokPrefixTv = null;
    target.addImgToastTv = null;

    // refundTitleTv was nulled above, but the same view is still reached through this field, so
    // its listener is cleared here.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
