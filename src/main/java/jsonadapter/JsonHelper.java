/*
 * Static entry points that route JSON conversion through GsonHolder's shared Gson. fromJson turns
 * any parse failure, and a null class, into null. A null result therefore cannot tell bad input
 * apart from a literal JSON null. toJson hands the object straight to Gson.
 */
package jsonadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * JSON解析工具封装类
 * 不要轻易使用
 */
@Deprecated
public final class JsonHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("deprecation")
    public static Gson gson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17354, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        } else {
            return GsonHolder.getGson();
        }
    }


    @Nullable
    public static <T> T fromJson(String str, @NonNull Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, clazz}, null, changeQuickRedirect, true, 17355, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        } else if (clazz == null) {
            return null;
        } else {
            try {
                return gson().fromJson(str, clazz);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static String toJson(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 17357, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Unlike fromJson, this lets exceptions from Gson reach the caller.
            return gson().toJson(obj);
        }
    }
}
