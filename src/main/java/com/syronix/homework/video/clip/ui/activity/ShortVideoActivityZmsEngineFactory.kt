/*
 * Supplies the player engine wrapper. Each call builds a fresh ZmsEngineWrapper, so callers that
 * need one shared engine must keep the returned instance. When a Robust patch reports the call as
 * supported, its result is returned instead.
 */
package com.syronix.homework.video.clip.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.homework.video.clip.player.ZmsEngineWrapper

object ShortVideoActivityZmsEngineFactory : () -> ZmsEngineWrapper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): ZmsEngineWrapper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37617, arrayOf(), ZmsEngineWrapper::class.java,)
        return if (result.isSupported){
            result.result as ZmsEngineWrapper
        } else{
            ZmsEngineWrapper()
        }
    }
}
