/*
 * Holds an activity and a network error and, when run, hides the activity's scan view and then
 * passes the error to handleResult with null for the first two arguments and false for the last.
 * The error may itself be null, because it is forwarded as stored.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.PatchProxy;

public final class CorrectLoadingResultRunnable implements Runnable {
    public final CorrectV2CorrectionLoadingActivity activity;
    public final NetException error;

    public CorrectLoadingResultRunnable(CorrectV2CorrectionLoadingActivity correctV2CorrectionLoadingActivity, NetException netException) {
        this.activity = correctV2CorrectionLoadingActivity;
        this.error = netException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The arguments are placed in the same order as the parameter types given to the proxy
        // call: activity first, then error.
        Object[] args = new Object[2];
        CorrectV2CorrectionLoadingActivity activity = this.activity;
        args[0] = activity;
        NetException error = this.error;
        args[1] = error;
        // Skipped when a hot patch handles the call
        if (PatchProxy.proxy(args, null, CorrectV2CorrectionLoadingActivity.changeQuickRedirect, true, 7392,
                new Class[]{CorrectV2CorrectionLoadingActivity.class, NetException.class},
                void.class).isSupported) {
            return;
        }
        activity.hideScanView();
        activity.handleResult(null, null, error, false);
    }
}
