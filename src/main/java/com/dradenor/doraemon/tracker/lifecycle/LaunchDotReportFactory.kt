/*
 * Chooses the launch reporter. When reportFirstActivity is true it builds a
 * FirstActivityOnCreateReport, which reports whichever activity is created first. Otherwise it
 * builds an AppMainReport, which reports only AppMainPage-annotated activities.
 */
package com.dradenor.doraemon.tracker.lifecycle

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * LUDotReporter创建工厂
 */
class LaunchDotReportFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createLUDotReporter(ctx: Context, reportFirstActivity: Boolean): LUDotReporter {
            // The Boolean is handed to PatchProxy as a byte, 1 for true and 0 for false. If the
            // proxy reports the call as supported, its result is returned instead of either
            // constructor.
            var patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(ctx, if (reportFirstActivity) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 44601, arrayOf(Context::class.java, Boolean::class.javaPrimitiveType), LUDotReporter::class.java)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as LUDotReporter
            } else if (reportFirstActivity) {
                FirstActivityOnCreateReport(ctx)
            } else {
                AppMainReport(ctx)
            }
        }
    }
}
