/*
 * Reports which CPU ABIs the device supports, as a comma-joined string or as flags. getAbiStr
 * reads the list built by getSupportABIS, and isSupport64 uses that list only before Lollipop.
 */
package com.baidu.homework.base

import android.os.Build
import com.dradenor.nlog.utils.CpuAbiUtils

object APPBundleUtils {

    private fun getSupportABIS(): Array<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val abis = Build.SUPPORTED_ABIS
            if (abis.isNotEmpty()) {
                return abis
            }
        }

        // This point is reached before Lollipop or when SUPPORTED_ABIS is empty, and CPU_ABI2 is
        // added only when it is non-empty.
        val abi2 = Build.CPU_ABI2
        return if (!abi2.isNullOrEmpty()) {
            arrayOf(Build.CPU_ABI, abi2)
        } else {
            arrayOf(Build.CPU_ABI)
        }
    }

    fun getAbiStr():String{
        val sb = StringBuilder()
        val supportABIS = getSupportABIS()
        if (supportABIS.isNotEmpty()) {
            // Each entry gets a trailing comma, so arm64-v8a and armeabi-v7a give
            // "arm64-v8a,armeabi-v7a,".
            supportABIS.forEach { s -> sb.append(s).append(',') }
        }
        return sb.toString()
    }

    fun isSupport64Param(): String {
        return if (isSupport64()) "1" else "0"
    }

    fun isSupport64(): Boolean {
        //判断支持的 ABI 中是否包含 arm64-v8a
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_64_BIT_ABIS.contains("arm64-v8a")
        }
        return APPBundleUtils.getSupportABIS().contains("arm64-v8a")
    }

    fun isNullOrEmpty(txt: CharSequence?): Boolean {
        return txt == null || txt.isEmpty()
    }

    fun is64BitParam(): String {
        // Unlike isSupport64, this asks CpuAbiUtils rather than the Build ABI lists.
        return if (CpuAbiUtils.is64Bit()) "64" else "32"
    }
}
