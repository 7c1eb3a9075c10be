/*
 * A tag-bound wrapper over android.util.Log, after PatchProxy gets the chance to handle each call.
 * Level methods funnel into the two printLog overloads, which write only when
 * LogConfig2.debugEnabled is set or the DEBUGSWITCH tag is loggable at verbose level.
 */
package com.syronix.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Logger2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String tag;

    public static Logger2 forTag(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 29537, new Class[]{String.class}, Logger2.class);
        // A new instance per call, with no caching; a null tag makes the constructor throw
        // NullPointerException.
        return proxy.isSupported ? (Logger2) proxy.result : new Logger2(tag);
    }

    private Logger2(String tag) {
        // Keep the tag within 23 characters
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void debugFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, this, changeQuickRedirect, false, 29538, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The varargs are forwarded as the array, so String.format receives the caller's arguments
        // unchanged.
        printLog(Log.DEBUG, format, args);
    }


    public void debug(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29540, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With only two arguments, Java picks the non-varargs printLog overload, so the message is
        // never passed to String.format and a literal '%' is safe.
        printLog(Log.DEBUG, msg);
    }

    public void errorFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, this, changeQuickRedirect, false, 29542, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        printLog(Log.ERROR, format, args);
    }

    public void error(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29544, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        printLog(Log.ERROR, msg);
    }


    public void warn(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29548, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        printLog(Log.WARN, msg);
    }

    public void infoFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, this, changeQuickRedirect, false, 29554, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        printLog(Log.INFO, format, args);
    }

    public void info(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29556, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        printLog(Log.INFO, msg);
    }

    /**
     * String.format runs only once logging is enabled, so disabled calls cost no formatting. When
     * logging is enabled, a format that does not match its arguments throws an
     * IllegalFormatException.
     */
    public void printLog(int level, String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), format, args}, this, changeQuickRedirect, false, 29558, new Class[]{Integer.TYPE, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Level 2 is Log.VERBOSE, so setting the system property log.tag.DEBUGSWITCH to VERBOSE
        // turns output on without changing debugEnabled.
        if (LogConfig2.debugEnabled || Log.isLoggable("DEBUGSWITCH", 2)) {
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, String.format(format, args));
                    break;
                case Log.DEBUG:
                    Log.d(tag, String.format(format, args));
                    break;
                case Log.INFO:
                    Log.i(tag, String.format(format, args));
                    break;
                case Log.WARN:
                    Log.w(tag, String.format(format, args));
                    break;
                case Log.ERROR:
                    Log.e(tag, String.format(format, args));
                    break;
                // Levels outside VERBOSE through ERROR, such as Log.ASSERT, are silently dropped.
                default:
                    break;
            }
        }
    }

    public void printLog(int level, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), msg}, this, changeQuickRedirect, false, 29561, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same gate and level mapping as the format overload, but writes msg as given.
        if (LogConfig2.debugEnabled || Log.isLoggable("DEBUGSWITCH", 2)) {
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
                default:
                    break;
            }
        }
    }
}
