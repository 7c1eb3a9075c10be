/*
 * JSON conversion through a fresh Gson instance per call, after PatchProxy gets the chance to
 * supply the result. Every failure, including any Throwable from Gson, turns into null when
 * parsing or "" when serialising.
 */
package com.syronix.util;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

@Deprecated
public class GsonUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T fromJson3(String objString, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objString, type}, null, changeQuickRedirect, true, 29587, new Class[]{String.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Null type, null or empty text all give null without calling Gson, so null cannot
        // distinguish bad input from JSON that is literally null.
        if (type == null || objString == null || objString.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(objString, type);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String toJson3(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 29589, new Class[]{Object.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null object also gives "", so callers cannot tell it apart from a serialisation
        // failure.
        if (object == null) {
            return "";
        }
        try {
            return new Gson().toJson(object);
        } catch (Throwable e) {
            return "";
        }
    }
}
