/*
 * Converts between dp, sp and pixels and reads screen sizes, using either the app-wide
 * AppContext.context (deprecated overloads) or a passed Context. Each integer conversion
 * multiplies or divides by density (dp) or scaledDensity (sp), then adds 0.5 before the int cast,
 * so non-negative results round to nearest. The Context overloads first ask PatchProxy whether a
 * patch replaces them and, if so, return its boxed Integer. getContentHeight and hasNavigationBar
 * build on getScreenMetrics and getStatusBarHeight.
 */
package app.display2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unit conversion and screen size helpers. Callers know them under several class names
 * (DisplayUtils, DensityUtils, ScreenUtil, ...) and member names (dp2px, dip2px, dp, toPx, ...);
 * those classes extend this one and the member names are listed below with the one they stand for.
 */
public final class DisplayUtils {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new AtomicInteger(1);
    }

    @Deprecated
    public static int dpToPx(float dpValue) {
        float scale = AppContext.context.getResources().getDisplayMetrics().density;
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28; a fraction of half or
        // more rounds up.
        return ((int) ((scale * dpValue) + 0.5f));
    }

    @Deprecated
    public static int pxToDp(float pxValue) {
        float scale = AppContext.context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) ((pxValue / scale) + 0.5f);
    }

    @Deprecated
    public static int spToPx(float spValue) {
        float fontScale = AppContext.context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity is density times the user's font scale, so 14 sp at density 2 and font
        // scale 1.3 gives 36.4 + 0.5, truncated to 36.
        return (int) ((spValue * fontScale) + 0.5f);
    }

    @Deprecated
    public static DisplayMetrics getScreenMetrics() {
        DisplayMetrics dm;
        try {
            dm = new DisplayMetrics();
            ((WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            // If the WindowManager lookup or call throws, the resources' own metrics are returned
            // instead.
            dm = AppContext.context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int dpToPx(@NonNull Context ctx, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, new Float(dpValue)}, null, changeQuickRedirect, true, 19925, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // A supported result means a patch computed the value; its result must be a boxed Integer.
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) ((dpValue * scale) + 0.5f);
    }

    public static int pxToDp(@NonNull Context ctx, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, new Float(pxValue)}, null, changeQuickRedirect, true, 19926, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) ((pxValue / scale) + 0.5f);
    }

    public static int spToPx(@NonNull Context ctx, float spValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, new Float(spValue)}, null, changeQuickRedirect, true, 19928, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((spValue * fontScale) + 0.5f);
    }

    public static int pxToSp(@NonNull Context ctx, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, new Float(pxValue)}, null, changeQuickRedirect, true, 19927, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        // Example: 42 px with scaledDensity 2.6 gives 16.15 + 0.5, truncated to 16.
        return (int) ((pxValue / fontScale) + 0.5f);
    }

    public static DisplayMetrics getScreenMetrics(@NonNull Context ctx) {
        // Unlike the deprecated overload there is no fallback, so exceptions from the window
        // service reach the caller.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static float dp2pxFloat(Context ctx, float dp) {
        // No rounding: 1.5 dp at density 2.75 returns 4.125.
        return dp * ctx.getResources().getDisplayMetrics().density;
    }

    /** Pixels by the system display density (Resources.getSystem()), needing no app context. */
    public static int systemDpToPx(int dp) {
        // Uses the system resources' density, so it works before AppContext is set. Example: 8 dp
        // at density 3 gives 24.
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The screen height less the status bar. */
    public static int getContentHeight() {
        // Uses the deprecated app-context metrics, so the same fallback applies when the window
        // service fails.
        return getScreenMetrics().heightPixels - getStatusBarHeight(AppContext.context);
    }

    /** Whether the screen shows a navigation bar: the real display is larger than the app's. */
    public static boolean hasNavigationBar() {
        Context ctx = AppContext.context;
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = getScreenMetrics(ctx);
        // Either dimension counts, which also catches a bar placed at the side. Example: real
        // height 2400 against shown height 2280 gives true.
        return real.heightPixels > shown.heightPixels || real.widthPixels > shown.widthPixels;
    }

    public static int getStatusBarHeight(Context ctx) {
        // The framework dimen is looked up by name at runtime; an id of 0 means it was not found,
        // and the height is then 0.
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }
}
