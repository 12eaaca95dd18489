/*
 * Binds MySettingActivity's profile screen. user_logo_iv is both stored in userLogoIv and made
 * clickable, six text views fill the name, account, sex, area, autograph and calling-card fields,
 * and five row views get click listeners without fields. Every listener forwards to the same
 * target.onClick, so that method tells the six click sources apart by the view it is given. unbind
 * first clears the seven activity fields, then removes the six listeners and drops the views.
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

/**
 * Binds the avatar and the six profile texts, and sends clicks of the avatar and of the five
 * editable rows to onClick.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  private View view2131296620;
  private View view2131296725;
  private View view2131296728;
  private View view2131296729;
  private View view2131296731;
  private View view2131296733;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Looks up views in the decor view, which holds content only after setContentView; a missing
    // id throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is found once and used twice: castView checks that it is an ImageView for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.user_logo_iv, "field 'userLogoIv' and method 'onClick'");
    target.userLogoIv = Utils.castView(view, R.id.user_logo_iv, "field 'userLogoIv'", ImageView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six lookups only fill fields. No row listener below matches user_account_tv, so the
    // account text only displays here.
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'nickNameTv'", TextView.class);
    target.userAccountTv = Utils.findRequiredViewAsType(source, R.id.user_account_tv, "field 'userAccountTv'", TextView.class);
    target.userSexTv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'userSexTv'", TextView.class);
    target.userAreaTv = Utils.findRequiredViewAsType(source, R.id.user_area_tv, "field 'userAreaTv'", TextView.class);
    target.userAutoGraphTv = Utils.findRequiredViewAsType(source, R.id.user_autograph_tv, "field 'userAutoGraphTv'", TextView.class);
    target.userCallingCardTv = Utils.findRequiredViewAsType(source, R.id.user_calling_card_tv, "field 'userCallingCardTv'", TextView.class);
    // Each row listener is a DebouncingOnClickListener sharing one flag, so a second tap before
    // the main thread resets it is ignored, even on another row.
    view = Utils.findRequiredView(source, R.id.user_nickname_rlt, "method 'onClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_rlt, "method 'onClick'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_area_rlt, "method 'onClick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_calling_card_rlt, "method 'onClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_autograph_rlt, "method 'onClick'");
    view2131296733 = view;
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
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so calling unbind again throws instead of repeating it.
    this.target = null;

    target.userLogoIv = null;
    target.nickNameTv = null;
    target.userAccountTv = null;
    target.userSexTv = null;
    target.userAreaTv = null;
    target.userAutoGraphTv = null;
    target.userCallingCardTv = null;

    // Clearing the listeners drops the anonymous classes that captured target, so the views no
    // longer keep the activity alive.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
  }
}
