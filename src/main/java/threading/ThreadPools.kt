/*
 * Builds the shared executors once, when the object is first used: a fixed-size pool sized from
 * the CPU count and device type, and a cached pool. Both use one NamedThreadFactory, and
 * defaultExecutor is the same instance as executor.
 */
package threading

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPools {

    val threadFactory: NamedThreadFactory
    @JvmField
    val executor: ThreadPoolExecutor
    val cachedExecutor: ExecutorService
    @JvmField
    val defaultExecutor: ThreadPoolExecutor

    init {
        val blockingQueue = LinkedBlockingQueue<Runnable>()
        val nCPUCount = Runtime.getRuntime().availableProcessors()
        val nCpu = nCPUCount - 1
        // Cores minus one, clamped to 2..5, or 1 on the listed platforms; for example, 8 cores
        // give 5, 4 give 3 and 2 give 2.
        val n = if (isFewThreadsPlatform) 1 else when {
            nCpu > 5 -> 5
            nCpu < 2 -> 2
            else -> nCpu
        }
        threadFactory = NamedThreadFactory()
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads.
        executor = ThreadPoolExecutor(n, n, 5, TimeUnit.SECONDS, blockingQueue, threadFactory)
        try {
            // Idle threads, core ones included, end after 5 seconds; if this call fails, the
            // failure is ignored and the pool keeps its core threads.
            executor.allowCoreThreadTimeOut(true)
        } catch (e: Exception) {
        }
        cachedExecutor = Executors.newCachedThreadPool(threadFactory)
        defaultExecutor = executor
    }

    private val isFewThreadsPlatform: Boolean
        get() = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            31206,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        ).takeIf { it.isSupported }?.let {
            it.result as Boolean
        } ?: kotlin.run {
            // Matches exact brand strings or model substrings, case-sensitively; a null model
            // skips the model checks.
            Build.BRAND == "SPRD"
                    || (Build.MODEL != null && Build.MODEL.contains("Watch", false))
                    || Build.BRAND == "ASR"
                    || (Build.MODEL != null && Build.MODEL.startsWith("SU", false))
        } as Boolean

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
