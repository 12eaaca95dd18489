/*
 * A Tinker application-like class that only forwards its constructor arguments to
 * DefaultApplicationLike and overrides nothing, so the default behavior applies unchanged.
 */
package com.altevex.xingtan.common.updateversion;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * Tinker的ApplicationLike实现(由BaseApplication按类名创建)。
 * 应用的初始化在BaseApplication中完成，这里不做额外处理；
 * 此时BaseApplication.getInstance()尚为null，不能在这里使用。
 */
public class SampleApplicationLike extends DefaultApplicationLike {

    /**
     * Keep this exact parameter list: the instance is created by class name, and a changed
     * signature would not be found.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
}
