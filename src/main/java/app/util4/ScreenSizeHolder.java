/*
 * Keeps the latest full physical screen size in pixels for a Context and passes the same
 * DisplayMetrics to DeviceUtils. The sizes are volatile so other threads reading screenWidth and
 * screenHeight see the newest write. Both stay 0 until updateScreenSize succeeds once.
 */
package app.util4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScreenSizeHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile int screenWidth;
    public volatile int screenHeight;

    public final void updateScreenSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41054, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // A second PatchProxy check can supply the DisplayMetrics directly. Otherwise they are
        // read from the default display.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41055, new Class[]{Context.class}, DisplayMetrics.class);
        DisplayMetrics dm;
        if (result.isSupported) {
            dm = (DisplayMetrics) result.result;
        } else {
            dm = new DisplayMetrics();
            Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager wm = windowManager instanceof WindowManager ? (WindowManager) windowManager : null;
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    // Unlike getMetrics, getRealMetrics includes system decoration such as the
                    // navigation bar.
                    display.getRealMetrics(dm);
                } else {
                    dm = null;
                }
            } else {
                dm = null;
            }
        }
        // If no WindowManager or display was available, the previous sizes are kept and
        // DeviceUtils is not updated.
        if (dm != null) {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            DeviceUtils.updateDisplayMetrics(dm);
        }
    }
}
