package adxcontext;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.ChangeQuickRedirect;

import app.stat.RomDetector;
import app.symedor.ClientInfo;
import app.symedor.SymeDorManager;

/**
 * The values every ad exchange request carries, read once when the first request is built: the
 * manager's client info, the user agent, the screen size and whether the device runs MIUI.
 */
public final class AdxContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ClientInfo clientInfo = SymeDorManager.getInstance().getConfig();
    /** Sent as the request's user agent. */
    public static String sdkVersion = UserAgentHelper.instance.getUserAgent();
    public static Point screenSize;
    public static boolean isMiui = RomDetector.RomType.MIUI.equals(RomDetector.detectRomType());

    static {
        DisplayMetrics metrics = AppContext.application.getResources().getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
