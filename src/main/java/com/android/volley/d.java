package com.android.volley;

/**
 * Runnable that invokes the request's cancel callback when run.
 */
public final class d implements Runnable {
    public final l_2 b0;

    public d(final l_2 request) {
        this.b0 = request;
    }

    @Override
    final public void run() {
        b0.deliverCancel();
    }
}
