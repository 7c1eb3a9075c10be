/*
 * Provides one shared Executor that runs response tasks one at a time on a single thread, in
 * submission order. The instance is built on the first a() call through the nested holder b_3.
 * Thread creation and rejection go through separate factory and handler objects that route back to
 * b and c.
 */
package com.meizu.cloud.pushsdk.j;

import android.util.Log;

import executors.ResponseRejectedHandler;
import executors.ResponseThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class b_2 implements Executor {
	private final ThreadPoolExecutor a;

	private b_2() {
		ResponseThreadFactory responseThreadFactory = new ResponseThreadFactory();
		ResponseRejectedHandler responseRejectedHandler = new ResponseRejectedHandler();
		// Because the queue is unbounded, tasks wait instead of being rejected while the pool
		// runs. The single core thread never times out, so the zero keep-alive has no effect.
		a = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,new LinkedBlockingQueue<Runnable>(), responseThreadFactory, responseRejectedHandler);
	}

	public static abstract class b_3 {
		private static b_2 a = new b_2();
		public static b_2 a(){
			return a;
		}
	}

	public static b_2 a() {
		return b_3.a();
	}

	// Called by the thread factory
	public static Thread b(final Runnable runnable) {
		return a(runnable);
	}

	// Called by the rejection handler
	public static void c(Runnable rejected, ThreadPoolExecutor executor) {
		a(rejected, executor);
	}

	private static Thread a(Runnable runnable) {
		// Every thread from this factory gets the same name, ResponseTask.
		return new Thread(runnable, "ResponseTask");
	}

	private static void a(Runnable rejected, ThreadPoolExecutor executor) {
		// Only logs; nothing here runs or requeues the rejected task.
		Log.e("ResponseExecutorUtils", "Exceeded ThreadPoolExecutor error");
	}

	@Override
	public void execute(final Runnable runnable) {
		a.execute(runnable);
	}
}
