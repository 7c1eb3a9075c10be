/*
 * Decides whether a splash ad has anything to open when tapped, and shows or hides views to match.
 * hasClickTarget holds the rule. setAdViewVisibility applies it directly, while setViewVisible
 * takes a result the caller has already computed.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SplashAdxHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setAdViewVisibility(Activity activity, View view, AdxAdExchange.ListItem adItem) {
        if (PatchProxy.proxy(new Object[]{activity, view, adItem}, null, changeQuickRedirect, true, 27297, new Class[]{Activity.class, View.class, AdxAdExchange.ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(hasClickTarget(activity, adItem) ? View.VISIBLE : View.GONE);
    }

    public static void setViewVisible(View view, boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, visible ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 27298, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean hasClickTarget(Activity activity, AdxAdExchange.ListItem adItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, adItem}, null, changeQuickRedirect, true, 27299, new Class[]{Activity.class, AdxAdExchange.ListItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A deep link counts when its deeplinkurl resolves, or when its non-empty fallbackurl
        // resolves. Failing that, any non-empty adurl is enough. Example: a deep link where
        // neither URL resolves, plus a non-empty adurl, still returns true. adItem must not be
        // null.
        if (adItem.deeplink != null && (ADXClickHelper.checkDeepLink(activity, adItem.deeplink.deeplinkurl) != null || (!TextUtils.isEmpty(adItem.deeplink.fallbackurl) && ADXClickHelper.checkDeepLink(activity, adItem.deeplink.fallbackurl) != null))) {
            return true;
        } else if (!TextUtils.isEmpty(adItem.adurl)) {
            return true;
        }

        return false;
    }
}
