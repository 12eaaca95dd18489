/*
 * Reads and writes one private SharedPreferences file holding booleans, strings and Serializable
 * objects; every write uses commit, so it finishes synchronously before returning. Methods without
 * a Context go through BaseApplication.getInstance(), so they work only once that instance exists.
 */
package com.altevex.xingtan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.altevex.xingtan.common.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Describe:SharePreference读写(一个文件)，不传Context的方法使用BaseApplication
 */
public final class SPUtil {

    private static final String SP_NAME = "xingtan_sp";

    private SPUtil() {
        //no instance
    }

    private static SharedPreferences getSp(Context context) {
        // The application context is used whatever Context is passed, so every call reaches the
        // same file.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(BaseApplication.getInstance());
    }

    /**
     * 保存对象(对象须实现Serializable，序列化后Base64保存)
     */
    public static void saveObject(Context context, String key, Object object) {
        // Saving null removes the key, so a later getObject returns null for it.
        if (object == null) {
            delete(context, key);
            return;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.flush();
            // Serialized bytes are kept as Base64 text because SharedPreferences stores only
            // primitives and strings; a non-Serializable object throws here and is only logged,
            // leaving any old value in place.
            String text = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            getSp(context).edit().putString(key, text).commit();
        } catch (Exception e) {
            LogUtils.e("saveObject失败: " + e.getMessage());
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取对象，不存在或读取失败时返回null
     */
    public static Object getObject(Context context, String key) {
        String text = getSp(context).getString(key, null);
        if (text == null || text.length() == 0) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            // Reverses saveObject: Base64 decode, then deserialize; corrupt text or a class that
            // no longer matches the stored form is logged and gives null. The caller must cast the
            // result.
            ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.e("getObject失败: " + e.getMessage());
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void delete(Context context, String key) {
        // Also used by saveObject when the object is null.
        getSp(context).edit().remove(key).commit();
    }

    public static void delete(String key) {
        delete(BaseApplication.getInstance(), key);
    }

    /**
     * 不存在时为false
     */
    public static boolean readBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void writeBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    /**
     * 不存在时为空字符串
     */
    public static String readString(String key) {
        return getSp().getString(key, "");
    }

    public static void writeString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }
}
