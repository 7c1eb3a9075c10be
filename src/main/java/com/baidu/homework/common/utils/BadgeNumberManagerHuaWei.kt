/*
 * Clears the app's launcher badge by calling a launcher content provider with a badge count of 0.
 * It only runs for matching manufacturer names. It probes the newer provider URI first and falls
 * back to the older one, doing nothing when neither reports a type. Any exception is caught and
 * printed, so callers never see a failure.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.baidu.homework.common.logging.Loggers

/**
 * 华为/荣耀桌面角标清零
 */
object BadgeNumberManagerHuaWei {

    /**
     * 新版
     */
    private const val URI_NEW = "content://com.hihonor.android.launcher.settings/badge/"

    /**
     * 老版
     */
    private const val URI_OLD = "content://com.huawei.android.launcher.settings/badge/"

    fun setBadgeNumber(context: Context) {
        try {
            Loggers.DEFAULT.debug("Build.MANUFACTURER = " + Build.MANUFACTURER.lowercase())
            // Lowercased so the substring checks match regardless of case.
            val manufacturer = Build.MANUFACTURER.lowercase()
            when {
                manufacturer.contains("huawei") || manufacturer.contains("honor") -> {
                    Loggers.DEFAULT.debug("华为角标数据清除")

                    var mUri: Uri? = Uri.parse(URI_NEW)

                    // An empty or null type from getType is taken to mean the provider is absent
                    // on this device.
                    if (TextUtils.isEmpty(context.contentResolver.getType(mUri!!))) {
                        mUri = Uri.parse(URI_OLD)
                        if (TextUtils.isEmpty(context.contentResolver.getType(mUri!!))) {
                            // 不能设置角标
                            mUri = null
                        }
                    }
                    if (mUri != null) {
                        val bundle = Bundle()
                        bundle.putString("package", context.packageName)
                        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                        // Null when the app has no launch intent; it is still put into the bundle.
                        val className = launchIntent?.component?.className
                        bundle.putString("class", className)
                        bundle.putInt("badgenumber", 0)

                        context.contentResolver.call(
                            mUri,
                            "change_badge",
                            null,
                            bundle
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
