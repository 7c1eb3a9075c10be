/*
 * Checks whether the evaluator factory can pre-create any evaluator for a config, returning
 * BaseResultHandler(0) when none is available and a default BaseResultHandler otherwise.
 */
package com.dradenor.voice.checker

import com.dradenor.voice.util.InitWatcher
import com.dradenor.voice.v1.evaluate.news.EvaluatorFactory
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator

import result.BaseResultHandler

class EvaluatorChecker : Checker {

    override fun check(config: RequestConfig): BaseResultHandler {
        val watcher = InitWatcher()

        val factory = EvaluatorFactory()
        factory.setInitWatcher(watcher)

        val list: List<Evaluator> = factory.preCreateEvaluatorList(config)
        // Detaches the watcher once pre-creation ends, so later use of this factory records
        // nothing into it.
        factory.setInitWatcher(null)
        return if (list.isEmpty()) {
            watcher.getLastErrorMsg("no available evaluator for current config!")
            BaseResultHandler(0)
        } else {
            BaseResultHandler()
        }
    }

    /**
     * CheckerManager compares this value with its checkItem argument.
     */
    override fun name(): String {
        return "evaluator"
    }
}
