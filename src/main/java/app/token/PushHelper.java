package app.token;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import push2.PushRedirectHolder;
import push2.PushStateHolder;

/**
 * Plain stand-in for the push SDK's helper (the vendor push services are outside this project):
 * it keeps what the register task hands it and logs the reported states; nothing is sent.
 */
public final class PushHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context appContext;
    public static PushRedirectHolder pushProvider;
    public static PushStateHolder fallbackProvider;

    private PushHelper() {
    }

    /** The device brand, which picks the vendor push channel. */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** Reports a push state of the given type; the stand-in only logs it. */
    public static void report(int type) {
        Log.d("PushHelper", "report " + type);
    }
}
