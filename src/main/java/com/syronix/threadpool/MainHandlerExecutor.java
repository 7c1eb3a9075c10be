package com.syronix.threadpool;

import android.os.Handler;
import android.os.Looper;

/**
 * TaskExecutor for the Ui Thread
 */
public class MainHandlerExecutor extends HandlerExecutor {
	/**
	 * Package-private. isCurrentThread is true only on the main thread.
	 */
	MainHandlerExecutor() {
		super(new Handler(Looper.getMainLooper()));
	}
}
