/*
 * Runnable that captures one download's progress, the bytes transferred so far and the total size.
 * When run, it passes both to the request's deliverDownloadProgress.
 */
package com.android.volley;

public final class ProgressDeliveryRunnable implements Runnable {
    public final FileDownloadRequest b0;
    // Bytes transferred so far.
    public final long e0;
    // Total size in bytes.
    public final long f0;

    public ProgressDeliveryRunnable(final FileDownloadRequest request, final long bytesTransferred, final long totalSize) {
        this.b0 = request;
        this.e0 = bytesTransferred;
        this.f0 = totalSize;
    }

    @Override
    final public void run() {
        b0.deliverDownloadProgress(e0, f0);
    }
}
