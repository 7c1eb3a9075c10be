package com.homework.alrato.util

import android.content.pm.PackageManager
import com.baidu.homework.activity.web.actions.AppListSupplier
import com.homework.alrato.AlraToSDK
import com.homework.alrato.model.AdStrategyModel
import com.meituan.robust.ChangeQuickRedirect

/**
 * Compliance check of the strategy config: the ads are limited when a multi-open / virtual-app
 * tool (the package list of AppListSupplier kind 1) is installed on the device.
 */
object ComplianceChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun check(compliance: AdStrategyModel.Compliance?): Boolean {
        if (compliance == null || compliance.enable == 0) return false
        val pm = AlraToSDK.getContext()?.packageManager ?: return false
        @Suppress("UNCHECKED_CAST")
        val packages = AppListSupplier(1).invoke() as List<String>
        return packages.any { pkg ->
            try {
                pm.getPackageInfo(pkg, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
