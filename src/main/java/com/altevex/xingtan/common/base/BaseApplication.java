/*
 * Application entry that starts through the Tinker loader, installs MultiDex, sets up third-party
 * SDKs and tracks whether the app is in the foreground. It counts started minus stopped
 * activities, and when the count drops to zero it records the time. When an activity starts again
 * after that, it compares the gap with Constant.ApplicationVariable.RESTART_APP_TIME and
 * relaunches the app from its launch activity if the gap is long enough. Static fields hold the
 * instance, the logged-in member, the API base URL and the debug flag for the rest of the app.
 */
package com.altevex.xingtan.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.entity.user.MemberEntity;
import com.altevex.xingtan.utils.FragmentFactoryUtil;
import com.altevex.xingtan.utils.FramesInitUtil;
import com.altevex.xingtan.utils.LogUtils;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * BaseAplication
 */
public class BaseApplication extends TinkerApplication {


    public static synchronized BaseApplication getInstance() {
        // Set only in onCreate, so this returns null before the application has been created.
        return sBaseApplication;
    }

    private static BaseApplication sBaseApplication = null;
    public static MemberEntity memberEntity;
    public static boolean IS_DEBUG = false;
    /**
     * Formats with at least one integer digit and exactly two decimals, for example 5 as "5.00"
     * and 0.5 as "0.50".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Holds the code environment's URL until initEnvironment is called.
     */
    public static String ENVIRONMENT_URL = Environment.code.getValue();

    private int appCount = 0;
    private boolean isRunInBackground = false;
    private long startTime;
    private long stopTime;

    public static void setMemberEntity(MemberEntity memberEntity) {
        BaseApplication.memberEntity = memberEntity;
    }

    /**
     * 选择服务器环境(正式环境关闭调试)；JVM属性xingtan.api(以"/xingtan/api/"结尾)设置时优先使用
     */
    public static void initEnvironment(Environment environment) {
        ENVIRONMENT_URL = environment.getValue();
        // Debug is on for every environment except internet.
        IS_DEBUG = environment != Environment.internet;
        String apiUrl = System.getProperty("xingtan.api");
        // A non-empty xingtan.api system property replaces the chosen environment's URL, while
        // IS_DEBUG still follows the environment argument.
        if (apiUrl != null && !apiUrl.isEmpty()) {
            ENVIRONMENT_URL = apiUrl;
        }
    }


    public enum Environment {
        code("http://192.168.0.145:8080/xingtan/api/"),
        test("http://203.0.113.1:8080/xingtan/api/"),
        internet("http://203.0.113.2:8080/xingtan/api/");

        private Environment(String link) {
            this.value = link;
        }

        private final String value;


        public String getValue() {
            return value;
        }

    }

    public BaseApplication() {
        // Tinker 入口: 补丁类型、ApplicationLike 实现类、加载器类
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.altevex.xingtan.common.updateversion.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sBaseApplication = this;
        initData();
        initThirdService();
        initBackgroundCallBack();
    }


    protected void initThirdService() {
        // One try block covers all three SDKs, so a failure in rongYun also skips Baidu Map and
        // Umeng; the error is logged instead of stopping startup.
        try {
            FramesInitUtil.rongYun(this);
            // Baidu Map starts only when READ_PHONE_STATE is already granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                //添加百度地图服务
                FramesInitUtil.baiduMap(this);
            }
            FramesInitUtil.umeng(this);
        } catch (Exception e) {
            LogUtils.e(e.getLocalizedMessage());
        }
    }

    /**
     * 初始化程序初始属性
     */
    public void initData() {


    }

    /**
     * 判断app是否在后台
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // isRunInBackground starts false, so the first activity start at launch does not
                // count as a return to the app.
                if (isRunInBackground) {
                    //应用切换到前台
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                // Example: moving between two screens starts the new one before the old one stops,
                // so the count goes 1, 2, 1 and never reaches zero; only when the last visible
                // activity stops does it reach zero.
                if (appCount == 0) {
                    //应用进入后台
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    //应用从后台回到前台需要做的操作
    private void back2App(Activity activity) {
        isRunInBackground = false;
        startTime = new Date().getTime();
        // Example: with stopTime 1000 and startTime 61000 the gap is 60000 ms, and the relaunch
        // runs only if that reaches RESTART_APP_TIME.
        if ((startTime - stopTime) >= Constant.ApplicationVariable.RESTART_APP_TIME) {
            new Thread() {
                @Override
                public void run() {
                    // Cached fragments are cleared and all activities finished before the launch
                    // activity starts again, so the app comes back on a fresh stack.
                    FragmentFactoryUtil.fragmentCache.clear();
                    AppManager.getAppManager().finishAllActivity();
                    System.gc();
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }.start();
        }
    }

    //应用从前台退到后台需要做的操作
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        stopTime = new Date().getTime();
    }


}
