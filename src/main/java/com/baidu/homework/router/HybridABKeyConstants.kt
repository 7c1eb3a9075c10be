/*
 * Holds a fixed list of key-name strings, exposed to Java callers as a static field through
 * @JvmField.
 */
package com.baidu.homework.router

import kotlin.jvm.JvmField

object HybridABKeyConstants {

    @JvmField
    val STABLE_KEYS = listOf(
        "hybridCacheFromTarWithUntar",
        "hybridCacheFromTarNoUntar",
        // 是否启用brotli解压方式
        "hybridEnableBrotli",
    )
}
