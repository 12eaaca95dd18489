package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.baidu.mapapi.map.TextureMapView;

/**
 * Binds the map, the chat list panels and the map anchors, and sends the six click targets to
 * onClick; unbind releases them.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View view2131296537;

  private View view2131297161;

  private View view2131296538;

  private View view2131297163;

  private View view2131296539;

  private View view2131297164;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.hideChatOperationRlt = Utils.findRequiredViewAsType(source, R.id.hide_chat_operation_rlt, "field 'hideChatOperationRlt'", RelativeLayout.class);
    target.showChatOperationRlt = Utils.findRequiredViewAsType(source, R.id.show_chat_operation_rlt, "field 'showChatOperationRlt'", RelativeLayout.class);
    target.chatLay = Utils.findRequiredViewAsType(source, R.id.chat_lay, "field 'chatLay'", LinearLayoutCompat.class);
    target.chatRlt = Utils.findRequiredViewAsType(source, R.id.chat_rlt, "field 'chatRlt'", RelativeLayout.class);
    target.baiduMapVw = Utils.findRequiredViewAsType(source, R.id.baidu_mapVw, "field 'baiduMapVw'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.hide_operation_chat_iv, "field 'hideOperationChatIv' and method 'onClick'");
    target.hideOperationChatIv = Utils.castView(view, R.id.hide_operation_chat_iv, "field 'hideOperationChatIv'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_operation_chat_iv, "field 'showOperationChatIv' and method 'onClick'");
    target.showOperationChatIv = Utils.castView(view, R.id.show_operation_chat_iv, "field 'showOperationChatIv'", ImageView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showLocationTv = Utils.findRequiredViewAsType(source, R.id.show_location_tv, "field 'showLocationTv'", TextView.class);
    target.hideLocationTv = Utils.findRequiredViewAsType(source, R.id.hide_location_tv, "field 'hideLocationTv'", TextView.class);
    // The refresh and red packet views are click targets only, so they are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.hide_refurbish_robred_packet_tv, "method 'onClick'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_refurbish_robred_packet_tv, "method 'onClick'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_robred_packet_vw, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_robred_packet_vw, "method 'onClick'");
    view2131297164 = view;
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
    ChatFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hideChatOperationRlt = null;
    target.showChatOperationRlt = null;
    target.chatLay = null;
    target.chatRlt = null;
    target.baiduMapVw = null;
    target.hideOperationChatIv = null;
    target.showOperationChatIv = null;
    target.showLocationTv = null;
    target.hideLocationTv = null;

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
  }
}
