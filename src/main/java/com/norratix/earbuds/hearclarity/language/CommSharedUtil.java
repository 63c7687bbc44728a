package com.norratix.earbuds.hearclarity.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享首选项工具类
 */

public class CommSharedUtil {
    // 存储路径
    private static final String SHARED_PATH = "app_info";
    private static CommSharedUtil helper;
    // 获取SharedPreferences对象
    private SharedPreferences sharedPreferences;

    /**
     * 构造函数
     */
    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(
                SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * 获取实例
     */
    public static CommSharedUtil getInstance(Context context) {
        // This lazy singleton is not synchronized, and the first Context passed is kept for the
        // life of the process.
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }

    /**
     * 保存int.
     *
     * @param key   the key
     * @param value the value
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // apply() writes to disk asynchronously, but the in-memory value is visible to reads at
        // once.
        editor.apply();
    }

    /**
     * 获取int.
     *
     * @param key the key
     * @return the int
     */
    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * 保存String.
     *
     * @param key   the key
     * @param value the value
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取String.
     *
     * @param key the key
     * @return the string
     */
    public String getString(String key) {
        // A missing key reads as null.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 保存boolean.
     *
     * @param key   the key
     * @param value the value
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取boolean.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取int.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the int
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 移除key
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
