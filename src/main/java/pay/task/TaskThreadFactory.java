/*
 * Names each pool thread from a per-factory counter starting at 1 and a fixed prefix, and logs
 * every thread creation.
 */
package pay.task;

import androidx.activity.ThreadNameBuilder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import logging.TraceLogger;

public final class TaskThreadFactory implements ThreadFactory {
   public final AtomicInteger threadCounter = new AtomicInteger(1);

   public final Thread newThread(Runnable runnable) {
      TraceLogger.log("TaskHelper", "newThread create coreSize=4 kat=2");
      StringBuilder builder = new StringBuilder("MspTaskHelper NEW #");
      // The thread name comes from passing the counter and the prefix builder to
      // ThreadNameBuilder.c.
      return new Thread(runnable, ThreadNameBuilder.c(this.threadCounter, builder));
   }
}
