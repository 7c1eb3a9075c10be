/*
 * Static helpers for splash ads: one decides whether a tapped ad has a usable destination, the
 * other shows or hides a view.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 开屏广告的工具方法.
 */
public final class SplashAdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否可以处理跳转
     */
    public static boolean canHandleClick(Activity ctx, AdxAdExchange.ListItem data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, data}, null, changeQuickRedirect, true, 39078, new Class[]{Activity.class, AdxAdExchange.ListItem.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The deeplink counts if its main URL passes the check, or if a non-empty fallback URL
        // passes it. Otherwise the plain ad URL decides, so no deeplink and an empty adurl gives
        // false. data must not be null.
        if (data.deeplink != null && (ADXClickHelper.checkDeepLink(ctx, data.deeplink.deeplinkurl) != null || !TextUtils.isEmpty(data.deeplink.fallbackurl) && ADXClickHelper.checkDeepLink(ctx, data.deeplink.fallbackurl) != null)) {
            return true;
        }
        return !TextUtils.isEmpty(data.adurl);
    }

    public static void setViewVisible(View view, boolean isVisible) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array.
        if (PatchProxy.proxy(new Object[]{view, new Byte(isVisible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39077, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE, so a hidden view takes no layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
