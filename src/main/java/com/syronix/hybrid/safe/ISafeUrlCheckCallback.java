package com.syronix.hybrid.safe;

/**
 * Receives the verdict of the safe-url checkers on one request.
 */
public interface ISafeUrlCheckCallback {
    void onCheckResult(SafeUrlCheckResponse response);
}
