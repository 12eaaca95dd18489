/*
 * Connects SelectLocationActivity's annotated fields and handlers to views found under a root
 * view. Each required view is looked up by id and cast to the field's type. Click handlers are
 * wrapped in DebouncingOnClickListener and forward to onClick, and the four range radio buttons
 * forward check changes to onRadioButtonCheckChanged. Views that carry listeners are kept in
 * fields so that unbind can detach them. unbind clears the activity's view fields and those
 * listeners and works once per binding, throwing on a second call.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.altevex.xingtan.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * These fields hold the views that received listeners, so unbind can remove the listeners
   * afterwards.
   */
  private View view2131296517;

  private View view2131296770;

  private View view2131296332;

  private View view2131296394;

  private View view2131296437;

  private View view2131297161;

  private View view2131296408;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // message names the field involved.
    target.baiduMapTvw = Utils.findRequiredViewAsType(source, R.id.baidu_map_tvw, "field 'baiduMapTvw'", TextureMapView.class);
    target.recommendAreaLiv = Utils.findRequiredViewAsType(source, R.id.recommend_area_liv, "field 'recommendAreaLiv'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.selectLocationRlt = Utils.findRequiredViewAsType(source, R.id.select_location_rlt, "field 'selectLocationRlt'", ViewGroup.class);
    target.searchLineVw = Utils.findRequiredView(source, R.id.search_line_vw, "field 'searchLineVw'");
    target.searchAreaLiv = Utils.findRequiredViewAsType(source, R.id.search_area_liv, "field 'searchAreaLiv'", ListView.class);
    // finish_current_tv starts out routed to onClick, which calls finish(). The activity's text
    // watcher and changeListener later replace this listener.
    view = Utils.findRequiredView(source, R.id.finish_current_tv, "field 'finishCurrentTv' and method 'onClick'");
    target.finishCurrentTv = Utils.castView(view, R.id.finish_current_tv, "field 'finishCurrentTv'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationRgp = Utils.findRequiredViewAsType(source, R.id.location_rgp, "field 'locationRgp'", RadioGroup.class);
    // one_km_rbn receives both a check listener and a debounced click listener. The other three
    // radio buttons get only the check listener.
    view = Utils.findRequiredView(source, R.id.one_km_rbn, "method 'onRadioButtonCheckChanged' and method 'onClick'");
    view2131296770 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_km_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296332 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_km_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296394 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.countrywide_km_rbn, "method 'onRadioButtonCheckChanged'");
    view2131296437 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_location_clt, "method 'onClick'");
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confim_tv, "method 'onClick'");
    view2131296408 = view;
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
    SelectLocationActivity target = this.target;
    // A second unbind on the same binding is rejected, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduMapTvw = null;
    target.recommendAreaLiv = null;
    target.searchEdit = null;
    target.selectLocationRlt = null;
    target.searchLineVw = null;
    target.searchAreaLiv = null;
    target.finishCurrentTv = null;
    target.locationRgp = null;

    // Removing each listener drops the anonymous listener objects that hold a reference to the
    // activity.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    ((CompoundButton) view2131296770).setOnCheckedChangeListener(null);
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    ((CompoundButton) view2131296332).setOnCheckedChangeListener(null);
    view2131296332 = null;
    ((CompoundButton) view2131296394).setOnCheckedChangeListener(null);
    view2131296394 = null;
    ((CompoundButton) view2131296437).setOnCheckedChangeListener(null);
    view2131296437 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
