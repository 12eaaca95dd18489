/*
 * Connects MyImVipActivity's views and listeners. Construction looks up each id under a root view,
 * stores eleven views in the activity's fields, and attaches listeners that forward to
 * onRadioButtonCheckChanged and onClick. It keeps its own references to the five views that carry
 * listeners, so unbind can remove those listeners after clearing the activity's fields.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MyImVipActivity_ViewBinding implements Unbinder {
  private MyImVipActivity target;

  /**
   * Views that carry listeners, kept only so unbind can detach them.
   */
  private View myProceedsRbnView;
  private View stillMoreSeeTvView;
  private View myFollowerRbnView;
  private View requestVipBtView;
  private View rechargeMoneyBtView;

  @UiThread
  public MyImVipActivity_ViewBinding(MyImVipActivity target) {
    // Taking the decor view as the root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyImVipActivity_ViewBinding(final MyImVipActivity target, View source) {
    this.target = target;

    View view;
    target.isOwnerIv = Utils.findRequiredViewAsType(source, R.id.is_owner_iv, "field 'isOwnerIv'", ImageView.class);
    target.isVipIv = Utils.findRequiredViewAsType(source, R.id.is_vip_iv, "field 'isVipIv'", ImageView.class);
    target.userLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.rechargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'rechargeMoneyTv'", TextView.class);
    target.overplusExtendPersonCountTv = Utils.findRequiredViewAsType(source, R.id.overplus_extend_person_count_tv, "field 'overplusExtendPersonCountTv'", TextView.class);
    target.personCountTv = Utils.findRequiredViewAsType(source, R.id.person_count_tv, "field 'personCountTv'", TextView.class);
    // findRequiredView fails when the id is absent; castView then checks the type separately,
    // because the same view also gets a listener.
    view = Utils.findRequiredView(source, R.id.my_proceeds_rbn, "field 'myProceedsRbn' and method 'onRadioButtonCheckChanged'");
    target.myProceedsRbn = Utils.castView(view, R.id.my_proceeds_rbn, "field 'myProceedsRbn'", RadioButton.class);
    myProceedsRbnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    target.vipAdvertTv = Utils.findRequiredViewAsType(source, R.id.vip_advert_tv, "field 'vipAdvertTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.still_more_see_tv, "field 'stillMoreSeeTv' and method 'onClick'");
    target.stillMoreSeeTv = Utils.castView(view, R.id.still_more_see_tv, "field 'stillMoreSeeTv'", TextView.class);
    stillMoreSeeTvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The followers button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.my_follower_rbn, "method 'onRadioButtonCheckChanged'");
    myFollowerRbnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_vip_bt, "method 'onClick'");
    requestVipBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_money_bt, "method 'onClick'");
    rechargeMoneyBtView = view;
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
    MyImVipActivity target = this.target;
    // Runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isOwnerIv = null;
    target.isVipIv = null;
    target.userLogoIv = null;
    target.nickNameTv = null;
    target.accountTv = null;
    target.rechargeMoneyTv = null;
    target.overplusExtendPersonCountTv = null;
    target.personCountTv = null;
    target.myProceedsRbn = null;
    target.vipAdvertTv = null;
    target.stillMoreSeeTv = null;

    ((CompoundButton) myProceedsRbnView).setOnCheckedChangeListener(null);
    myProceedsRbnView = null;
    stillMoreSeeTvView.setOnClickListener(null);
    stillMoreSeeTvView = null;
    ((CompoundButton) myFollowerRbnView).setOnCheckedChangeListener(null);
    myFollowerRbnView = null;
    requestVipBtView.setOnClickListener(null);
    requestVipBtView = null;
    rechargeMoneyBtView.setOnClickListener(null);
    rechargeMoneyBtView = null;
  }
}
