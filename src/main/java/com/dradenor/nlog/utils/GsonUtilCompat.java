/*
 * Reads and writes JSON entities through GsonUtils. Exceptions become a report plus a null result
 * instead of being thrown. readEntity loads a file's bytes and hands the text to
 * readEntityFromJson, while getJsonString goes the other way. Callers must be ready for null from
 * each method.
 */
package com.dradenor.nlog.utils;

import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.gson.GsonUtils;

import java.io.File;

public class GsonUtilCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T readEntity(Class<T> cls, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, path}, null, changeQuickRedirect, true, 46787, new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        File file = new File(path);
        // A missing path returns null without reporting anything, unlike a parse failure.
        if (!file.exists()) {
            return null;
        }
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return readEntityFromJson(cls, new String(FileUtils.readBytes(file)));
    }

    public static <T> T readEntityFromJson(Class<T> cls, String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, json}, null, changeQuickRedirect, true, 46788, new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            return GsonUtils.fromJsonSafe(json, cls);
        } catch (Exception e) {
            // Any exception, not only malformed JSON, is reported here and turned into null.
            ExceptionReporter.report(e);
            return null;
        }
    }

    public static String getJsonString(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 46789, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return GsonUtils.toJson(obj);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }
}
