/*
 * Looks up this activity's required views and stores them in its fields. Clicks on the man and
 * woman rows are routed to the activity's onClick through debouncing listeners. unbind clears
 * every field and removes those two listeners; calling it a second time throws.
 */
package com.altevex.xingtan.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class ShowSettingInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ShowSettingInfoActivity target;

    /**
     * Holds the man row so unbind can remove its click listener.
     */
    private View view2131296677;
    /**
     * Holds the woman row for the same reason.
     */
    private View view2131297363;

    @UiThread
    public ShowSettingInfoActivity_ViewBinding(ShowSettingInfoActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowSettingInfoActivity_ViewBinding(final ShowSettingInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView; the quoted text names the
        // field in that error.
        target.projectTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_project_title, "field 'projectTitle'", TextView.class);
        target.showSettingInfoClt = Utils.findRequiredViewAsType(source, R.id.show_setting_info_clt, "field 'showSettingInfoClt'", ViewGroup.class);
        target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_eidt, "field 'nickNameEdit'", EditText.class);
        target.manStatusLogoTv = Utils.findRequiredViewAsType(source, R.id.man_status_logo_tv, "field 'manStatusLogoTv'", TextView.class);
        target.womanStatusLogoTv = Utils.findRequiredViewAsType(source, R.id.woman_status_logo_tv, "field 'womanStatusLogoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.man_rlt, "field 'manRlt' and method 'onClick'");
        target.manRlt = view;
        view2131296677 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_rlt, "field 'womanRlt' and method 'onClick'");
        target.womanRlt = view;
        view2131297363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrCodeIv'", ImageView.class);
        target.autographEidt = Utils.findRequiredViewAsType(source, R.id.autograph_eidt, "field 'autographEidt'", EditText.class);
        target.overplusInputContentTv = Utils.findRequiredViewAsType(source, R.id.overplus_input_content_tv, "field 'overplusInputContentTv'", TextView.class);
        target.currentAreaTv = Utils.findRequiredViewAsType(source, R.id.current_area_tv, "field 'currentAreaTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSettingInfoActivity target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectTitle = null;
        target.showSettingInfoClt = null;
        target.nickNameEdit = null;
        target.manStatusLogoTv = null;
        target.womanStatusLogoTv = null;
        target.manRlt = null;
        target.womanRlt = null;
        target.qrCodeIv = null;
        target.autographEidt = null;
        target.overplusInputContentTv = null;
        target.currentAreaTv = null;

        // Removing the listeners breaks the link from the views back to the activity.
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
        view2131297363.setOnClickListener(null);
        view2131297363 = null;
    }
}
