/*
 * Reports the open-screen ad as enabled only when the IMP_OpenScreen A/B test item holds a value
 * that parses as true.
 */
package com.baidu.homework.ads

import com.homework.abtest.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmStatic

object OpenScreenAbTest {
    @JvmStatic
    fun isOpenScreenEnabled(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 13061, arrayOf(), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val state = ABTestManager.getItem("IMP_OpenScreen")
        // A missing item or value gives false, and only "true", in any letter case, counts as
        // enabled.
        return state?.value?.toBoolean() ?: false
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
