package com.android.volley;

import android.os.Handler;

public final class c_2 extends ExecutorDelivery {

    // Runs posted tasks on the handler's thread.
    public final c_2$a b;

    public c_2(final Handler handler) {
        super(handler);

        b = new c_2$a(handler);
    }

    final public void d(final l_2 request, final long transferredBytes, final long totalSize) {
        // The marker is added on the caller's thread before posting.
        request.addMarker("post-downloadprogress");

        e runnable = new e(request, transferredBytes, totalSize);
        // The progress callback runs later on the handler's thread.
        b.execute(runnable);
    }
}
