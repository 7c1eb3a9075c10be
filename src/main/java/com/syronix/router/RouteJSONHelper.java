package com.syronix.router;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

public final class RouteJSONHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns data only when parsing succeeds and code is 0. Malformed JSON or any nonzero code
     * gives null.
     */
    @Nullable
    public static RouteInfo parseRoute(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 41202, new Class[]{String.class}, RouteInfo.class);
        if (proxy.isSupported) {
            return (RouteInfo) proxy.result;
        }
        FeedBackClickListener feedBackClickListener = GsonUtils.fromJsonSafe(json, new TypeToken<FeedBackClickListener>() {
        }.getType());
        if (feedBackClickListener != null && feedBackClickListener.code == 0) {
            return feedBackClickListener.data;
        }
        return null;
    }
}
