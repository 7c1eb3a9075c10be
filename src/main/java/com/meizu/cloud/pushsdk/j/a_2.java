/*
 * Provides one shared Executor for background IO work, backed by a pool with no core threads, a
 * hand-off queue and up to five threads per processor. The instance is created in the nested
 * holder on the first a() call. execute passes tasks straight to the pool, and saturation ends in
 * a log line.
 */
package com.meizu.cloud.pushsdk.j;

import android.util.Log;

import executors.IoRejectedHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 implements Executor {
	private final ThreadPoolExecutor a;

	public static a_2 a() {
		// b_2 here is the nested holder class, which shadows the package-level class of the same
		// name.
		return b_2.a();
	}

	// Called by the rejection handler when the pool is saturated
	public static void b(Runnable rejected, ThreadPoolExecutor executor) {
		a(rejected, executor);
	}

	private static void a(Runnable rejected, ThreadPoolExecutor executor) {
		// Only logs; the rejected task is neither run nor queued here.
		Log.e("IOExecutorUtils", "Exceeded ThreadPoolExecutor pool size");
	}

	private a_2() {

		// 1 / (1 - 0.8) = 5 threads per processor
		int maximumPoolSize = (int) (Runtime.getRuntime().availableProcessors() / (1 - 0.8));
		// Since 1 - 0.8 is slightly below 0.2 in double math, 4 processors give
		// 20.000000000000004, truncated to 20.
		if (maximumPoolSize < 0) {
			maximumPoolSize = 10;
		}

		ThreadFactory threadFactory = new ThreadFactory() {
			private AtomicInteger a = new AtomicInteger(0);

			@Override
			public Thread newThread(Runnable runnable) {
				// Resetting at MAX_VALUE keeps incrementAndGet from wrapping, so thread numbers
				// stay positive.
				if (a.get() == Integer.MAX_VALUE) {
					a.set(0);
				}
				return new Thread(runnable, "IOTask#" + a.incrementAndGet());
			}
		};

		IoRejectedHandler rejectedHandler = new IoRejectedHandler();
		// SynchronousQueue holds nothing, so each task needs an idle thread or a new one under the
		// maximum, else it is rejected; idle threads end after 30 seconds.
		a = new ThreadPoolExecutor(0, maximumPoolSize, 30L, java.util.concurrent.TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory, rejectedHandler);
	}

	public abstract static class b_2 {
		private static a_2 a = new a_2();
		public static a_2 a(){
			return a;
		}
	}

	@Override
	public void execute(final Runnable runnable) {
		a.execute(runnable);
	}

}
