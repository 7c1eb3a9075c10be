/*
 * Hands a translation result and optional image bytes to whatever TranslateService ARouter
 * resolves, so model code need not hold the service itself.
 */
package com.homework.translate.model

import com.alibaba.android.arouter.launcher.ARouter
import com.homework.translate.router.TranslateService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object TranslateRouter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns early if PatchProxy reports the call as supported; otherwise passes both arguments
     * on unchanged, with bytes allowed to be null.
     */
    fun sendResult(result: TranslateResultBean, bytes: ByteArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result, bytes), this, changeQuickRedirect, false, 23038,
                arrayOf<Class<*>>(
                    TranslateResultBean::class.java,
                    ByteArray::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The service is looked up by its class through ARouter on every call.
        val translateService =
            ARouter.getInstance()
                .navigation<TranslateService>(TranslateService::class.java)
        translateService.saveTranslateResult(result, bytes)
    }
}
