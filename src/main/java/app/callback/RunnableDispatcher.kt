/*
 * Runs one of several deferred jobs chosen by kind, casting target to the type that job expects,
 * so a mismatched target and kind fails with a ClassCastException. Kind 3 ends a bidding round on
 * timeout: it takes a snapshot of the task under its lock, then logs and drops the leftover
 * candidates and closes the request outside the lock.
 */
package app.callback

import android.os.SystemClock
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity
import com.homework.ai_dialog.widget.DialogAiBottomView
import com.homework.alrato.strategy.BidTask
import com.homework.alrato.strategy.CandidateComparator
import com.homework.alrato.util.AlraToLog
import com.syronix.widget.CacheHybridWebView
import com.dradenor.camera.activity.CameraSDKBaseActivity
import collect.ListUtils2
import debug.DebugConfig

class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CacheHybridWebView).requestLayout()
            1 -> (target as CorrectV2CorrectionLoadingActivity).requestCorrection()
            2 -> DialogAiBottomView.runPendingUpdate(target as DialogAiBottomView)
            3 -> {
                val bidTask = target as BidTask
                val clientBidEndElapsed = SystemClock.elapsedRealtime()
                val clientBidEndWall = System.currentTimeMillis()
                // Inside the lock the task is marked finished with TIMEOUT state, and its pending
                // candidates are sorted and cleared. A task that is already destroyed or finished
                // returns from run without doing anything. The snapshot carries what the later
                // steps need.
                val snap = synchronized(bidTask.lock) {
                    if (bidTask.destroyed || bidTask.finished) return
                    bidTask.running = false
                    val se = bidTask.startElapsed
                    val ex = bidTask.expectedTriggerTime
                    val sorted = ListUtils2.sortedWith(bidTask.candidates.values, CandidateComparator())
                    bidTask.candidates.clear()
                    bidTask.finished = true
                    bidTask.state = BidTask.BiddingState.TIMEOUT
                    val token = BidTask.beginRequest(bidTask, "SDK Bidding 超时任务")
                    Snap(se, ex, sorted, token)
                }
                if (DebugConfig.debugEnabled) {
                    // Scheduling lag in ms: if the timer was expected at 1000 and fired at wall
                    // time 1012, delta is 12.
                    val delta = clientBidEndWall - snap.expected
                    AlraToLog.logWarn(
                        "${bidTask.tag}ACTION=4 " +
                                "SDK客户端Bidding超时计时器触发：" +
                                "实际触发时刻=${bidTask.formatTime(clientBidEndWall)}，" +
                                "预计触发时刻=${bidTask.formatTime(snap.expected)}，" +
                                "调度偏差=${delta}ms"
                    )
                }
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("${bidTask.tag}ACTION=4 收集超时，剔除 ${snap.list.size} 个未完成候选")
                }
                snap.list.forEach { c ->
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logWarn("${bidTask.tag}ACTION=4[index=${c.index}] 加载超时，剔除：${c.name}")
                    }
                    bidTask.onCandidateDropped(c)
                }
                // The token from beginRequest is handed back only after all dropped candidates are
                // reported.
                bidTask.endRequest(snap.token)
            }
            else -> CameraSDKBaseActivity.runDeferredTask(target as CameraSDKBaseActivity)
        }
    }

    private data class Snap(
        val start: Long,
        val expected: Long,
        val list: List<BidTask.BidCandidate>,
        val token: BidTask.AdRequestToken
    )
}
