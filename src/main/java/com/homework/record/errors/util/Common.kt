/*
 * Provides a top-level helper that runs a two-argument block only when both given values are
 * non-null.
 */
package com.homework.record.errors.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun <T1, T2> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
    if (PatchProxy.proxy(arrayOf(value1, value2, bothNotNull), null, changeQuickRedirect, true, 24450,
            arrayOf(Any::class.java, Any::class.java, Function2::class.java), Void.TYPE).isSupported) {
        return
    }
    // If either value is null, the block is skipped silently; past this check both values are
    // smart-cast to non-null T1 and T2.
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }
}
