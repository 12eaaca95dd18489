/*
 * Backs an app settings screen with two confirmation dialogs. Clearing the cache and logging out
 * each run only after the user taps the positive button. Confirming the cache dialog clears
 * Glide's image cache, then has the view refresh its cache display. Confirming logout calls
 * OtherUtil.loginOut with the view's activity. The model is created in init and cleared in
 * detachView, and neither dialog uses it.
 */
package com.altevex.xingtan.my.presenter;

import android.content.Context;
import android.view.View;

import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.contract.SettingApplicationContract;
import com.altevex.xingtan.my.model.SettingApplicationModel;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.view.dialog.AlertDialog;

import java.util.Map;

public class SettingApplicationPresenter<P extends SettingApplicationContract.View> implements SettingApplicationContract.Presenter {

    private SettingApplicationContract.Model model;
    private P mView;

    @Override
    public void init(BaseView view) {
        this.mView = (P) view;
        this.model = new SettingApplicationModel();
    }

    @Override
    public void request(Map<String, Object> requestArgsMap) {

    }

    @Override
    public void showClearCacheDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog(context).builder()
                .setTitle("确定要清除缓存吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache is cleared before the view refreshes, so the refreshed display
                        // reflects the emptied cache.
                        GlideUtil.clearImageAllCache();
                        mView.freshenCacheImg();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    @Override
    public void quitLogin(Context context) {
        AlertDialog alertDialog = new AlertDialog(context).builder()
                .setTitle("确定要退出登录吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUtil.loginOut(mView.getActivity());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    @Override
    public void detachView() {
        if (model != null) {
            model = null;
        }
    }
}
