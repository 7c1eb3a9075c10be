/*
 * Reports whether the device lists an x86 ABI by reading the ABI list once and caching the answer
 * in a lazy value. Each method first asks PatchProxy for a patched result and returns that result
 * when it is supported.
 */
package com.syronix.hybrid.util

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Arrays

object AbiUtil{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //这里获取的结果格式如下：[armeabi, armeabi-v7a]
    private fun getDeviceSupportAbis(): String {

        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38680, arrayOf<Class<*>>(), String::class.java)
        if (patchProxyResult.isSupported) return patchProxyResult.result as String

        return Arrays.toString(Build.SUPPORTED_ABIS)
    }

    fun isSupportX86Abi() :Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38679, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean

        // The ABI list is read only on the first call that no patch answers, and later calls reuse
        // the cached Boolean.
        return x86AbiLazy.value
    }

    private val x86AbiLazy: Lazy<Boolean> = lazy {

        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38682, arrayOf<Class<*>>(), Boolean::class.java)
        if (patchProxyResult.isSupported) return@lazy patchProxyResult.result as Boolean

        // This is a substring match on the bracketed list, so an x86_64 entry also makes the
        // result true.
        getDeviceSupportAbis().contains("x86")
    }
}
