/*
 * Keeps one fragment per bottom-navigation index in a static map shared by every caller.
 * createFragment builds a fragment on the first request for an index, and only while
 * AccountManager reports a login. Later calls return the same instance until clear() empties the
 * map.
 */
package com.altevex.xingtan.utils;

import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.main.ui.ChatFragment;
import com.altevex.xingtan.main.ui.ContactsInfoFragment;
import com.altevex.xingtan.main.ui.MyFragment;
import com.altevex.xingtan.user.AccountManager;

import java.util.HashMap;

/**
 * Fragment实例管理类（消息、通讯录、我的）<br>
 * 按下标缓存创建过的Fragment
 */
public class FragmentFactoryUtil {

    //底部导航条第一个选择项 消息（ChatFragment）
    public static final int NAV_CHAT = 0;
    //底部导航条第二个选择项 通讯录（ContactsInfoFragment）
    public static final int NAV_HISTROY = 1;
    //底部导航条第三个选择项，不创建Fragment
    public static final int NAV_CLAP_PICTURE  = 2;
    //底部导航条第四个选择项 我（MyFragment）
    public static final int NAV_MY = 3;
    //Fragment缓存
    public static HashMap<Integer, BaseFragment> fragmentCache = new HashMap<>();

    /**
     * 获取对应下标的Fragment
     *
     * @param tag
     * @return
     */
    public static BaseFragment createFragment(int tag) {
        // A cached null counts as a miss, so creation is tried again on the next call, for example
        // after login.
        BaseFragment base = fragmentCache.get(tag);
        if (base == null) {
            switch (tag) {
                case NAV_CHAT:
                    // When no user is logged in, base stays null and null is returned.
                    if (AccountManager.isLogin()){
                        base = new ChatFragment();
                    }
                    break;
                case NAV_HISTROY:
                    if (AccountManager.isLogin()){
                        base = new ContactsInfoFragment();
                    }
                    break;
                case NAV_MY:
                    if (AccountManager.isLogin()){
                        base = new MyFragment();
                    }
                    break;
                // NAV_CLAP_PICTURE and any unknown index always return null.
                default:
                    break;
            }
            // Null is stored as well. This does no harm, because get() returns null for it and the
            // switch runs again next time.
            fragmentCache.put(tag, base);
        }
        return base;
    }

    /**
     * 释放
     */
    public static void clear() {
        // Fragments returned before this are no longer handed out; the next createFragment builds
        // new instances.
        fragmentCache.clear();
    }

}
