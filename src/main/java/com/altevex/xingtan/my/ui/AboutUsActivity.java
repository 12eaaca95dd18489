package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;

/**
 *  关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.about_us_wv)
    WebView aboutUsWv;

    /**
     *  启动activity
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_about_us;
    }

    @Override
    protected void initView() {
        setToolbarTitle("关于我们");
        WebSettings webSettings = aboutUsWv.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links of the page open inside this screen, not in a browser.
        aboutUsWv.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The about page is served by the backend (systemSetting/aboutUs).
        aboutUsWv.loadUrl(Constant.RequestArgs.ABOUTUS_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aboutUsWv != null) {
            aboutUsWv.destroy();
        }
    }
}
