/*
 * Reports unexpected errors by crashing only in QA or debug builds. The two check overloads test
 * InitApplication.isQaOrDebug() and, when true, post the throw to the UI thread handler, while the
 * two throw methods raise IllegalStateException directly. Each method returns early when
 * PatchProxy reports the call as supported.
 */
package com.syronix.hybrid.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.infra.commoncore.InitApplication
import com.dradenor.tp.ThreadUtils

object ThrowableUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun rethrowOnQaOrDebug(e: Throwable) {
        val clsArr = arrayOf<Class<*>>(Throwable::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 38826, clsArr, Void.TYPE).isSupported) {
            return
        }
        throw IllegalStateException(e)
    }

    @JvmStatic
    fun throwMessageOnQaOrDebug(message: String) {
        val clsArr = arrayOf<Class<*>>(String::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 38825, clsArr, Void.TYPE).isSupported) {
            return
        }
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun checkThrowOnQaOrDebug(message: String) {
        val clsArr = arrayOf<Class<*>>(String::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 38823, clsArr, Void.TYPE).isSupported) {
            return
        }
        if (InitApplication.isQaOrDebug()) {
            ThreadUtils.getUiThreadHandler().post { throwMessageOnQaOrDebug(message) }
        }
    }

    @JvmStatic
    fun checkThrowOnQaOrDebug(e: Throwable) {
        val clsArr = arrayOf<Class<*>>(Throwable::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 38824, clsArr, Void.TYPE).isSupported) {
            return
        }
        if (InitApplication.isQaOrDebug()) {
            ThreadUtils.getUiThreadHandler().post { rethrowOnQaOrDebug(e) }
        }
    }

}
