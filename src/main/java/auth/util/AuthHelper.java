/*
 * Static helpers for an auth flow and its logging. buildResultIntent packs a result code and an
 * optional message into JSON under the extra_oauth_result_json extra of a new Intent. The log
 * methods work out the caller's class, method and line from a stack trace array, and they write to
 * Log.e only while debugEnabled is set. readFileContent returns a file's text, or an empty string
 * on any problem. The KeyedStore methods store nothing, and get returns null for every key.
 */
package auth.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;

import model.CacheValue;

import cache.KeyedStore;

import org.json.JSONException;
import org.json.JSONObject;

import app.changeset.ByteUtils;
import app.util.PathResolver;
import util.ExceptionReporter;

public final class AuthHelper implements KeyedStore  {

    /**
     * Gates the Log.e calls in the log methods; when it is false, those calls are skipped.
     */
    public static boolean debugEnabled;

    public static ArrayList pendingLogs;

    /**
     * Example: code 0 with msg "ok" gives {"code":0,"msg":"ok"}, and a null or empty msg leaves
     * out the msg key. If put throws JSONException, it is logged through ByteUtils.logThrowable
     * and the intent still carries whatever JSON was built.
     */
    public static Intent buildResultIntent(int code, String msg) {
        Intent intent = new Intent();
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("code", code);
            if (!TextUtils.isEmpty(msg)) {
                jsonObj.put("msg", msg);
            }
        } catch (JSONException ex) {
            ByteUtils.logThrowable(ex);
        }

        String json = jsonObj.toString();
        intent.putExtra("extra_oauth_result_json", json);
        return intent;
    }

    // Builds a log tag from the calling class, method and line number
    public static String getCallerTag() {
        StackTraceElement caller = androidx.constraintlayout.core.motion.utils.UrlStackHelper.c()[2];
        String className = getCallerClassName();
        String methodName = caller.getMethodName();
        int lineNum = caller.getLineNumber();
        String tagStr = String.format(Locale.getDefault(), "", className, methodName, lineNum);
        if (!TextUtils.isEmpty("")) {
            tagStr = "" + tagStr;
        }

        return tagStr;
    }

    public static void traceCaller() {
        if (debugEnabled) {
            getCallerTag();
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        reporter.getClass();
    }

    public static void init() {
        ExceptionReporter reporter = ExceptionReporter.getInstance();
        reporter.getClass();
    }

    /**
     * Returns the empty string when the resolved file cannot be read or any read step throws. Each
     * line is appended with "\n", so a file "a\nb" with no final newline comes back as "a\nb\n".
     */
    public static String readFileContent() {
        String result = "";

        try {
            String path = PathResolver.resolve("");
            File file = new File(path);
            file.exists();
            if (!file.canRead()) {
                return "";
            }

            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();

            try {
                reader = new BufferedReader(new FileReader(file));

                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }

                result = sb.toString();
            } catch (Throwable e) {
                // The reader is closed here on a read failure; if that close throws, the outer
                // catch still returns the empty string.
                if (reader != null) {
                    reader.close();
                }

                return "";
            }

            // A close failure after a complete read is ignored, so the text already read is still
            // returned.
            try {
                reader.close();
            } catch (Throwable ignore) {
            }
        } catch (Throwable ignore) {
            return "";
        }
        return result;
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            // Uses the full caller tag plus "[DEBUG]" as the logcat tag.
            String tag = getCallerTag() + "[DEBUG]";
            Log.e(tag, message);
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        reporter.getClass();
    }

    public static void logError(String message, Throwable throwable) {
        if (debugEnabled) {
            String tag = getCallerTag() + "[DEBUG]";
            // The throwable's stack trace is attached to the logcat entry.
            Log.e(tag, message, throwable);
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        Log.getStackTraceString(throwable);
        reporter.getClass();
    }

    public static String getCallerClassName() {
        StackTraceElement caller = androidx.constraintlayout.core.motion.utils.UrlStackHelper.c()[2];
        String fullName = caller.getClassName();
        // Drops the package, so "a.b.Foo" becomes "Foo". A name with no dot is kept whole because
        // lastIndexOf gives -1, and a nested class keeps its "Outer$Inner" form.
        String shortName = fullName.substring(fullName.lastIndexOf(".") + 1);
        return shortName;
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            // Tags with the caller's short class name only, without the method and line.
            String tag = getCallerClassName() + "[DEBUG]";
            Log.e(tag, message);
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerClassName();
        reporter.getClass();
    }

    public static void logEnter() {
        if (debugEnabled) {
            getCallerTag();
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        reporter.getClass();
    }

    public static void logExit() {
        if (debugEnabled) {
            getCallerTag();
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        reporter.getClass();
    }

    public static void logFlush() {
        if (debugEnabled) {
            getCallerTag();
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerTag();
        reporter.getClass();
    }

    public static void logCallerClass() {
        if (debugEnabled) {
            getCallerClassName();
        }

        ExceptionReporter reporter = ExceptionReporter.getInstance();
        getCallerClassName();
        reporter.getClass();
    }

    @Override
    public void put(String key, CacheValue value) {

    }

    @Override
    public CacheValue get(String key) {
        return null;
    }
}
