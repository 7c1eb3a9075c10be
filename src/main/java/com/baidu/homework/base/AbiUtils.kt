/*
 * Reports which CPU instruction sets the device supports, using android.os.Build: the full ABI
 * list, whether arm64-v8a is a supported 64-bit ABI, and the same answers as "1"/"0" and "64"/"32"
 * strings. Every member first hands its arguments to PatchProxy together with changeQuickRedirect.
 * When the result reports isSupported, that result is cast and returned and the member's own body
 * is skipped. arm64Flag builds on supportsArm64, which on pre-Lollipop releases falls back to
 * getSupportedAbis, which in turn uses isNullOrEmpty.
 */
package com.baidu.homework.base

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.utils.CpuAbiUtils

object AbiUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun getSupportedAbis(): Array<String> {
        val proxy = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                13154,
                arrayOfNulls<Class<*>>(0),
                Array<String>::class.java
        )
        return if (proxy.isSupported) {
            proxy.result as Array<String>
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) {
            Build.SUPPORTED_ABIS
        } else if (!isNullOrEmpty(Build.CPU_ABI2)) {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        } else {
            arrayOf(Build.CPU_ABI)
        }
    }

    val supportsArm64: Boolean
        get() {
            val proxy = PatchProxy.proxy(
                    emptyArray(),
                    this,
                    changeQuickRedirect,
                    false,
                    13155,
                    arrayOfNulls<Class<*>?>(0),
                    Boolean::class.javaPrimitiveType
            )
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Build.SUPPORTED_64_BIT_ABIS.contains("arm64-v8a")
            } else {
                getSupportedAbis().contains("arm64-v8a")
            }
        }

    fun isNullOrEmpty(charSequence: CharSequence?): Boolean {
        val proxy = PatchProxy.proxy(
                arrayOf(charSequence),
                this,
                changeQuickRedirect,
                false,
                13156,
                arrayOf<Class<*>>(CharSequence::class.java),
                Boolean::class.javaPrimitiveType
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else charSequence == null || charSequence.length == 0
    }

    val arm64Flag: String
        get() {
            val proxy = PatchProxy.proxy(
                    emptyArray(),
                    this,
                    changeQuickRedirect,
                    false,
                    13157,
                    arrayOfNulls<Class<*>?>(0),
                    String::class.java
            )
            return if (proxy.isSupported) {
                proxy.result as String
            } else {
                if (supportsArm64) "1" else "0"
            }
        }

    val bitnessString: String
        get() {
            val proxy = PatchProxy.proxy(
                    emptyArray(),
                    this,
                    changeQuickRedirect,
                    false,
                    13158,
                    arrayOfNulls<Class<*>?>(0),
                    String::class.java
            )
            return if (proxy.isSupported) {
                proxy.result as String
            } else {
                // Unlike supportsArm64, this asks CpuAbiUtils and does not read the Build ABI
                // lists.
                if (CpuAbiUtils.is64Bit()) "64" else "32"
            }
        }

}
