/*
 * A thin wrapper over one private SharedPreferences file, "sp_zpm_router", which is looked up
 * through RouterConfig's context on every call. The getters catch every Throwable and fall back to
 * defaults: "" for strings, -1 for ints, null for objects. Writes use apply(), so they reach
 * memory at once and disk later. Objects are stored as Gson JSON strings under a key.
 */
package com.syronix.zpm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syronix.zpm.router.RouterConfig;
import com.dradenor.gson.GsonUtils;

import java.lang.reflect.Type;

/**
 * 简单key-value持久化工具类
 */
public class PrefUtil {

    /**
     * It only obtains the preferences object and discards it, so the first lookup, and any failure
     * to reach a context, happens here and is printed and ignored.
     */
    public static void init() {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static String getString2(String key) {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        } catch (Throwable e) {
            return "";
        }
    }


    public static void putString2(String key, String value) {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int getInt2(String key) {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
            // -1 stands for both a missing key and a failure, so a stored -1 cannot be told apart
            // from absence.
            return sharedPreferences.getInt(key, -1);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static void putInt2(String key, int value) {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt(key, value).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持序列化相关的数据结构的存储
     */
    public static void putObject(String key, Object object) {
        SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                "sp_zpm_router", Context.MODE_PRIVATE);
        if (object != null) {
            sharedPreferences.edit().putString(key, GsonUtils.toJson(object)).apply();
        }
    }

    /**
     * 支持序列化相关的数据结构的获取
     */
    public static <E> E getObject(final String key, Type type) {
        try {
            SharedPreferences sharedPreferences = RouterConfig.getContext().getSharedPreferences(
                    "sp_zpm_router", Context.MODE_PRIVATE);
            // A missing or empty value gives null before any JSON parsing is attempted.
            String value = sharedPreferences.getString(key, null);
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return GsonUtils.fromJsonSafe(value, type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
