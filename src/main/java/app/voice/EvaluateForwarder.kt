/*
 * Receives evaluation callbacks and passes errors and results to the action held by the given
 * VoiceEvaluateHolder, while most other events are only logged under the EVALUATE tag. useV2 picks
 * the result path: when it is false only onResult reaches the action, and when it is true only
 * onResultV2 does. Whenever the holder's action is null, errors and results are dropped without
 * notice.
 */
package app.voice

import com.baidu.homework.common.utils.DebugLogger
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.news.inter.EvaluateCallback

class EvaluateForwarder(
    val callback: VoiceEvaluateHolder,
    val useV2: Boolean
) : EvaluateCallback {
    override fun onEnd() { DebugLogger.log("EVALUATE", "onEnd") }

    override fun onError(errCode: Int, errMsg: String) {
        DebugLogger.log("EVALUATE", "onError-errCode:$errCode,errMsg:$errMsg")
        // The integer code is passed on as its decimal string, so 401 becomes "401".
        callback.action?.onError(errCode.toString(), errMsg)
    }

    override fun onReady() {
        callback.javaClass
        DebugLogger.log("EVALUATE", "onReady")
    }

    override fun onReconnect() { DebugLogger.log("EVALUATE", "onReconnect") }

    override fun onRecordData(index: Int, data: ByteArray) { /* ignore */ }

    override fun onRecordError(errCode: Int, errMsg: String) {
        DebugLogger.log("EVALUATE", "onRecordError-errCode:$errCode,errMsg:$errMsg")
    }

    override fun onRecordStart(isHttpMode: Boolean) { /* ignore */ }

    override fun onRecordStop() { DebugLogger.log("EVALUATE", "onRecordStop") }

    override fun onRecordVolume(volume: Int) { DebugLogger.log("EVALUATE", "onRecordVolume:$volume") }

    /**
     * The result's source and origin are logged before forwarding.
     */
    override fun onResult(response: EvaluateResponse) {
        if (!useV2) {
            DebugLogger.log("EVALUATE", response.resultSource + "___" + response.resultOrigin)
            callback.action?.onResult(response)
        }
    }

    override fun onResultV2(resultJson: String) {
        if (useV2) {
            callback.action?.onResultV2(resultJson)
        }
    }
}
