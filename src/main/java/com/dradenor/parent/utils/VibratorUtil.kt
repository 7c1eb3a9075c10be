/*
 * Vibrates the device for a given number of milliseconds, obtaining the system vibrator itself
 * when none is passed in. Both methods check the VIBRATE permission and return null or do nothing
 * instead of throwing.
 */
package com.dradenor.parent.utils

import ai.VibrationEffectFactory
import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.dradenor.permission.PermissionCheck
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 震动工具类
 *
 */
object VibratorUtil {
    /**
     * 连接震动设备
     */
    @JvmStatic
    fun buildVibrator(context: Context?): Vibrator? {
        try {
            // Returns null when the context is null, VIBRATE is not granted or any exception is
            // thrown; on API 31 and above the default vibrator comes from VibratorManager.
            return if (context != null && PermissionCheck.hasPermissions(context, Manifest.permission.VIBRATE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //Android12及以上震动服务该用新的
                    (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
                } else {
                    context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                }
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 震动器
     */
    @JvmStatic
    @JvmOverloads
    fun vibrator(context: Context?, vibrator: Vibrator? = null, milliseconds: Long = 200) {
        val service = vibrator ?: context?.let { buildVibrator(it) }
        // A null context ends the call even when a vibrator was passed in, because the permission
        // check needs a context.
        context ?: return
        if (PermissionCheck.hasPermissions(context, Manifest.permission.VIBRATE)) {
            // API 26 and above pass a one-shot effect from VibrationEffectFactory; older versions
            // use the plain duration overload, 200 ms by default.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                service ?: return
                val effect = VibrationEffectFactory.createOneShotEffect(milliseconds)
                service.vibrate(effect)
            } else {
                service ?: return
                service.vibrate(milliseconds)
            }
        }
    }
}
