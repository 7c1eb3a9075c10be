/*
 * EventLogger that writes messages to Android logcat under the tag EventBus, turning
 * java.util.logging levels into Log priorities. Both log overloads drop Level.OFF and share
 * levelToPriority; the overload taking a Throwable adds its stack trace. A static flag records
 * whether android.util.Log can be loaded.
 */
package eventbus.logging;

import android.util.Log;

import androidx.constraintlayout.core.SuffixBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.logging.Level;

import events.EventLogger;

public final class AndroidLogger implements EventLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once during class initialisation: true when Class.forName finds android.util.Log, false
     * on ClassNotFoundException.
     */
    public static final boolean hasAndroidLog;

    static {
        boolean available;
        try {
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }

        hasAndroidLog = available;
    }

    @Override
    public final void log(Level level, String msg) {
        if (!PatchProxy.proxy(new Object[]{level, msg}, this, changeQuickRedirect, false, 22227, new Class[]{Level.class, String.class}, Void.TYPE).isSupported) {
            Level offLevel = Level.OFF;
            // Messages at Level.OFF are dropped; the test compares by reference with the Level.OFF
            // constant.
            if (level != offLevel)
                Log.println(this.levelToPriority(level), "EventBus", msg);
        }
    }

    @Override
    public final void log(Level level, String msg, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{level, msg, th}, this, changeQuickRedirect, false, 22228, new Class[]{Level.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            Level offLevel = Level.OFF;
            // The stack trace text from Log.getStackTraceString follows the message, so message
            // and trace go out in one println call.
            if (level != offLevel)
                Log.println(this.levelToPriority(level), "EventBus", SuffixBuilder.c(msg, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    // Maps java.util.logging levels to android.util.Log priorities (VERBOSE..ERROR)
    public final int levelToPriority(Level level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 22229, new Class[]{Level.class}, Integer.TYPE);
        // Thresholds on intValue: below 500 gives 2, 500 to 799 gives 3, 800 to 899 gives 4, 900
        // to 999 gives 5, 1000 and up gives 6; e.g. INFO (800) maps to 4 and WARNING (900) to 5.
        return result.isSupported ? (Integer) result.result : (level.intValue() < 800 ? (level.intValue() < 500 ? 2 : 3) : (level.intValue() < 900 ? 4 : (level.intValue() < 1000 ? 5 : 6)));
    }
}
