/*
 * Binds RealVerifyActivity's form. name_edit and id_Card_edit fill nameEdit and idCardEdit, while
 * real_verify_user_bt and the two ID-card image views are each stored in a field and also given a
 * click listener. real_verify_clt only gets a listener. All four listeners call the same
 * target.onClick, so that method must branch on the clicked view. unbind clears the five fields
 * before removing the four listeners.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

/**
 * Binds the form of RealVerifyActivity. The button, both ID-card pictures and the root layout send
 * their clicks to onClick; the root has no field.
 */
public class RealVerifyActivity_ViewBinding implements Unbinder {
  private RealVerifyActivity target;

  private View view2131296805;

  private View view2131296600;

  private View view2131296276;

  private View view2131297043;

  @UiThread
  public RealVerifyActivity_ViewBinding(RealVerifyActivity target) {
    // The decor view is the search root, so this must follow setContentView; any missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealVerifyActivity_ViewBinding(final RealVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_Card_edit, "field 'idCardEdit'", EditText.class);
    // For views that are both fields and click sources, one findRequiredView result feeds both
    // castView and the listener, so the field and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.real_verify_user_bt, "field 'verifyBt' and method 'onClick'");
    target.verifyBt = Utils.castView(view, R.id.real_verify_user_bt, "field 'verifyBt'", Button.class);
    view2131296805 = view;
    // DebouncingOnClickListener drops a click that arrives before its reset, posted to the main
    // thread, has run; the flag is shared by all four listeners here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_front_picture_iv, "field 'idCardFrontPictureIv' and method 'onClick'");
    target.idCardFrontPictureIv = Utils.castView(view, R.id.id_card_front_picture_iv, "field 'idCardFrontPictureIv'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_opposite_picture_iv, "field 'idCardOppositePictureIv' and method 'onClick'");
    target.idCardOppositePictureIv = Utils.castView(view, R.id.id_card_opposite_picture_iv, "field 'idCardOppositePictureIv'", ImageView.class);
    view2131296276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_verify_clt, "method 'onClick'");
    view2131297043 = view;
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
    RealVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before clearing, so a repeated unbind throws at the check above.
    this.target = null;

    target.nameEdit = null;
    target.idCardEdit = null;
    target.verifyBt = null;
    target.idCardFrontPictureIv = null;
    target.idCardOppositePictureIv = null;

    // The field and the saved view refer to the same button, so its listener is removed here even
    // though verifyBt was already nulled.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296276.setOnClickListener(null);
    view2131296276 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
