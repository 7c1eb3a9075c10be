/*
 * Routes a check request by name to a matching checker and runs it, or returns
 * BaseResultHandler(0) when no checker name matches.
 */
package com.dradenor.voice.checker

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig

import result.BaseResultHandler

/**
 * 语音评测的检测
 */
object CheckerManager {
    /**
     * A new checker list is built on each call, so no checker state carries over between checks.
     */
    private fun createChecks(): List<Checker> {
        return listOf(EvaluatorChecker())
    }

    fun check(checkItem: String, config: RequestConfig): BaseResultHandler {
        return createChecks().firstOrNull {
            it.name() == checkItem
        }?.check(config) ?: BaseResultHandler(0)
    }
}
