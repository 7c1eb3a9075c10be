/*
 * Makes named threads for ThreadPools. Every thread joins the thread group of the thread that
 * built the factory. Each is named namePrefix plus a per-factory counter starting at 1, so threads
 * from one factory get distinct numbers even when several pools share it.
 */
package threading

import androidx.collection.TextAndPageChecks
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {

    val group: ThreadGroup = Thread.currentThread().threadGroup
    val threadNumber = AtomicInteger(1)
    val namePrefix: String = TextAndPageChecks.d(AtomicInteger(1).getAndIncrement(), "TDP-", "-Thread-")

    override fun newThread(r: Runnable): Thread {
        return PatchProxy.proxy(
            arrayOf<Any?>(r),
            this,
            changeQuickRedirect,
            false,
            31202,
            arrayOf<Class<*>>(Runnable::class.java),
            Thread::class.java
        ).takeIf { it.isSupported }?.let {
            it.result as Thread
        } ?: kotlin.run {
            val threadName = namePrefix + threadNumber.getAndIncrement()
            // A stack size of 0 lets the VM use its default.
            Thread(group, r, threadName, 0)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
