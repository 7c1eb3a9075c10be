/*
 * Gives the app one shared entry point to android's CookieManager for enabling cookie acceptance
 * and for writing and reading cookies by URL. Callers obtain the shared instance from getInstance.
 * The two writing methods are synchronized on that instance, while getCookie2 is not. getCookie2
 * returns null rather than an empty string when nothing is stored.
 */
package com.syronix.common.web;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CookieHelper {
    public static CookieHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CookieHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34419, new Class[0], CookieHelper.class);
        if (result.isSupported) {
            return (CookieHelper) result.result;
        }
        // Checked again inside the class lock, so two threads racing past the first check still
        // create only one instance.
        if (instance == null) {
            synchronized (CookieHelper.class) {
                if (instance == null) {
                    instance = new CookieHelper();
                }
            }
        }
        return instance;
    }

    public final synchronized void enableAcceptCookies() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34423, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Any exception from CookieManager is swallowed, so a failure leaves acceptance
            // unchanged and gives the caller no signal.
            try {
                CookieManager.getInstance().setAcceptCookie(true);
            } catch (Exception e) {
            }
        }
    }

    public final synchronized void setCookie2(String url, String cookie) {
        if (!PatchProxy.proxy(new Object[]{url, cookie}, this, changeQuickRedirect, false, 34426, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            CookieManager.getInstance().setCookie(url, cookie);
        }
    }

    public final String getCookie2(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34430, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String cookieKey = android.webkit.CookieManager.getInstance().getCookie(url);
        // An empty string is folded into null: getCookie returning "" yields null, so callers need
        // to test only for null.
        if (!TextUtils.isEmpty(cookieKey)) {
            return cookieKey;
        }
        return null;
    }
}
