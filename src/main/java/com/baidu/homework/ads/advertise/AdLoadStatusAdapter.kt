/*
 * Supplies empty defaults for the three AdLoadStatusListener callbacks, so subclasses override
 * only what they need. Only onADLoaded consults PatchProxy before returning; noController and
 * onNoAD have plain empty bodies.
 */
package com.baidu.homework.ads.advertise

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AdLoadStatusAdapter : AdLoadStatusListener {

    override fun noController() {
    }

    override fun onADLoaded(appId: String, posId: String, adList: MutableList<ZybAdData>?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adList, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14363, arrayOf<Class<*>>(String::class.java, String::class.java, MutableList::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onNoAD(zybAdError: ZybAdError?, isLast: Boolean) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
