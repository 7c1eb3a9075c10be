// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): there is no
// carrier gateway here, so no operator is known and every prefetch and token request is refused
// through the listener's error callback.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** Operator code for "none known". */
    public static final int OPERATOR_UNKNOWN = 5;
    /** Error code of every refusal. */
    public static final int ERROR_UNAVAILABLE = -10000;
    private static final String UNAVAILABLE = "one-key login is not available";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private int prefetchTimeout;
    private String preCheckUrl;
    private boolean debug;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public void setPrefetchNumberTotalTimeout(int seconds) {
        prefetchTimeout = seconds;
    }

    public void setPreCheckUrl(String url) {
        preCheckUrl = url;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public int checkNetWork(Context context) {
        return OPERATOR_UNKNOWN;
    }

    public int getOperatorType(Context context) {
        return OPERATOR_UNKNOWN;
    }

    public void clearScripCache(Context context) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (listener != null) post(() -> listener.onGetMobileNumberError("", UNAVAILABLE));
    }

    public void getToken(QuickLoginTokenListener listener) {
        if (listener != null) post(() -> listener.onGetTokenError("", ERROR_UNAVAILABLE, UNAVAILABLE));
    }

    public void onePass(QuickLoginTokenListener listener) {
        getToken(listener);
    }
}
