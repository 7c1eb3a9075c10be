/*
 * Forwards every EvaluatorCallback event to a wrapped callback through a TaskExecutor: each
 * override captures its arguments, nulls included, in a Runnable and passes it to
 * runOnTaskExecutor, which runs it inline on the executor's own thread and otherwise hands it to
 * execute.
 */
package com.dradenor.voice.v1.evaluate.news

import com.dradenor.voice.v1.evaluate.news.inter.Evaluator
import com.dradenor.voice.v1.evaluate.news.inter.EvaluatorCallback
import com.syronix.threadpool.TaskExecutor

internal class EvaluatorCallbackOnExecutor(
    private val taskExecutor: TaskExecutor,
    private val callback: EvaluatorCallback,
) : EvaluatorCallback {

    /**
     * If taskExecutor.isCurrentThread returns true, the action runs at once on the calling thread. Otherwise
     * it is handed to execute, and the callback runs wherever that executor schedules it.
     */
    private fun runOnTaskExecutor(action: Runnable) {
        if (taskExecutor.isCurrentThread) action.run() else taskExecutor.execute(action)
    }

    override fun onEnd(evaluator: Evaluator?, errorCode: Int) {
        // Off the executor thread this call may return before the wrapped onEnd runs, and the
        // order of successive events then depends on how execute schedules them.
        runOnTaskExecutor(Runnable {
            callback.onEnd(evaluator, errorCode)
        })
    }

    override fun onError(evaluator: Evaluator?, errCode: Int, errMsg: String?) {
        runOnTaskExecutor(Runnable {
            callback.onError(evaluator, errCode, errMsg)
        })
    }

    override fun onReady(evaluator: Evaluator?) {
        runOnTaskExecutor(Runnable {
            callback.onReady(evaluator)
        })
    }

    override fun onResult(evaluator: Evaluator?, resp: EvaluateResponse?) {
        runOnTaskExecutor(Runnable {
            callback.onResult(evaluator, resp)
        })
    }

    override fun onResultV2(evaluator: Evaluator?, resp: EvaluateResponse?, result: String?) {
        runOnTaskExecutor(Runnable {
            callback.onResultV2(evaluator, resp, result)
        })
    }
}
