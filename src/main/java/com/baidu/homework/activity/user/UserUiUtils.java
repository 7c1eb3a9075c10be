/*
 * Static UI helpers for the user pages. They load a drawable with bounds set to its intrinsic
 * size, format large counts with a unit suffix, and switch the window to a transparent status bar
 * with dark or light icons. Each helper first gives PatchProxy a chance to supply the result.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import android.view.WindowManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserUiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Drawable getScaledDrawable(Context context, int drawableRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(drawableRes)}, null,
                changeQuickRedirect, true, 10833, new Class[]{Context.class, int.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // A freshly loaded drawable has empty bounds and draws nothing until they are set. Here
        // its bounds span its intrinsic width and height.
        Drawable drawable2 = context.getResources().getDrawable(drawableRes);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        return drawable2;
    }

    /** Numbers with more than four digits are shown in units of ten thousand with one decimal. */
    public static String formatWanCount(long number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true,
                10836, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = String.valueOf(number);
        int len = str.length();
        // Values of up to four characters are returned unchanged; for example, 9999 stays "9999".
        if (len <= 4) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        // For 123456, len is 6, so "12." is built here. appendSubstring then receives the range 2
        // to 3 of str, which covers the digit 3, along with the unit suffix.
        sb.append(str.substring(0, len - 4)).append(".");
        return HttpPerfLogger.appendSubstring(len - 4, len - 3, str, "万", sb);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 10832, new Class[]{Activity.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // When dark is true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is left out, so the system draws
        // light icons; false requests dark icons. Both cases add LAYOUT_FULLSCREEN, so content is
        // laid out under the status bar.
        window.getDecorView().setSystemUiVisibility((dark ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(Integer.MIN_VALUE);
        // Colour 0 is fully transparent, so the content drawn behind the status bar shows through.
        window.setStatusBarColor(0);
    }
}
