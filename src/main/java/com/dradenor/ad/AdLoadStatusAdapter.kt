/*
 * Empty default callbacks for AdLoadStatusListener, so subclasses override only what they need.
 */
package com.dradenor.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AdLoadStatusAdapter : AdLoadStatusListener{
    override fun noController() {

    }

    override fun onNoAD(zybAdError: ZybAdError?, isLast: Boolean) {

    }

    override fun onADLoaded(appId: String, posId: String, adList: List<ZybAdData>?, isLast: Boolean) {
        // isLast reaches the patch as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf(appId, posId, adList, if (isLast) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 30008, arrayOf(String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
