/*
 * Wires PayOrderActivity's views by resource id and casts each required view into an activity
 * field. Three views get listeners that forward taps to the activity's single onClick. unbind can
 * be called once; it nulls the activity's fields and removes the three listeners.
 */
package com.altevex.xingtan.common.pay;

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
 * Binds the amount, balance and pay-option views and routes taps on the two pay options and the
 * pay button to onClick.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View view2131296857;
  private View view2131296862;
  private View view2131296860;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Searching from the decor view means the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so the layout must contain all of these views.
    target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_moeny_tv, "field 'orderMoneyTv'", TextView.class);
    target.dibsMoneyTv = Utils.findRequiredViewAsType(source, R.id.dibs_money_tv, "field 'dibsMoneyTv'", TextView.class);
    target.weixinPayIv = Utils.findRequiredViewAsType(source, R.id.weixin_pay_iv, "field 'weixinPayIv'", ImageView.class);
    // The row is looked up once, then both stored in the field and given a listener, because the
    // activity needs it for state and for taps.
    view = Utils.findRequiredView(source, R.id.dibs_rlt, "field 'dibsRlt' and method 'onClick'");
    target.dibsRlt = Utils.castView(view, R.id.dibs_rlt, "field 'dibsRlt'", RelativeLayout.class);
    view2131296857 = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dibsPayIv = Utils.findRequiredViewAsType(source, R.id.dibs_pay_iv, "field 'dibsPayIv'", ImageView.class);
    // The pay button and the WeChat row have no field; they are kept only so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.immediately_pay_bt, "method 'onClick'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_rlt, "method 'onClick'");
    view2131296860 = view;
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
    PayOrderActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any field is reset.
    this.target = null;

    target.orderMoneyTv = null;
    target.dibsMoneyTv = null;
    target.weixinPayIv = null;
    target.dibsRlt = null;
    target.dibsPayIv = null;

    // Removing the listeners means the views no longer reach the activity once it is unbound.
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
