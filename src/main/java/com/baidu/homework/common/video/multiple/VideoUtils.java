/*
 * Static helpers for video screens: they read the system navigation bar height, detect whether a
 * navigation bar takes up screen space, and add a URL query parameter only when it is missing.
 */
package com.baidu.homework.common.video.multiple;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int getNavigationBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18946, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Resources resources = context.getResources();
        // resourceId is 0 when the platform defines no such dimension, and getDimensionPixelSize
        // then throws Resources.NotFoundException; the height is returned even when the bar is
        // hidden.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean hasNavigationBar(Activity context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18947, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Display d = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 the real metrics are never filled, so both real sizes stay 0, both
        // differences are negative and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealMetrics(realDisplayMetrics);
        }
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // Any gap between the physical display and the app's usable area counts; for example, real
        // 1080x2340 against usable 1080x2214 leaves 126 pixels, giving true.
        boolean hasNavigationBar = (realWidth - w > 0) || (realHeight - h > 0);
        return hasNavigationBar;

    }

    public static String appendQueryParamIfAbsent(String inputUrl, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputUrl, key, value}, null, changeQuickRedirect, true, 18948, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null URL, key or value returns the input unchanged.
        if (TextUtils.isEmpty(inputUrl) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return inputUrl;
        final Uri inputUri = Uri.parse(inputUrl);
        final Uri.Builder uriBuilder = inputUri.buildUpon();
        // getQueryParameter is non-null whenever the key appears, even as "k=" with no value, so
        // an existing parameter is kept; for example, "p?a=1" with key "b" and value "2" gives
        // "p?a=1&b=2".
        if (inputUri.getQueryParameter(key) == null) {
            uriBuilder.appendQueryParameter(key, value);
        }
        return uriBuilder.build().toString();
    }

}
