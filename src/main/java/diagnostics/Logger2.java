/*
 * Wraps android.util.Log behind a per-instance tag and a release-build gate, and adds two static
 * helpers: an MD5 hex digest and the device's Android ID. Every public method first asks the
 * PatchProxy hook whether a patch handles the call, and returns at once if it does. The level
 * methods pass their work to logAt or logFormatAt. Those two block all output in release builds
 * unless the DEBUGSWITCH tag is loggable at VERBOSE, and then write only level 6 to Log.e.
 * errorWithCause applies the same gate itself and passes the throwable through.
 */
package diagnostics;

import android.annotation.SuppressLint;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PrivateApis;

import java.security.MessageDigest;

public final class Logger2 {
    public String tag;
    public static int logLevel = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creates a logger whose tag is cut to its first 23 characters, the longest tag Log.isLoggable
     * accepts on older Android releases, so a 30-character name keeps characters 0 to 22. A null
     * name throws NullPointerException.
     */
    public static Logger2 forTag(String s) {
        Object[] aparams = new Object[]{s};
        PatchProxyResult proxyResult = PatchProxy.proxy(aparams, null, changeQuickRedirect, true, 16837, new Class[]{String.class}, Logger2.class);
        if (proxyResult.isSupported) {
            return (Logger2) proxyResult.result;
        }
        Logger2 logger = new Logger2();
        logger.tag = s.length() > 23 ? s.substring(0, 23) : s;
        return logger;
    }

    public final void debug(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16840, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logAt(3, s);
    }

    public final void debugFormat(String s, Object... objectArgs) {
        if (PatchProxy.proxy(new Object[]{s, objectArgs}, this, changeQuickRedirect, false, 16838, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logFormatAt(3, s, objectArgs);
    }

    public final void error(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16844, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logAt(6, s);
    }

    public final void errorFormat(String s, Object... objectArgs) {
        if (PatchProxy.proxy(new Object[]{s, objectArgs}, this, changeQuickRedirect, false, 16842, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logFormatAt(6, s, objectArgs);
    }

    /**
     * Logs s at error level with the stack trace of th. The first hook check runs before the
     * second, which is offered the same call with level 6 prepended, and either check can claim
     * the call. Only after both decline does the release gate run.
     */
    public final void errorWithCause(Throwable th, String s) {
        Object[] objects = new Object[]{th, s};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class retType = void.class;
        Class[] paramsTypes = new Class[]{Throwable.class, String.class};
        final boolean isSupport = PatchProxy.proxy(objects, this, redirect, false, 16845, paramsTypes, retType).isSupported;
        paramsTypes = new Class[]{int.class, Throwable.class, String.class};
        objects = new Object[]{6, th, s};
        if (isSupport || PatchProxy.proxy(objects, this, redirect, false, 16860, paramsTypes, retType).isSupported || AppContext.isReleaseVersion() && !Log.isLoggable("DEBUGSWITCH", Log.VERBOSE)) {
            return;
        }
        Log.e(this.tag, s, th);
    }

    public final void info(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16856, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logAt(4, s);
    }

    public final void logAt(int n, String s) {
        if (PatchProxy.proxy(new Object[]{n, s}, this, changeQuickRedirect, false, 16861, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Output is allowed in any non-release build, and in a release build only when DEBUGSWITCH
        // is loggable at VERBOSE, for example after setprop log.tag.DEBUGSWITCH VERBOSE.
        if (!(!AppContext.isReleaseVersion() || Log.isLoggable("DEBUGSWITCH", Log.VERBOSE))) {
            return;
        }
        // Only level 6 reaches Log.e; levels 2 to 5 and any other value return without output, so
        // debug, info and verbose print nothing.
        switch (n) {
            case 6: {
                Log.e(this.tag, s);
                break;
            }
            default: {
                return;
            }
        }
    }

    public final void logFormatAt(int n, String s, Object... objectArgs) {
        if (PatchProxy.proxy(new Object[]{n, s, objectArgs}, this, changeQuickRedirect, false, 16858, new Class[]{int.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(!AppContext.isReleaseVersion() || Log.isLoggable("DEBUGSWITCH", Log.VERBOSE))) {
            return;
        }
        // 只有 error 级别会真正输出日志
        switch (n) {
            // For levels 2 to 5 the pattern is still expanded and the result thrown away, so a
            // pattern that does not match its arguments throws IllegalFormatException even though
            // nothing is printed.
            case 2: {
                String.format(s, objectArgs);
                break;
            }
            case 3: {
                String.format(s, objectArgs);
                break;
            }
            case 4: {
                String.format(s, objectArgs);
                break;
            }
            case 5: {
                String.format(s, objectArgs);
                break;
            }
            case 6: {
                Log.e(this.tag, String.format(s, objectArgs));
                break;
            }
            default: {
                return;
            }
        }
    }

    public final void verbose(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logAt(2, s);
    }

    public final void warnFormat(String s, Object... objectArgs) {
        if (PatchProxy.proxy(new Object[]{s, objectArgs}, this, changeQuickRedirect, false, 16846, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logFormatAt(5, s, objectArgs);
    }

    /**
     * Returns the MD5 digest of s as 32 uppercase hex digits, with s encoded by getBytes() in the
     * platform default charset. Any failure, including a null s, is printed and yields an empty
     * string.
     */
    public static String md5Hex(String s) {
        Object[] aparams = new Object[]{s};
        PatchProxyResult proxyResult = PatchProxy.proxy(aparams, null, changeQuickRedirect, true, 16867, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes());
            byte[] abyte0 = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, size = abyte0.length; i < size; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff
                // and not ffffffff.
                int b = (0xFF & abyte0[i]);
                // Integer.toHexString drops leading zeros, so single-digit values get a 0 first:
                // byte 0x0A gives "a", which is padded to "0a" and later uppercased to "0A".
                if (b <= 0x0F) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(b));
            }
            return stringBuilder.toString().toUpperCase();
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getAndroidId() {
        Object[] aparams = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(aparams, null, changeQuickRedirect, true, 16866, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            final String androidId = (PrivateApis.getAndroidId(AppContext.context));
            // Concatenating with "" turns a null ID into the four-letter string "null". Any
            // exception yields an empty string instead.
            return "" + androidId;
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

}
