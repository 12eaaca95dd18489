/*
 * Binds each annotated view of the details screen to its field on the activity and routes the
 * clicks of six views to the activity's onClick through debouncing listeners. A missing view, or
 * one of the wrong type, throws at once with a message naming the field or method. References to
 * the clickable views are kept only so that unbind can remove their listeners. unbind also nulls
 * every bound field and works only once per binding.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class RobredPacketDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null, which marks the binding as cleared.
   */
  private RobredPacketDetailsActivity target;

  /**
   * Kept only so that unbind can detach the listeners; send_discuss_tv and advertisement_rlt have
   * no field on the activity, so these are their only references here.
   */
  private View imgIvView;
  private View advertisementImgIvView;
  private View finishTvView;
  private View operationAddFriendsTvView;
  private View sendDiscussTvView;
  private View advertisementRltView;

  @UiThread
  public RobredPacketDetailsActivity_ViewBinding(RobredPacketDetailsActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobredPacketDetailsActivity_ViewBinding(final RobredPacketDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener use findRequiredView and then castView, while
    // views that only need a field use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'imgIv' and method 'onClick'");
    target.imgIv = Utils.castView(view, R.id.img_iv, "field 'imgIv'", ImageView.class);
    imgIvView = view;
    // Each listener forwards to the one onClick, which tells views apart by id; the debouncing
    // base class drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.getRobredPacketUserIv = Utils.findRequiredViewAsType(source, R.id.get_robred_packet_user_iv, "field 'getRobredPacketUserIv'", ImageView.class);
    target.userReceiveTv = Utils.findRequiredViewAsType(source, R.id.user_receive_tv, "field 'userReceiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advertisement_img_iv, "field 'advertisementImgIv' and method 'onClick'");
    target.advertisementImgIv = Utils.castView(view, R.id.advertisement_img_iv, "field 'advertisementImgIv'", ImageView.class);
    advertisementImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduceContentTv = Utils.findRequiredViewAsType(source, R.id.introduce_content_tv, "field 'introduceContentTv'", TextView.class);
    target.discussCountTv = Utils.findRequiredViewAsType(source, R.id.discuss_count_tv, "field 'discussCountTv'", TextView.class);
    target.noFindDiscussTv = Utils.findRequiredViewAsType(source, R.id.no_find_discuss_tv, "field 'noFindDiscussTv'", TextView.class);
    target.discussLiv = Utils.findRequiredViewAsType(source, R.id.discuss_liv, "field 'discussLiv'", ListView.class);
    target.inputDiscussEdit = Utils.findRequiredViewAsType(source, R.id.input_discuss_edit, "field 'inputDiscussEdit'", EditText.class);
    target.detailsClt = Utils.findRequiredViewAsType(source, R.id.details_clt, "field 'detailsClt'", ConstraintLayout.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduce_lay, "field 'introduceLay'", LinearLayoutCompat.class);
    target.detailsSvw = Utils.findRequiredViewAsType(source, R.id.details_svw, "field 'detailsSvw'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_add_friends_tv, "field 'operationAddFriendsTv' and method 'onClick'");
    target.operationAddFriendsTv = Utils.castView(view, R.id.operation_add_friends_tv, "field 'operationAddFriendsTv'", TextView.class);
    operationAddFriendsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound for their click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.send_discuss_tv, "method 'onClick'");
    sendDiscussTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_rlt, "method 'onClick'");
    advertisementRltView = view;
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
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity, while a second call sees null and throws.
    RobredPacketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that touches the bound views after unbind throws
    // NullPointerException.
    target.imgIv = null;
    target.moneyTv = null;
    target.getRobredPacketUserIv = null;
    target.userReceiveTv = null;
    target.advertisementImgIv = null;
    target.introduceContentTv = null;
    target.discussCountTv = null;
    target.noFindDiscussTv = null;
    target.discussLiv = null;
    target.inputDiscussEdit = null;
    target.detailsClt = null;
    target.introduceLay = null;
    target.detailsSvw = null;
    target.finishTv = null;
    target.operationAddFriendsTv = null;

    // Removing the listeners cuts the path from the views back to the activity, because each
    // anonymous listener captures target.
    imgIvView.setOnClickListener(null);
    imgIvView = null;
    advertisementImgIvView.setOnClickListener(null);
    advertisementImgIvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    operationAddFriendsTvView.setOnClickListener(null);
    operationAddFriendsTvView = null;
    sendDiscussTvView.setOnClickListener(null);
    sendDiscussTvView = null;
    advertisementRltView.setOnClickListener(null);
    advertisementRltView = null;
  }
}
