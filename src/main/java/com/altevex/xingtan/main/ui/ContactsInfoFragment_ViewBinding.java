/*
 * Connects a ContactsInfoFragment to the views of its layout: the constructor looks up each view
 * by id inside the given source view, stores it in the fragment's field, and routes taps on the
 * scan button to the fragment's onClick. The required lookups throw if a view is missing or has
 * another type, so the layout must hold all seven ids. unbind reverses this once: it nulls the
 * fields, removes the click listener and forgets the fragment, and a second call throws.
 */
package com.altevex.xingtan.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;
import com.altevex.xingtan.view.bar.SideBar;
import com.altevex.xingtan.view.listview.ParallaxListView;

public class ContactsInfoFragment_ViewBinding implements Unbinder {
  private ContactsInfoFragment target;

  /**
   * Held so unbind can still reach the scan button and remove its listener after the fragment's
   * field has been cleared.
   */
  private View view2131297125;

  @UiThread
  public ContactsInfoFragment_ViewBinding(final ContactsInfoFragment target, View source) {
    this.target = target;

    View view;
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.contacts_info_sbar, "field 'sidebar'", SideBar.class);
    target.contactsInfoLiv = Utils.findRequiredViewAsType(source, R.id.contacts_info_liv, "field 'contactsInfoLiv'", ParallaxListView.class);
    target.selectDialogTv = Utils.findRequiredViewAsType(source, R.id.select_dialog_tv, "field 'selectDialogTv'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.noFindContactsInfoTv = Utils.findRequiredViewAsType(source, R.id.no_find_contacts_info_tv, "field 'noFindContactsInfoTv'", TextView.class);
    target.infoContentRlt = Utils.findRequiredViewAsType(source, R.id.contacts_info_content_rlt, "field 'infoContentRlt'", RelativeLayout.class);
    // Looked up once and used for both the field and the listener, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.scan_qrcode_ib, "field 'scanQrcodeIb' and method 'onClick'");
    target.scanQrcodeIb = Utils.castView(view, R.id.scan_qrcode_ib, "field 'scanQrcodeIb'", ImageButton.class);
    view2131297125 = view;
    // The debouncing listener drops further taps until the first has been handled, so a quick
    // double tap calls onClick only once.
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
    ContactsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above fail on any later call.
    this.target = null;

    target.sidebar = null;
    target.contactsInfoLiv = null;
    target.selectDialogTv = null;
    target.searchEdit = null;
    target.noFindContactsInfoTv = null;
    target.infoContentRlt = null;
    target.scanQrcodeIb = null;

    view2131297125.setOnClickListener(null);
    view2131297125 = null;
  }
}
