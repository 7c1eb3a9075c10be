/*
 * Keeps values in one private SharedPreferences file, encrypted through CipherHelper and keyed by
 * enum constant names. putObject serialises an object to JSON before encrypting it, and getObject
 * reverses that, also accepting entries stored as plain JSON. putRawString and getRawString
 * encrypt and decrypt a bare string without JSON. Writers take an enum key and turn it into a
 * string with keyOf, while getObject, getRawString and removeValue take the string directly, so
 * callers read with keyOf(constant) or name().
 */
package com.baidu.homework.common.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.login.util.CipherHelper;
import jsonadapter.GsonHolder;
import jsonadapter.JsonHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ModulePreferences {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String USER_PREFERENCE_SHARE_PREFERENCE = "com.baidu.homework.Preference.ModuleUserPreference";

    public static <T extends Enum<T>> String keyOf(T name) {
        // Unless a patch supplies the result, the key is the constant's declared name; for
        // example, a constant USER gives "USER". Renaming a constant therefore leaves its stored
        // value under the old key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 14236,
                new Class[]{Enum.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return name.name();
    }

    public static <T extends Enum<T>> void putObject(T key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 14234,
                new Class[]{Enum.class, Object.class}, void.class).isSupported) {
            return;
        }
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(USER_PREFERENCE_SHARE_PREFERENCE, Context.MODE_PRIVATE);

        // A null value deletes the entry instead of storing the text "null", so a later getObject
        // returns null for it.
        if(value == null) {
            removeValue(key.name());
        } else {
            String json = JsonHelper.toJson(value);
            String cipher = CipherHelper.getInstance().encryptString(json);
            String cacheKey = keyOf(key);

            // apply updates the in-memory preferences at once and writes the file in the
            // background, so a getObject straight after this call sees the new value.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(cacheKey, cipher);
            editor.apply();
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, clazz}, null, changeQuickRedirect, true, 14233,
                new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(USER_PREFERENCE_SHARE_PREFERENCE, Context.MODE_PRIVATE);
        // A missing key and an empty stored string both come back as "", and both return null
        // below.
        String json = sp.getString(key, "");
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        T result = null;
        // Any parse or decrypt failure, including JSON that does not fit clazz, is printed and
        // swallowed, so the caller gets null instead of an exception.
        try {
            // 含有花括号的是未加密的json，其余先解密
            if(json.contains("{") || json.contains("}")){
                result = GsonHolder.getGson().fromJson(json, clazz);
            } else {
                result = GsonHolder.getGson().fromJson(CipherHelper.getInstance().decryptString(json, false), clazz);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void removeValue(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14235, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(USER_PREFERENCE_SHARE_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static String getRawString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14237,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(USER_PREFERENCE_SHARE_PREFERENCE, Context.MODE_PRIVATE);
        // There is no emptiness check here, unlike getObject: a missing key passes "" to
        // decryptString, and whatever the cipher returns for it is returned as is.
        String cipher = sp.getString(key, "");
        return CipherHelper.getInstance().decryptString(cipher, false);
    }

    /**
     * Of the methods here, only this one is synchronized, on the ModulePreferences class. value
     * goes to the cipher without a check, and unlike putObject a null value does not remove the
     * entry.
     */
    public static synchronized <T extends Enum<T>> void putRawString(T key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 14238,
                new Class[]{Enum.class, String.class}, void.class).isSupported) {
            return;
        }
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(USER_PREFERENCE_SHARE_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(keyOf(key), CipherHelper.getInstance().encryptString(value));
        editor.apply();
    }

}
