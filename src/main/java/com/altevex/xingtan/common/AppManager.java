/*
 * Tracks live activities in one static stack so any code can reach the newest one or close groups
 * of them. addActivity and removeActivity change the stack under the instance lock. The finish
 * methods loop over a copy made by snapshot, so removing entries while looping never disturbs the
 * iteration. Each finish call takes the activity off the stack first, then posts finish() to that
 * activity's UI thread, so callers need not be on the main thread.
 */
package com.altevex.xingtan.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理: 创建时入栈，销毁时出栈
 */
public class AppManager {

    /**
     * Static and shared by every caller; each activity is held at most once, in the order it was
     * added.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public synchronized void addActivity(Activity activity) {
        // The contains check keeps out duplicates, so a single remove call is enough to clear an
        // activity.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 当前Activity(最后压入的)，栈空时为null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Exact class match only: instances of subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * 结束除指定类名以外的所有Activity
     */
    public void exceptAppointAllFinish(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * 结束所有Activity(可在任意线程调用，finish在主线程执行)
     */
    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finish(activity);
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }

    private void finish(final Activity activity) {
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
