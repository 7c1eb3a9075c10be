/*
 * Contract for a named check that inspects a RequestConfig and yields a BaseResultHandler.
 */
package com.dradenor.voice.checker

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig

import result.BaseResultHandler

interface Checker {
    fun check(config: RequestConfig): BaseResultHandler
    fun name(): String
}
