/*
 * Static UI helpers that share no state except the patch redirect field, so they can be called in
 * any order. They set status bar style by API level, preset drawable bounds, pick a bitmap pixel
 * format from the device maker and model, match a uid against the logged-in user, and shorten
 * large counts.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;

import android.view.WindowManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityUiHelper {
    /**
     * Each method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, that result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setStatusBarStyle(Activity activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8630, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Both branches lay content out under the status bar; only the false branch adds the
            // light-status-bar flag, so false asks for dark status icons and true keeps the
            // default light ones.
            window.getDecorView().setSystemUiVisibility(z ? 1024 | 256 : 1024 | 8192);
            // Integer.MIN_VALUE is the flag that lets the window draw system bar backgrounds,
            // which setStatusBarColor needs; color 0 then makes the bar fully transparent.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            return;
        }
        // Below Lollipop only a translucent status bar is possible, so z has no effect here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static Drawable loadScaledDrawable(Context context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 8631, new Class[]{Context.class, Integer.TYPE}, Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        Drawable drawable = context.getResources().getDrawable(i);
        // Bounds are set to the intrinsic size so the drawable can be drawn at once; nothing is
        // scaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static Bitmap.Config getBitmapConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8632, new Class[0], Bitmap.Config.class);
        // ARGB_4444 is the default; only a device matching the checked manufacturer or model
        // string gets ARGB_8888.
        return proxy.isSupported ? (Bitmap.Config) proxy.result : (!RomUtils.isManufacturer("samsung") && !RomUtils.isModel("vivo X3t")) ? Bitmap.Config.ARGB_4444 : Bitmap.Config.ARGB_8888;
    }

    public static boolean isCurrentUser(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 8633, new Class[]{Long.TYPE}, Boolean.TYPE);
        // The uid is read only after isLoggedIn is true, so a logged-out user never matches.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : LoginManager.getInstance().isLoggedIn() && j == LoginManager.getInstance().getUid().longValue();
    }

    // Counts above four digits are shown in units of ten thousand with one truncated decimal.
    public static String formatWanCount(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 8634, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String valueOf = String.valueOf(j);
        int length = valueOf.length();
        if (length <= 4) {
            return valueOf;
        }
        // For 123456 (six digits) the whole part is "12" and the single decimal digit is "3",
        // giving "12.3万"; the last three digits are dropped, not rounded.
        int i = length - 4;
        String substring = valueOf.substring(0, i);
        int i2 = length - 3;
        String substring2 = valueOf.substring(i, i2);
        StringBuilder sb = new StringBuilder();
        sb.append(substring);
        sb.append(".");
        sb.append(substring2);
        sb.append("万");
        return sb.toString();
    }
}
