/*
 * Events an adapter reports for load success, failure, exposure, click and close, each tagged with
 * a nullable CodePos.
 */
package com.homework.alrato.core

import com.homework.alrato.model.CodePos
import com.homework.alrato.model.local.ClickExtraInfo
import com.homework.alrato.util.AdError

interface BaseAdapterEvent {
    fun adapterDidSucceed(codePos: CodePos?)

    fun adapterDidFailed(adError: AdError?, codePos: CodePos?)

    fun adapterDidExposure(codePos: CodePos?)

    /**
     * Only the click event adds extra info, and it is declared non-null.
     */
    fun adapterDidClicked(codePos: CodePos?, clickExtraInfo: ClickExtraInfo)

    fun adapterDidClose(codePos: CodePos?)
}
