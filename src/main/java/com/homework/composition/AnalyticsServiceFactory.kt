/*
 * Serves as the initializer that `lazy` uses for the search activity's analyticsService. invoke
 * offers the call to PatchProxy twice, first with the Any return type and then with
 * AnalyticsService, and returns the first supported result. If neither check applies, it passes
 * the CompositionServiceRouter class to RouterAndAppendHelper.b, casts the value, and returns
 * null.
 */
package com.homework.composition

import analytics.AnalyticsService
import com.homework.composition.router.CompositionServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AnalyticsServiceFactory : Function0<AnalyticsService?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): AnalyticsService? {
        val patchProxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            28135,
            arrayOf(),
            Any::class.java
        )
        if (patchProxy.isSupported) {
            val result = patchProxy.result
            return result as AnalyticsService?
        }
        val patchProxy1 = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            28134,
            arrayOf(),
            AnalyticsService::class.java
        )
        if (patchProxy1.isSupported) {
            val result = patchProxy1.result
            return result as AnalyticsService
        }
        android.support.v4.media.RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter
        return null
    }
}
