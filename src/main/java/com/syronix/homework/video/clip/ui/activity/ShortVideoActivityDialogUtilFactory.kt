/*
 * Supplies a DialogFactory. Each call creates a new one, unless an installed Robust patch reports
 * the call as supported, in which case the patch's result is cast and returned instead.
 */
package com.syronix.homework.video.clip.ui.activity

import app.dialog2.DialogFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ShortVideoActivityDialogUtilFactory : () -> DialogFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): DialogFactory {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37578, arrayOf(), DialogFactory::class.java,)
        return if (result.isSupported){
            result.result as DialogFactory
        } else{
            DialogFactory()
        }
    }
}
