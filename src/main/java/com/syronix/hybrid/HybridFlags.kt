/*
 * Exposes three feature switches as static checks. Each HybridSwitch is created lazily on first
 * use, but its state is read again on every call, so results can change at runtime.
 */
package com.syronix.hybrid

import kotlin.jvm.JvmStatic

/**
 * 开关配置
 */
object HybridFlags {

    private val coreFetchImplConfig by lazy { HybridSwitch("coreFetchImpl2") }

    private val coreHttpRequestFixConfig by lazy { HybridSwitch("coreHttpRequestFix") }

    private val newActionParserConfig by lazy { HybridSwitch("newActionParser") }

    @JvmStatic
    fun isFetchImplEnabled(): Boolean{
        return coreFetchImplConfig.isEnabled()
    }

    @JvmStatic
    fun isHttpRequestFixEnabled(): Boolean {
        return coreHttpRequestFixConfig.isEnabled()
    }

    @JvmStatic
    fun isNewActionParserEnabled(): Boolean {
        return newActionParserConfig.isEnabled()
    }
}
