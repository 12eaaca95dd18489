/*
 * Binds the information-setting screen's two toggle switches and its settings layout into fields
 * of InformationSettingActivity. unbind nulls those fields and can only run once.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.suke.widget.SwitchButton;

public class InformationSettingActivity_ViewBinding implements Unbinder {
  private InformationSettingActivity target;

  @UiThread
  public InformationSettingActivity_ViewBinding(InformationSettingActivity target) {
    // The one-argument constructor uses the window's decor view as the search root, so all three
    // ids must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationSettingActivity_ViewBinding(InformationSettingActivity target, View source) {
    this.target = target;

    target.informationSettingBt = Utils.findRequiredViewAsType(source, R.id.information_setting_bt, "field 'informationSettingBt'", SwitchButton.class);
    target.messageRemindStatusSbn = Utils.findRequiredViewAsType(source, R.id.message_remind_status_sbn, "field 'messageRemindStatusSbn'", SwitchButton.class);
    target.settingArrayLat = Utils.findRequiredViewAsType(source, R.id.setting_array_lat, "field 'settingArrayLat'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationSettingActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationSettingBt = null;
    target.messageRemindStatusSbn = null;
    target.settingArrayLat = null;
  }
}
