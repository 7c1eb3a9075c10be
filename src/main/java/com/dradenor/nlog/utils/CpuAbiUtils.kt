package com.dradenor.nlog.utils

import android.os.Build
import android.os.Process

/**
 * Whether the app runs as 64-bit code.
 */
object CpuAbiUtils {

    @JvmStatic
    fun is64Bit(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Process.is64Bit()
        else Build.CPU_ABI.contains("64")
}
