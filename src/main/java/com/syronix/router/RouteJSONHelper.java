/*
 * Turns a route-table JSON string into a RouteInfo. It parses the string into a RouteResponse
 * envelope and returns the envelope's data only when errNo is 0.
 */
package com.syronix.router;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

public final class RouteJSONHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static RouteInfo parseRoute(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 41202, new Class[]{String.class}, RouteInfo.class);
        if (proxy.isSupported) {
            return (RouteInfo) proxy.result;
        }
        RouteResponse response = GsonUtils.fromJsonSafe(json, new TypeToken<RouteResponse>() {
        }.getType());
        // A null parse result, or any errNo other than 0 (for example errNo 1), gives null, so
        // callers must handle a missing route table.
        if (response != null && response.code == 0) {
            return response.data;
        }
        return null;
    }

    /** The route table response: {"errNo": 0, "errstr": "success", "data": {...}}. */
    static final class RouteResponse {
        /**
         * Defaults to -1, so JSON that lacks errNo counts as a failure rather than as success.
         */
        @SerializedName("errNo")
        int code = -1;
        /**
         * Returned as-is when errNo is 0, so it can still be null if the JSON has no data field.
         */
        RouteInfo data;
    }
}
