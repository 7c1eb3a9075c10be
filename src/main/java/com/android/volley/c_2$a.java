/*
 * Executor that posts each command to the wrapped Handler, so the command runs later on that
 * handler's thread instead of the caller's.
 */
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class c_2$a implements Executor {

    public final Handler val$b0;

    public c_2$a(Handler handler) {
        this.val$b0 = handler;
    }

    @Override
    final public void execute(Runnable command) {
        val$b0.post(command);
    }
}
