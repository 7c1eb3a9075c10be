package com.syronix.hybrid.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Checks of the web actions found by the action finders; a problem found is reported through
 * ThrowableUtil, which fails debug and QA builds only.
 */
public final class ActionScanChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActionScanChecker() {
    }

    /**
     * Reports one problem that a scan found, on the main thread.
     */
    public static void doScanAction$lambda0(String message) {
        ThrowableUtil.checkThrowOnQaOrDebug(message);
    }
}
