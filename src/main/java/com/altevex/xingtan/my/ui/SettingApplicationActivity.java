/*
 * Shows the general settings page: the current Glide cache size, and rows that open the about,
 * help, account safety, message and privacy pages. Clearing the cache and logging out go through
 * the presenter, which receives the activity context. freshenCacheImg is public and part of the
 * view contract, so the size text can be refreshed again after initData.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.SettingApplicationContract;
import com.altevex.xingtan.my.presenter.SettingApplicationPresenter;
import com.altevex.xingtan.utils.GlideUtil;

/**
 *  一般设置
 */
public class SettingApplicationActivity extends BaseActivity implements View.OnClickListener,SettingApplicationContract.View{
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;

    private SettingApplicationContract.Presenter presenter;

    /**
     *  启动activity
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext,SettingApplicationActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting_application;
    }

    @Override
    protected void initView() {
        // Created here so that it exists before any row click reaches onClick.
        presenter=new SettingApplicationPresenter<>();
        presenter.init(this);
    }

    @Override
    protected void initData() {
        // The size is read once on start; the text changes on screen only when freshenCacheImg is
        // called again.
        freshenCacheImg();

        loadWebViewUrl();
    }
    /**
     * 点击监听
     * @param view
     */
    @OnClick({R.id.introduce_setting_rlt,R.id.clear_cache_rlt,R.id.help_setting_rlt,R.id.account_safe_rlt,R.id.message_setting_rlt,R.id.quit_rlt,R.id.private_setting_rlt})
    @Override
    public void onClick(View view) {
         switch (view.getId()){
             case  R.id.introduce_setting_rlt:  //关于我们
                 AboutUsActivity.start(mContext);
                 break;
             case R.id.clear_cache_rlt:     //清除缓存
                 presenter.showClearCacheDialog(mContext);
                 break;
             case R.id.help_setting_rlt:    //帮助中心
                 HelpActivity.start(mContext);
                 break;
             case R.id.account_safe_rlt:    //账户安全
                 AccountSafeActivity.start(mContext);
                 break;
             case R.id.message_setting_rlt: //消息设置
                InformationSettingActivity.start(mContext);
                 break;
             case R.id.private_setting_rlt:  //隐私设置
                 PrivateSettingActivity.start(mContext);
                 break;
             case  R.id.quit_rlt:
                 // Logging out is handed to the presenter with the context; no page is started
                 // from here.
                 presenter.quitLogin(mContext);
                 break;

         }
    }

    /**
     * Clears the shared request map and does nothing more.
     */
    public void  loadWebViewUrl(){
        requestArgsMap.clear();
    }
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     *  刷新缓存大小显示
     */
    @Override
    public   void freshenCacheImg() {
        // The text from GlideUtil.getCacheSize is shown as returned, with no formatting here.
        cacheSizeTv.setText(GlideUtil.getCacheSize());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
