/*
 * Reads and removes login data kept in the SharedPreferences file
 * "com.baidu.homework.Preference.CommonPreference", keyed by LoginModulePreference constant names.
 * The passport is a plain string, the user and ask VIP are stored as JSON and decoded with Gson
 * through getObjectPref, and the VIP status is an int. Each method first offers its call to
 * PatchProxy and returns the redirect's result when it reports isSupported.
 */
package com.baidu.homework.common.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import jsonadapter.GsonHolder;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPassport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14299, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Yields "" rather than null when no passport is stored, so callers test emptiness, not
        // null.
        return getStringPref(LoginModulePreference.KEY_PASSPORT_ZYBUSS.name());
    }

    public static void clearPassport() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removal goes through apply(), so the in-memory value disappears at once while the disk
        // write finishes later.
        removePref(LoginModulePreference.KEY_PASSPORT_ZYBUSS.name());
    }

    public static User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14301, new Class[0], User.class);
        if (result.isSupported) {
            return (User) result.result;
        }
        // Null when no user has been stored or when the stored JSON cannot be parsed.
        return (User) getObjectPref(LoginModulePreference.KEY_USER_INFO.name(), User.class);
    }

    public static void clearUser() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removePref(LoginModulePreference.KEY_USER_INFO.name());
    }

    public static UserInfo.Vip getUserVip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14303, new Class[0], UserInfo.Vip.class);
        if (result.isSupported) {
            return (UserInfo.Vip) result.result;
        }
        return (UserInfo.Vip) getObjectPref(LoginModulePreference.KEY_USER_ASK_VIP.name(), UserInfo.Vip.class);
    }

    public static int getVipStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14304, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Read straight from the same file with a default of 0 when the key is absent.
        return AppContextHolder.getContext().getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE.name(), 0);
    }

    public static String getStringPref(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14305, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing key returns the default "" instead of null.
        return AppContextHolder.getContext().getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void removePref(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14306, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = AppContextHolder.getContext().getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).edit();
        // apply() changes the in-memory map immediately and writes to disk in the background
        // without reporting success or failure.
        editor.remove(key);
        editor.apply();
    }

    public static int getIntPref(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14308, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 when the key is absent.
        return AppContextHolder.getContext().getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getInt(key, 0);
    }

    private static <T> T getObjectPref(String key, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, cls}, null, changeQuickRedirect, true, 14309, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        String pref = AppContextHolder.getContext().getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getString(key, "");
        // An absent or empty value returns null before Gson is ever called.
        if (TextUtils.isEmpty(pref)) {
            return null;
        }
        T object = null;
        // Any Throwable from parsing is printed and swallowed, so malformed JSON reaches the
        // caller as null, not as an exception.
        try {
            object = (T) GsonHolder.getGson().fromJson(pref, cls);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return object;
    }
}
