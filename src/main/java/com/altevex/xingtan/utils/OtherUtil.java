/*
 * Collects shared helpers. They check API results, clean up strings, build GET query strings and
 * image thumbnail URLs, tag contacts with an index letter, and hide the middle of phone numbers.
 * They also read the current process name and log the user out. Most helpers are independent and
 * null-tolerant. loginOut is the exception: it changes account state, the chat connection and the
 * activity stack, in a fixed order.
 */
package com.altevex.xingtan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.base.BaseApplication;
import com.altevex.xingtan.common.base.BaseEntity;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.user.ui.LoginActivity;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * Describe:公共工具方法
 */
public final class OtherUtil {

    private OtherUtil() {
        //no instance
    }

    /**
     * 接口是否请求成功(success为"true")
     */
    public static boolean checkRequestStatus(BaseEntity baseEntity) {
        // A null entity counts as a failure. Otherwise only the success string decides.
        return baseEntity != null && checkRequestStatus(baseEntity.getSuccess(), baseEntity.getStatus());
    }

    /**
     * 接口是否请求成功(success为"true"；status由网络层处理，如501退出登录)
     */
    public static boolean checkRequestStatus(String success, int status) {
        // The comparison ignores case, so "true" and "TRUE" both pass, and a null success fails.
        // The status argument is not read here.
        return Boolean.TRUE.toString().equalsIgnoreCase(success);
    }

    /**
     * null、空字符串或"null"时返回空字符串
     */
    public static String checkEmptyDefault(String text) {
        return checkEmptyDefault(text, "");
    }

    /**
     * null、空字符串或"null"时返回默认值
     */
    public static String checkEmptyDefault(String text, String defaultText) {
        // Treats the literal text "null", which often appears when null is concatenated into a
        // string, the same as empty. For example, checkEmptyDefault("null", "-") returns "-".
        return TextUtils.isEmpty(text) || "null".equals(text) ? defaultText : text;
    }

