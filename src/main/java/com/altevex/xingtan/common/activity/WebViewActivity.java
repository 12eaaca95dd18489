/*
 * Shows a web page whose address and title arrive as intent extras, set by the static start
 * helper. initView configures the WebView and its two clients, and initData then loads the
 * address. The back key walks the page history before closing the screen. onDestroy stops loading
 * and destroys the WebView before calling the superclass.
 */
package com.altevex.xingtan.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.utils.OtherUtil;

/**
 * 网页界面(协议、帮助、公告、广告详情)
 */
public class WebViewActivity extends BaseActivity {

    private static final String WEB_URL_KEY = "web_url";
    private static final String WEB_TITLE_KEY = "web_title";

    private WebView webView;
    private ProgressBar loadPb;

    /**
     * @param url   网页地址(本地协议为file:///android_asset/...)
     * @param title 标题
     */
    public static void start(Context context, String url, String title) {
        // The extra keys are private to this class, so a launch needs start to set both extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL_KEY, url);
        intent.putExtra(WEB_TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // A missing title or URL goes through OtherUtil.checkEmptyDefault, whose fallback is
        // defined there.
        setToolbarTitle(OtherUtil.checkEmptyDefault(getIntent().getStringExtra(WEB_TITLE_KEY)));
        webView = find(R.id.web_view_wv);
        loadPb = find(R.id.web_load_pb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接在本界面内打开
                view.loadUrl(url);
                // Returning true marks the load as handled after loadUrl above, so the WebView
                // does not load the URL a second time.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadPb.setProgress(newProgress);
                // The bar stays visible below 100 and is hidden at 100; the next navigation shows
                // it again as progress restarts.
                loadPb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(OtherUtil.checkEmptyDefault(getIntent().getStringExtra(WEB_URL_KEY)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可以后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After destroy, webView is set to null, which is why onKeyDown also checks for null.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
