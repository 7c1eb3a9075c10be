/*
 * Runs one of four actions chosen by opcode with two untyped arguments. These are passing a
 * TaskHandle on, cancelling a stream request, running a function with an activity, and notifying
 * record observers.
 */
package app.task

import android.app.Activity
import com.homework.ai_tab.net.multi.MultiStreamApi
import com.dradenor.parent.ext.invokeWithActivity
import com.syronix.zpm.bean.Record
import decoder.TaskHandle
import net.rentarex.StreamCallback
import record.RecordManager

/**
 * 按 opcode 分派执行的 Runnable。
 */
class ArgRunnable(
    @JvmField val opcode: Int,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val dispatcher = p1 as com.google.android.exoplayer2.audio.c_2.a_2
                val counters = p2 as TaskHandle
                synchronized(counters) {}
                dispatcher.b.`this$0`.r.t(counters)
            }
            1 -> {
                val requestId = p1 as String
                val callback = p2 as StreamCallback
                // The request is cancelled before the callback hears of it, the reverse of the
                // order in the error path of QuadArgRunnable.
                MultiStreamApi.cancelRequest(requestId)
                callback.onCanceled(requestId)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                invokeWithActivity(p1 as Function2<Any?, Any?, Any?>, p2 as Activity)
            }
            else -> {
                val manager = p1 as RecordManager
                p2 as Record
                // Every observer of the manager gets onUpdate. The Record argument is only cast,
                // not passed on.
                for (observer in manager.observers()) {
                    observer.onUpdate()
                }
            }
        }
    }
}
