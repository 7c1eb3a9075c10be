package com.syronix.hybrid.safe;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One link of the chain of safe-url checkers. A checker either gives the verdict through the
 * callback or hands the request to the next checker; after the last one the url is unblocked.
 */
public abstract class ISafeUrlChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected final ISafeUrlCheckCallback callback;
    private ISafeUrlChecker next;

    public ISafeUrlChecker(ISafeUrlCheckCallback callback) {
        this.callback = callback;
    }

    public ISafeUrlCheckCallback getCallback() {
        return callback;
    }

    /**
     * Puts the checker after this one and returns it, so that chains read in order.
     */
    public ISafeUrlChecker setNext(ISafeUrlChecker next) {
        this.next = next;
        return next;
    }

    public abstract void check(SafeUrlCheckRequest request);

    protected void checkNext(SafeUrlCheckRequest request) {
        if (next != null) {
            next.check(request);
        } else {
            callback.onCheckResult(new SafeUrlCheckResponse.UnBlock(request));
        }
    }
}
