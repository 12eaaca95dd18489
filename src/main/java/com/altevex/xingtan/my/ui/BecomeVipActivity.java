/*
 * Shows the VIP introduction. initView creates the presenter, attaches this view to it and hands
 * it the web view; initData sends it a request with an empty argument map. summaryContentWv, part
 * of the view contract, loads the HTML it receives into the web view. The only button opens the
 * protocol dialog, and onDestroy detaches and drops the presenter.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.BecomeVipContract;
import com.altevex.xingtan.my.presenter.BecomeVipPresenter;
import com.altevex.xingtan.my.view.ProtocolContentDialog;

/**
 *  成为VIP(VIP介绍)
 */
public class BecomeVipActivity extends BaseActivity implements BecomeVipContract.View, View.OnClickListener {

    @BindView(R.id.vip_summary_content_wv)
    WebView summaryContentWebView;

    private BecomeVipContract.Presenter presenter;

    /**
     *  启动activity
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BecomeVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_become_vip;
    }

    @Override
    protected void initView() {
        setToolbarTitle("成为VIP");
        presenter = new BecomeVipPresenter<>();
        presenter.init(this);
        presenter.initWebView(summaryContentWebView);
    }

    @Override
    protected void initData() {
        // The shared map is cleared so no keys of an earlier screen go into the query.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
    }

    /**
     * 成为VIP: the protocol dialog comes first; its next button finishes this screen and opens
     * BecomeVipDetailsActivity.
     */
    @OnClick({R.id.become_vip_bt})
    @Override
    public void onClick(View v) {
        // Only become_vip_bt has a case, so a click from any other id passes through the switch
        // without effect.
        switch (v.getId()) {
            case R.id.become_vip_bt:
                new ProtocolContentDialog(this).show();
                break;
        }
    }

    /**
     *  显示VIP介绍
     * @param content HTML text of the introduction
     */
    @Override
    public void summaryContentWv(String content) {
        // Null or empty content leaves the web view with whatever it already shows, instead of
        // loading a blank page.
        if (!TextUtils.isEmpty(content)) {
            // With a null base URL, relative links and images in the HTML have no page to resolve
            // against; the data is read as UTF-8 HTML.
            summaryContentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView created the presenter, and clearing the
        // field makes a second pass skip the detach.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
