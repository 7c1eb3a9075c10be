/*
 * A singleton lambda that returns a new DialogFactory each time it is invoked, unless either of
 * two Robust patch checkpoints returns a patched result first.
 */
package com.homework.ai_camera_search.widget

import app.dialog2.DialogFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DialogFactoryProvider : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25994,
            arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        val factoryResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25993,
            arrayOf<Class<*>>(), DialogFactory::class.java)
        if (factoryResult.isSupported) {
            // This result is cast, so a patch for this checkpoint must return a DialogFactory or
            // the cast throws.
            return factoryResult.result as DialogFactory
        }
        // Nothing is cached, so callers get a separate DialogFactory on every invoke.
        return DialogFactory()
    }
}
