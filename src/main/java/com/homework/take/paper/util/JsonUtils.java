/*
 * Wraps one shared Gson instance for serialising and parsing, and turns any Exception Gson throws
 * into a null result.
 */
package com.homework.take.paper.util;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the static initialiser and shared by every call.
     */
    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static String toJson(Object jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 22443, new Class[]{Object.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String json = null;
        if (gson != null) {
            try {
                // A failure here is swallowed, leaving null as the result.
                json = gson.toJson(jsonObject);
            } catch (Exception e) {
            }
        }
        return json;
    }

    public static <T> T fromJson(String json, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, type}, null, changeQuickRedirect, true, 22446, new Class[]{String.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T t = null;
        // Null input returns null without touching Gson; malformed JSON or a type mismatch also
        // ends as null below.
        if (json == null) {
            return null;
        }
        try {
            if (gson != null) {
                t = gson.fromJson(json, type);
            }
        } catch (Exception e) {
        }
        return t;
    }

    public static String toJsonString(Object jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 22447, new Class[]{Object.class}, String.class);
        // Gives the same result as toJson.
        return proxy.isSupported ? (String) proxy.result : toJson(jsonObject);
    }
}
