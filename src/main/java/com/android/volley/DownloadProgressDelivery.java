/*
 * Delivers download progress to the handler's thread. d marks the request with
 * "post-downloadprogress", wraps the byte counts in a ProgressDeliveryRunnable, and hands that to
 * an executor that posts it to the handler given at construction.
 */
package com.android.volley;

import android.os.Handler;

public final class DownloadProgressDelivery extends ExecutorDelivery {

    // Runs posted tasks on the handler's thread.
    public final c_2$a b;

    public DownloadProgressDelivery(final Handler handler) {
        super(handler);

        b = new c_2$a(handler);
    }

    final public void d(final FileDownloadRequest request, final long transferredBytes, final long totalSize) {
        request.addMarker("post-downloadprogress");

        ProgressDeliveryRunnable runnable = new ProgressDeliveryRunnable(request, transferredBytes, totalSize);
        b.execute(runnable);
    }
}
