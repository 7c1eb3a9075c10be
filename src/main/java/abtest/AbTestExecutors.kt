/*
 * Provides a Handler bound to the main looper for posting callbacks, and a cached pool of daemon
 * worker threads named with an increasing counter.
 */
package abtest

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object AbTestExecutors {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool(object : ThreadFactory {
        val counter = AtomicInteger()
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "AbTest-Worker-" + counter.getAndIncrement()).apply {
                // Daemon workers do not keep the process alive on their own.
                setDaemon(true)
            }
        }
    })
}
