/*
 * Runs one of two actions with three untyped arguments. It either passes a Format and a
 * DecoderReuseEvaluation on, or reports a NetException to a StreamCallback and cancels its
 * request.
 */
package app.task

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.baidu.homework.common.net.NetException
import com.homework.ai_tab.net.multi.MultiStreamApi
import net.rentarex.RequestError
import net.rentarex.StreamCallback

/**
 * 按 opcode 分派执行、带三个参数的 Runnable。
 */
class QuadArgRunnable(
    @JvmField val opcode: Int,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val p3: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val b = p1 as com.google.android.exoplayer2.audio.c_2.a_2
                b.b.`this$0`.r.j(p2 as Format, p3 as DecoderReuseEvaluation)
            }
            else -> {
                val callback = p1 as StreamCallback
                val error = p2 as NetException
                val requestID = p3 as String
                // The error code and message carry over, and a null message becomes empty. The
                // callback is told before the request is cancelled.
                callback.onError(RequestError(error.errorCode.code, error.message ?: "", "", Exception()), requestID)
                MultiStreamApi.cancelRequest(requestID)
            }
        }
    }
}