    /**
     * 输入框获取焦点，光标移到末尾
     */
    public static void editTextRequestFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        // The focusable flags are set first so that requestFocus can succeed even if the view was
        // made non-focusable. setSelection at the text length puts the cursor after the last
        // character.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public static String getClassSimpleName(Class<?> cls) {
        return cls == null ? "" : cls.getSimpleName();
    }

    /**
     * 当前进程名，取不到时为包名(主进程)
     */
    public static String getCurProcessName(Context context) {
        // Finds this process by matching its pid in the running-process list. If there is no match
        // or no list, it uses the package name. The context must not be null.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid && !TextUtils.isEmpty(process.processName)) {
                        return process.processName;
                    }
                }
            }
        }
        return context.getApplicationInfo().packageName;
    }

    /**
     * GET请求地址: url?k1=v1&k2=v2(值经过URL编码，null为空)
     */
    public static String getGetUrl(String url, Map<String, Object> argsMap) {
        if (CollectionUtil.isEmpty(argsMap)) {
            return url;
        }
        // For example, "api/list" with {page=1, q=null} gives "api/list?page=1&q=". If the URL
        // already has a "?", the first pair is joined with "&" instead. Pairs follow the map's
        // iteration order.
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        builder.append(builder.indexOf("?") < 0 ? "?" : "&");
        boolean first = true;
        for (Map.Entry<String, Object> entry : argsMap.entrySet()) {
            if (!first) {
                builder.append("&");
            }
            first = false;
            builder.append(encode(entry.getKey())).append("=").append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            // Every JVM must support UTF-8, so the fallback of returning the raw text is not
            // expected to run.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * 七牛缩略图(裁剪为宽×高)
     */
    public static String getQiniuImgPath(String url, int width, int height) {
        // For example, "a.jpg" at 100×100 gives "a.jpg?imageView2/1/w/100/h/100". getQiniuImg2Path
        // differs only in using mode 2.
        return appendQiniuParams(url, "?imageView2/1/w/" + width + "/h/" + height);
    }

    /**
     * 七牛缩略图(等比缩放，限定宽高)
     */
    public static String getQiniuImg2Path(String url, int width, int height) {
        return appendQiniuParams(url, "?imageView2/2/w/" + width + "/h/" + height);
    }

    private static String appendQiniuParams(String url, String params) {
        // Empty input gives "" instead of a bare parameter string. A URL that already contains "?"
        // is returned unchanged, so parameters are never appended twice.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // 已带参数的地址不再处理
        return url.contains("?") ? url : url + params;
    }

    /**
     * 隐私设置状态: 0为开启
     */
    public static boolean getStatusFlag(int status) {
        // Status 0 maps to true, and every other value maps to false.
        return status == 0;
    }

    /**
     * 通讯录好友加上首字母(备注优先，没有备注用昵称；汉字取拼音首字母，大写A-Z，其它为"#")
     */
    public static List<UserContactsInfoEntity> getUserContactsInfoList(List<ContactsInfoEntity.ObjBean.RecordsBean> recordsList) {
        // Always returns a list, never null. Null records are skipped and the others keep their
        // input order, so the list is not sorted here.
        List<UserContactsInfoEntity> userContactsInfoList = new ArrayList<>();
        if (CollectionUtil.isEmpty(recordsList)) {
            return userContactsInfoList;
        }
        for (ContactsInfoEntity.ObjBean.RecordsBean recordsBean : recordsList) {
            if (recordsBean == null) {
                continue;
            }
            // Notes take priority when they are non-empty. If both notes and nickname are empty,
            // the letter falls back to FIRST_LETTER_ESPECIALLY.
            String name = TextUtils.isEmpty(recordsBean.getNotes()) ? recordsBean.getNickname() : recordsBean.getNotes();
            UserContactsInfoEntity userContactsInfoEntity = new UserContactsInfoEntity();
            userContactsInfoEntity.setFirstPinYin(getFirstLetter(name));
            userContactsInfoEntity.setRecordsBean(recordsBean);
            userContactsInfoList.add(userContactsInfoEntity);
        }
        return userContactsInfoList;
    }

    /**
     * Leading whitespace is skipped. A Latin first letter is upper-cased, so "amy" gives "A".
     * Other characters use the first letter of their first pinyin reading. Anything that does not
     * yield A–Z, such as a digit, falls back to FIRST_LETTER_ESPECIALLY.
     */
    private static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return Constant.ApplicationVariable.FIRST_LETTER_ESPECIALLY;
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase();
        }
        try {
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(first);
            if (pinyinArray != null && pinyinArray.length > 0 && !TextUtils.isEmpty(pinyinArray[0])) {
                char letter = Character.toUpperCase(pinyinArray[0].charAt(0));
                if (letter >= 'A' && letter <= 'Z') {
                    return String.valueOf(letter);
                }
            }
        } catch (Exception e) {
            LogUtils.e("获取拼音失败: " + e.getMessage());
        }
        return Constant.ApplicationVariable.FIRST_LETTER_ESPECIALLY;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * JSON字符串转实体，失败时返回null
     */
    public static <T> T jsonConvertEntity(String json, Class<T> cls) {
        // Delegates to FastJsonUtil.fromBean, which has the same null rules.
        return FastJsonUtil.fromBean(json, cls);
    }

    /**
     * 退出登录: 清除用户信息和登录状态，断开融云，关闭所有界面并打开登录界面
     *
     * @param activity 当前界面，可为null
     */
    public static void loginOut(Activity activity) {
        // Account data and login status are cleared before any navigation, so the screen that
        // opens next already sees a logged-out state.
        AccountManager.clearLoginUserInfo();
        AccountManager.saveLoginStatus(false);
        BaseApplication.setMemberEntity(null);
        try {
            // Failure to disconnect from RongIM is logged and does not stop the logout.
            RongIM.getInstance().logout();
        } catch (Exception e) {
            LogUtils.e("融云退出失败: " + e.getMessage());
        }
        FragmentFactoryUtil.clear();
        if (activity != null) {
            LoginActivity.start(activity);
        } else {
            Context context = BaseApplication.getInstance();
            Intent intent = new Intent(context, LoginActivity.class);
            // Without an Activity, the application context can only start an activity in a new
            // task. CLEAR_TASK also removes the old task's screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 手机号昵称中间四位隐藏，如138****1234；其它原样返回(null为空字符串)
     */
    public static String repMoblieText(String text) {
        // For example, "13812345678", if RegexUtil accepts it, keeps characters 0–2 and from index
        // 7 on, giving "138****5678". Text that does not match is returned as is.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (RegexUtil.isMobileNumber(text)) {
            String mobile = text.trim();
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return text;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // Delegates to SystemUtils, which does the actual saving.
        SystemUtils.saveImageToGallery(context, bitmap);
    }
}
