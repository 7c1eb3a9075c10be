/*
 * Validates server responses and wraps parsed results for Volley. checkError reads the error
 * number from "errNo", or from "errno" when the first is missing or -1. It throws a
 * ResponseCheckError only for a non-zero number that isErrorInList finds in the caller's
 * comma-separated list. buildResponse passes Drawable and RequestMarker values through unchanged
 * and converts every other value with NetworkConfig.convertValue before wrapping it with the cache
 * entry.
 */
package app.network2;

import android.graphics.drawable.Drawable;
import android.support.v4.media.TextHelper;

import com.android.volley.ErrorCodeError;
import com.android.volley.ResponseCheckError;
import com.android.volley.Cache;
import com.android.volley.Response;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.RequestMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class ResponseChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws when the response carries a non-zero error number that is listed in errorCodes
     * (a comma-separated list). Responses that cannot be parsed are let through.
     */
    public static void checkError(String response, String errorCodes) throws ErrorCodeError {
        if (!PatchProxy.proxy(new Object[]{response, errorCodes}, null, changeQuickRedirect, true, 17350, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorCode errorCode = null;
            try {
                JSONObject json = new JSONObject(response);
                int errNo = json.optInt("errNo", -1);
                // When both keys are absent, getInt throws, the catch below swallows it and no
                // error is raised. For example, {"errno":5} with the list "5,7" throws, while
                // {"errNo":0} passes.
                if (errNo == -1) {
                    errNo = json.getInt("errno");
                }
                // Zero counts as success even if it is listed.
                if (errNo != 0 && isErrorInList(errNo, errorCodes)) {
                    errorCode = ErrorCode.resolve(errNo, json.optString("errstr"));
                }
            } catch (Exception ignored) {
            }
            if (errorCode != null) {
                // Thrown outside the try, so the broad catch above cannot swallow it.
                throw new ResponseCheckError(errorCode);
            }
        }
    }

    public static boolean isErrorInList(int errorCode, String errorCodes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorCodes}, null, changeQuickRedirect, true, 17352, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Searching for ",5," rather than "5" keeps code 5 from matching an entry such as 15 or
        // 50.
        return TextHelper.c(",", errorCodes, ",").contains("," + errorCode + ",");
    }

    public static <T> Response<T> buildResponse(T t, Cache.Entry cacheEntry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, cacheEntry}, null, changeQuickRedirect, true, 17353, new Class[]{Object.class, Cache.Entry.class}, Response.class);
        if (proxy.isSupported) {
            return (Response<T>) proxy.result;
        }
        Response<T> response;
        // These types skip NetworkConfig.convertValue and are wrapped exactly as parsed.
        if ((t instanceof Drawable) || (t instanceof RequestMarker)) {
            response = Response.success(t, cacheEntry);
        } else {
            response = Response.success((T) NetworkConfig.convertValue(t), cacheEntry);
        }
        return response;
    }
}
