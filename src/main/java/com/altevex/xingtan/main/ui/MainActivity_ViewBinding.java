/*
 * Connects MainActivity to its bottom tab bar: it stores the RadioGroup in the activity's field
 * and sends check changes of the chat, contacts and my buttons to onRadioButtonCheckChanged.
 * Switching buttons in a radio group unchecks one and checks another, so the activity gets two
 * calls per switch, told apart by the boolean. unbind removes the three listeners and clears the
 * field, and throws if called again.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296388;
  private View view2131296418;
  private View view2131296724;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.buttomTabRgp = Utils.findRequiredViewAsType(source, R.id.bottom_tab_rgp, "field 'buttomTabRgp'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.chat_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296388 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296418 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296724 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled just below, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttomTabRgp = null;

    ((CompoundButton) view2131296388).setOnCheckedChangeListener(null);
    view2131296388 = null;
    ((CompoundButton) view2131296418).setOnCheckedChangeListener(null);
    view2131296418 = null;
    ((CompoundButton) view2131296724).setOnCheckedChangeListener(null);
    view2131296724 = null;
  }
}
