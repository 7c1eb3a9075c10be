package com.syronix.hybrid.safe;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hands the verdict of the checkers to the callback on the main thread, unless the check was
 * cancelled before it came (the page went away, or another url replaced it).
 */
public class CancelableSafeUrlCheckCallback implements ISafeUrlCheckCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ISafeUrlCheckCallback callback;
    private volatile boolean canceled;

    public CancelableSafeUrlCheckCallback(ISafeUrlCheckCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void onCheckResult(final SafeUrlCheckResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResult(CancelableSafeUrlCheckCallback.this, response);
            }
        });
    }

    public static void notifyResult(CancelableSafeUrlCheckCallback self, SafeUrlCheckResponse response) {
        if (!self.canceled && self.callback != null) {
            self.callback.onCheckResult(response);
        }
    }
}
