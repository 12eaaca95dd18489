/*
 * Binds OwnerMallActivity's views into its fields, sends taps on the become-leader view, the
 * protocol title and the city selector to its onClick, and undoes all of it in unbind. The
 * one-argument constructor searches the activity window's decor view. Every lookup is required, so
 * a missing id or a view of the wrong type fails during binding, with the quoted field name in the
 * message. The city selector has no field on the activity, so only this class holds it, to remove
 * its listener later.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class OwnerMallActivity_ViewBinding implements Unbinder {
  private OwnerMallActivity target;

  /**
   * These three views are kept here only so unbind can clear their listeners.
   */
  private View becomeOwnerMallTvView;

  private View tvRefundProjectTileView;

  private View selectCityTvView;

  @UiThread
  public OwnerMallActivity_ViewBinding(OwnerMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerMallActivity_ViewBinding(final OwnerMallActivity target, View source) {
    this.target = target;

    View view;
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'cityTv'", TextView.class);
    target.ferventCityGiw = Utils.findRequiredViewAsType(source, R.id.fervent_city_giw, "field 'ferventCityGiw'", GridView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.myOwnerMallClt = Utils.findRequiredViewAsType(source, R.id.my_owner_mall_clt, "field 'myOwnerMallClt'", ConstraintLayout.class);
    // Found once and used both as the activity's field and as the click source, so the listener
    // sits on the same view the activity enables or disables.
    view = Utils.findRequiredView(source, R.id.become_owner_mall_tv, "field 'becomeOwnerMallTv' and method 'onClick'");
    target.becomeOwnerMallTv = Utils.castView(view, R.id.become_owner_mall_tv, "field 'becomeOwnerMallTv'", TextView.class);
    becomeOwnerMallTvView = view;
    // All three listeners forward to the same onClick, which tells them apart by view id. The
    // debounce drops a tap that comes before the listener re-enables itself after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_project_title, "field 'tvRefundProjectTile' and method 'onClick'");
    target.tvRefundProjectTile = Utils.castView(view, R.id.tv_refund_project_title, "field 'tvRefundProjectTile'", TextView.class);
    tvRefundProjectTileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups with no click binding.
    target.ownerMallLogoIv = Utils.findRequiredViewAsType(source, R.id.default_logo_iv, "field 'ownerMallLogoIv'", ImageView.class);
    target.ownerMallTimeIntervalTv = Utils.findRequiredViewAsType(source, R.id.owner_mall_time_interval_tv, "field 'ownerMallTimeIntervalTv'", TextView.class);
    // Looked up without a type, because only the click is bound.
    view = Utils.findRequiredView(source, R.id.select_city_tv, "method 'onClick'");
    selectCityTvView = view;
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
    OwnerMallActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, using the local copy of target.
    target.cityTv = null;
    target.ferventCityGiw = null;
    target.addressTv = null;
    target.priceTv = null;
    target.statusTv = null;
    target.myOwnerMallClt = null;
    target.becomeOwnerMallTv = null;
    target.tvRefundProjectTile = null;
    target.ownerMallLogoIv = null;
    target.ownerMallTimeIntervalTv = null;

    // Listeners are removed so these views stop calling back into the released activity.
    becomeOwnerMallTvView.setOnClickListener(null);
    becomeOwnerMallTvView = null;
    tvRefundProjectTileView.setOnClickListener(null);
    tvRefundProjectTileView = null;
    selectCityTvView.setOnClickListener(null);
    selectCityTvView = null;
  }
}
