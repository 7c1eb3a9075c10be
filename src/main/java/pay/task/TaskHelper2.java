/*
 * Runs tasks on one shared thread pool that is created lazily on first use.
 */
package pay.task;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.TraceLogger;

public final class TaskHelper2 {
   public static volatile ThreadPoolExecutor executor;

   static {
      try {
         if (executor != null) {
            executor.allowCoreThreadTimeOut(true);
         }
      } catch (Throwable throwable) {
         TraceLogger.logException(throwable);
      }

   }

   public static void executeTask(Runnable runnable) {
      // The volatile field lets the unlocked read see a fully built pool. The second check inside
      // the lock stops concurrent first callers from creating two pools.
      if (executor == null) {
         synchronized(TaskHelper2.class) {
            if (executor == null) {
               ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 32, 2L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new TaskThreadFactory());
               // Core threads also end after 2 idle seconds, so an idle pool can drop to zero
               // threads.
               pool.allowCoreThreadTimeOut(true);
               executor = pool;
            }
         }
      }

      executor.execute(runnable);
   }
}
