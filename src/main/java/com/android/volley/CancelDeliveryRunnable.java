/*
 * Runnable that, when run, calls deliverCancel on the download request it holds, so an executor
 * can deliver the cancellation later.
 */
package com.android.volley;

public final class CancelDeliveryRunnable implements Runnable {
    public final FileDownloadRequest b0;

    public CancelDeliveryRunnable(final FileDownloadRequest request) {
        this.b0 = request;
    }

    @Override
    final public void run() {
        b0.deliverCancel();
    }
}
