/*
 * Resets the app icon's launcher badge count to zero through a launcher badge content provider. It
 * lowercases the manufacturer name and picks the first of two badge provider URIs for which the
 * ContentResolver reports a type. It then calls that provider's change_badge method with this
 * package, its launch activity class and a count of 0. Any exception is printed and swallowed, so
 * callers get no signal of failure.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import push2.PushStateHolder
import java.util.Locale

object BadgeUtils {
    /**
     * Patch hook; when PatchProxy reports isSupported, clearBadge returns without touching the
     * badge.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 清除角标
     */
    fun clearBadge(context:Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 20687, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            val romName = Build.MANUFACTURER.lowercase(Locale.ROOT)

            PushStateHolder.logger.debug("Build.MANUFACTURER = $romName")
            // 华为角标数据清除
            if (romName.lowercase().startsWith("") || romName.lowercase()
                    .startsWith("honor")
            ) {
                PushStateHolder.logger.debug("华为角标数据清除")
                var authority: Uri? = Uri.parse("content://com.hihonor.android.launcher.settings/badge/")
                // A null or empty type from getType is taken as the provider being absent. The
                // first URI is tried, then the second, and authority ends up null if neither
                // answers.
                if (TextUtils.isEmpty(context.contentResolver.getType(authority!!))) {
                    authority = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                    if (TextUtils.isEmpty(context.contentResolver.getType(authority))) {
                        authority = null
                    }
                }
                if (authority != null) {
                    val bundle = Bundle()
                    bundle.putString("package", context.packageName)
                    // The class name is null when the package has no launcher intent, and it is
                    // put into the bundle as it is.
                    val launcherClassName =
                        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className
                    bundle.putString("class", launcherClassName)
                    bundle.putInt("badgenumber", 0)
                    // The badgenumber of 0 in the extras clears the badge; the null argument is
                    // the call's string argument.
                    context.contentResolver.call(authority, "change_badge", null, bundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
