/*
 * Sets the environment and debug logging when the class loads. On initData it reads message
 * settings and the app version, then calls a series of GetServiceData loaders. App-wide state is
 * exposed as public static fields, most starting null or empty, plus a fixed map of activity
 * names. Static initialization runs in text order, so TOUCH_EXIT_MAP is built before the static
 * block selects the environment.
 */
package com.altevex.xingtan;

import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.my.entity.MessageSettingCacheEntity;
import com.altevex.xingtan.user.ui.LoginActivity;
import com.altevex.xingtan.utils.AppInfoUtil;
import com.altevex.xingtan.utils.GetServiceData;
import com.altevex.xingtan.utils.LogUtils;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.Hashtable;
import java.util.Map;

public class ConsumerApplication extends BaseApplication {
    /**
     * Keys are simple class names mapped to true, and get returns null rather than false for any
     * other name. The map itself stays mutable despite final.
     */
    public static final Map<String, Boolean> TOUCH_EXIT_MAP = initTouchExitMap();
    public static String city = "";
    public static String area = "";
    /**
     * This starts as an empty CityEntity rather than null. latestNoticeBean and
     * messageSettingCacheEntity have no initializer, so they default to null.
     */
    public static ServiceDataEntity.CityEntity HOT_CITY_OBJBEAN = new ServiceDataEntity.CityEntity();
    public static ServiceDataEntity.ExtractDibsEntity.ObjBean extractDibsEntity = null;
    public static ServiceDataEntity.HelpInfoBean helpInfoBean = null;
    public static ServiceDataEntity.LatestNoticeBean latestNoticeBean;
    public static ServiceDataEntity.RongYunSystemInfo rongYunSystemInfo = null;
    public static ServiceDataEntity.VipConditionEntity vipConditionEntity = null;
    public static MessageSettingCacheEntity messageSettingCacheEntity;
    public static String wx_open_id = "";
    public static String IMEI = "";
    public static String rongYunUserId = "";
    public static String versionName = "";
    public static String versionCode = "";
    public static String QI_NIU_IMG_PATH = null;

    static {
        // This runs once, when the class initializes, which is before any instance exists and so
        // before initData.
        BaseApplication.initEnvironment(BaseApplication.Environment.internet);
        // The flag's value is copied once, so LogUtils does not see a later change to IS_DEBUG.
        LogUtils.isDebug = BaseApplication.IS_DEBUG;
    }

    @Override
    public void initData() {
        getServeData();
    }


    private static void getServeData() {
        messageSettingCacheEntity = GetServiceData.getMessageSettingEntity();
        // The version values are read before the loader calls, so they are already set when those
        // calls start.
        versionName = AppInfoUtil.getAppVersionName(getInstance());
        versionCode = AppInfoUtil.getAppVersionCode(getInstance());
        GetServiceData.citysData();
        GetServiceData.smallQuotaData();
        GetServiceData.getHelpInfo();
        GetServiceData.getLatestNotice();
        GetServiceData.getRongYunSystemInfo();
        GetServiceData.getVipCondition();
        GetServiceData.getQiNiuYunUrl();
    }

    private static final Map<String, Boolean> initTouchExitMap() {
        final Map<String, Boolean> touchExitMap = new Hashtable<>();
        touchExitMap.put(OtherUtil.getClassSimpleName(LoginActivity.class), true);
        touchExitMap.put(OtherUtil.getClassSimpleName(MainActivity.class), true);
        return touchExitMap;
    }
}
