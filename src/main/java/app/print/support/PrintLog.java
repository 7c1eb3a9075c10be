/*
 * Routes log messages to Logcat only when debug output is enabled and, in every method except
 * info, also records them in LogStore regardless of that flag. Messages are prefixed with the
 * calling class, method and source line found by walking the stack, while httpInfo and httpLog use
 * a fixed http tag instead. setDebugEnabled switches Logcat output for the whole process, because
 * the flag is static.
 */
package app.print.support;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class PrintLog {
    /**
     * Defaults to false, so Logcat stays silent until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled;
    /**
     * Prefix added to every caller location when non-empty.
     */
    private static String tag = "l";

    public static void debug(String message) {
        if (isDebugEnabled())
            Log.d(callerLocation() + "[DEBUG]", message);
        LogStore.getInstance().record("D", callerLocation() + ":" + message);
    }

    public static void httpInfo(String method, String url, String args) {
        if (isDebugEnabled())
            Log.i("Lanlavo -> http[DEBUG]", url + " --> " + args);
        LogStore.getInstance().record("I", "Lanlavo -> http[DEBUG]:" + url + " --> " + args);
    }

    public static void debugThrowable(String message, Throwable throwable) {
        if (isDebugEnabled())
            Log.d(callerLocation() + "[DEBUG]", message, throwable);
        LogStore.getInstance().record("D", callerLocation() + ":" + message + " Throwable:" + Log.getStackTraceString(throwable));
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }


    private static String callerClassName() {
        // Index 2 skips this method and the public PrintLog method, reaching the code that called
        // warnShort or errorShort; the fully qualified name is cut to the simple name after the
        // last dot.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClassName = caller.getClassName().substring(caller.getClassName().lastIndexOf(".") + 1);
        return callerClassName;
    }

    public static void error(String message) {
        if (isDebugEnabled())
            Log.e(callerLocation() + "[DEBUG]", message);
        LogStore.getInstance().record("E", callerLocation() + ":" + message);
    }

    public static void errorThrowable(String message, Throwable throwable) {
        if (isDebugEnabled())
            Log.e(callerLocation() + "[DEBUG]", message, throwable);
        LogStore.getInstance().record("E", callerLocation() + ":" + message + " Throwable:" + Log.getStackTraceString(throwable));
    }


    private static String callerLocation() {
        final StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClassName = caller.getClassName().substring(caller.getClassName().lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        String lineNumber = String.format(Locale.getDefault(), "%s.%s(L:%d)", callerClassName, methodName, caller.getLineNumber());
        if (!TextUtils.isEmpty(tag))
            lineNumber = tag + ":" + lineNumber;
        return lineNumber;
    }

    public static void info(String message) {
        // Unlike the other methods, info writes to Logcat only and records nothing in LogStore.
        if (isDebugEnabled())
            Log.i("Lanlavo", message);
    }

    public static void logInfo(String message) {
        if (isDebugEnabled())
            Log.i(callerLocation() + "[DEBUG]", message);
        LogStore.getInstance().record("I", callerLocation() + ":" + message);
    }

    public static void verbose(String message) {
        if (isDebugEnabled())
            Log.v(callerLocation() + "[DEBUG]", message);
        LogStore.getInstance().record("V", callerLocation() + ":" + message);
    }

    public static void warn(String message) {
        if (isDebugEnabled())
            Log.w(callerLocation() + "[DEBUG]", message);
        LogStore.getInstance().record("W", callerLocation() + ":" + message);
    }

    public static void warnShort(String message) {
        // The short variants tag with the class name alone, without the method or source line.
        if (isDebugEnabled())
            Log.w(callerClassName() + "[DEBUG]", message);
        LogStore.getInstance().record("W", callerClassName() + ":" + message);
    }

    public static void errorShort(String message) {
        if (isDebugEnabled())
            Log.e(callerClassName() + "[DEBUG]", message);
        LogStore.getInstance().record("E", callerClassName() + ":" + message);
    }

    public static void httpLog(String message) {
        if (isDebugEnabled())
            Log.i("Lanlavo -> http[DEBUG]", message);
        LogStore.getInstance().record("I", "Lanlavo -> http[DEBUG]:" + message);
    }
}
