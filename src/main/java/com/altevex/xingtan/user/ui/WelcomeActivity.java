/*
 * Entry screen that routes by login state each time it resumes: a logged-in user with stored info
 * is connected to RongYun with the saved token and showContacts runs, otherwise the login screen
 * opens and this one finishes.
 */
package com.altevex.xingtan.user.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.common.rongyun.RongYun;
import com.altevex.xingtan.user.AccountManager;

/**
 * 欢迎界面
 * 判断用户的登录状态
 * 1.用户未登录，则跳转到登录界面
 * 2.用户已登录，则连接融云
 */
public class WelcomeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, WelcomeActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_welcome;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than once at creation, so it runs again whenever the screen
        // returns to the front.
        if (AccountManager.isLogin() && AccountManager.getUserInfo() != null) {//判断用户登录状态
            MemberEntity memberEntity = AccountManager.getUserInfo();//获取当前用户信息
            RongYun.connectRongYun(this, memberEntity, memberEntity.getObj().getRongCloudToken(), true);
            showContacts();
        } else {
            LoginActivity.start(mContext);//跳转到登录界面
            finish();
        }
    }

    /*
       屏蔽返回键
       */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave this screen with it; other keys get the
        // default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);
    }
}
