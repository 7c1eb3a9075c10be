package com.syronix.threadpool;

import android.os.HandlerThread;
import android.os.Handler;

/**
 * A named thread of its own that runs tasks and callbacks one at a time, in the order given.
 */
public class CallbackExecutor extends HandlerExecutor {

    CallbackExecutor(HandlerThread thread) {
        super(new Handler(thread.getLooper()));
    }
}
