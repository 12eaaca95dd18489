/*
 * Holds fixed names for the downloaded update package. APP_FILE_NAME joins them, giving
 * "/sdcard/download/download.apk" where the separator is "/".
 */
package com.altevex.xingtan.common.updateversion.common;

import java.io.File;

/**
 * 更新安装包和全局
 */

public class CommonCons {

    public static final String SAVE_APP_NAME = "download.apk";
    public static final String SAVE_APP_LOCATION = "/download";

    public static final String APP_FOLDER_NAME = "/sdcard" + SAVE_APP_LOCATION + File.separator;

    public static final String APP_FILE_NAME = APP_FOLDER_NAME + SAVE_APP_NAME;

    public static final String DOWNLOAD_APK_ID_PREFS = "download_apk_id_prefs";

}
