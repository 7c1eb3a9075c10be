/*
 * Answers screen and window size questions and converts between dp, sp and px. Full screen width,
 * height, real height and density are read through the display helper or the platform, with the
 * application resources' DisplayMetrics as the fallback when that throws. They are then kept in
 * static fields where 0 means not yet known. Activity-based queries read the activity's own
 * resources and fall back to these cached screen values when no activity is given. Each method
 * first offers the call to the Robust patch proxy and runs its own body only when no replacement
 * is supported.
 */
package com.dradenor.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.display2.DisplayUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeScreenUtil {
    /**
     * Robust patch redirect passed to every PatchProxy.proxy call in this class; the class itself
     * never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached pixel sizes. The default 0 marks a value as not yet computed, so the getters measure
     * on first use and store the result; a measured 0 would be measured again next time.
     */
    private static int sScreenWidth;
    private static int sScreenHeight;
    /**
     * Unlike the other caches, this one is never checked before measuring: getRealScreenWidth
     * overwrites it on every call.
     */
    private static int sRealScreenWidth;
    private static int sRealScreenHeight;
    /**
     * Cached density with the same 0-means-unknown rule as the sizes.
     */
    private static float sScreenDensity;

    public static int dp2px(float dpValue) {
        // The number and the argument and return types identify this method to the patch proxy;
        // when a patch handles it, isSupported is true and its boxed Integer is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dpValue)}, null, changeQuickRedirect, true, 50903, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses the application context; the two-argument overload does the actual conversion.
        return dp2px(AppContext.context, dpValue);
    }

    public static int getActivityWindowHeight(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 50913, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A non-null activity gives its own resources' height; a null one falls back to
        // getScreenHeight, which may measure and cache the screen height.
        if (activity != null) {
            return activity.getResources().getDisplayMetrics().heightPixels;
        }
        return getScreenHeight();
    }

    public static int getActivityWindowWidth(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 50912, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Same rule as the height variant: activity resources first, cached screen width when the
        // activity is null.
        if (activity != null) {
            return activity.getResources().getDisplayMetrics().widthPixels;
        }
        return getScreenWidth();
    }

    /**
     * Last-resort width from the application resources, used by getRealScreenWidth when the window
     * manager is missing or its query throws.
     */
    private static int getDefaultScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50915, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return AppContext.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getRealScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50900, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A positive cached value is returned without touching the display again.
        int i = sRealScreenHeight;
        if (i > 0) {
            return i;
        }
        try {
            WindowManager wm = (WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metric = new DisplayMetrics();
            // getRealMetrics reports the full display size, including areas taken by system bars,
            // unlike the resources' metrics used in the catch branch.
            display.getRealMetrics(metric);
            i = metric.heightPixels;
        } catch (Exception e) {
            i = AppContext.context.getResources().getDisplayMetrics().heightPixels;
        }
        sRealScreenHeight = i;
        return i;
    }

    public static int getRealScreenWidth(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 50914, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Context context = ctx;
        // A null ctx falls back to the application context for the window manager lookup.
        WindowManager wm = (WindowManager) (context == null ? AppContext.context : context).getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            sRealScreenWidth = getDefaultScreenWidth();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                sRealScreenWidth = wm.getCurrentWindowMetrics().getBounds().width();
            } catch (Exception e) {
                sRealScreenWidth = getDefaultScreenWidth();
            }
        } else {
            try {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metric = new DisplayMetrics();
                display.getRealMetrics(metric);
                sRealScreenWidth = metric.widthPixels;
            } catch (Exception e2) {
                sRealScreenWidth = getDefaultScreenWidth();
            }
        }
        return sRealScreenWidth;
    }

    public static float getScreenDensity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50902, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        float f = sScreenDensity;
        if (f > 0.0f) {
            return f;
        }
        try {
            // The display helper is tried first; any exception falls back to the application
            // resources' density.
            f = DisplayUtils.getScreenMetrics(AppContext.context).density;
        } catch (Exception e) {
            f = AppContext.context.getResources().getDisplayMetrics().density;
        }
        float f2 = f;
        sScreenDensity = f2;
        return f2;
    }

    public static int getScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50901, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the cached height once positive; otherwise measures like getScreenDensity and
        // stores the result.
        int i = sScreenHeight;
        if (i > 0) {
            return i;
        }
        try {
            i = DisplayUtils.getScreenMetrics(AppContext.context).heightPixels;
        } catch (Exception e) {
            i = AppContext.context.getResources().getDisplayMetrics().heightPixels;
        }
        sScreenHeight = i;
        return i;
    }

    public static int getScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50898, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = sScreenWidth;
        // When Build.MODEL equals this exact string the cache is skipped and the width is read
        // again on every call, while still refreshing sScreenWidth.
        if (i > 0 && !"TAH-AN00m".equals(Build.MODEL)) {
            return i;
        }
        try {
            i = DisplayUtils.getScreenMetrics(AppContext.context).widthPixels;
        } catch (Exception e) {
            i = AppContext.context.getResources().getDisplayMetrics().widthPixels;
        }
        sScreenWidth = i;
        return i;
    }

    /**
     * Requires a non-null activity. The result is the space below the visible window frame: a real
     * height of 2400 with a frame bottom of 2270 gives 130. It relies on the cached real height,
     * so later display changes are not seen.
     */
    public static int getVirtualNaviBarHeight(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 50911, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return getRealScreenHeight() - outRect.bottom;
    }

    public static int px2dp(float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(pxValue)}, null, changeQuickRedirect, true, 50905, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return px2dp(AppContext.context, pxValue);
    }

    public static int px2sp(float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(pxValue)}, null, changeQuickRedirect, true, 50909, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return px2sp(AppContext.context, pxValue);
    }

    public static int sp2px(float spValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(spValue)}, null, changeQuickRedirect, true, 50907, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return sp2px(AppContext.context, spValue);
    }

    /**
     * The context overloads delegate to the display helper; the single-argument versions above
     * call them with AppContext.context.
     */
    public static int dp2px(@NonNull Context context, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 50904, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return DisplayUtils.dpToPx(context, dpValue);
    }

    public static int px2dp(@NonNull Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 50906, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return DisplayUtils.pxToDp(context, pxValue);
    }

    public static int px2sp(@NonNull Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 50910, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return DisplayUtils.pxToSp(context, pxValue);
    }

    public static int sp2px(@NonNull Context context, float spValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, true, 50908, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return DisplayUtils.spToPx(context, spValue);
    }

    /**
     * Shares sScreenWidth with getScreenWidth(), so whichever runs first sets the value the other
     * later returns, even though this one measures through DeviceUtils with the given context.
     */
    public static int getScreenWidth(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 50899, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = sScreenWidth;
        if (i > 0 && !"TAH-AN00m".equals(Build.MODEL)) {
            return i;
        }
        try {
            i = DeviceUtils.getDisplayMetrics(context).widthPixels;
        } catch (Exception e) {
            i = context.getResources().getDisplayMetrics().widthPixels;
        }
        sScreenWidth = i;
        return i;
    }
}
