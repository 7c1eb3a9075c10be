/*
 * Gives a default implementation of each AdInteractionListener callback shown here. Every callback
 * receives appId, posId, adData and isLast, and first hands all four to PatchProxy.proxy along
 * with the class-level changeQuickRedirect. Whether or not that call reports isSupported, the
 * method then ends with no further work. Any real behaviour therefore comes from the proxy or from
 * a subclass override.
 */
package com.dradenor.ad

import com.baidu.homework.ads.advertise.AdInteractionListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * No-op listener; subclasses override only the callbacks they need.
 */
open class AdInteractionAdapter : AdInteractionListener {
    /**
     * A subclass override that does not call super skips this proxy check entirely. adData is
     * nullable, so overrides must handle a null payload.
     */
    override fun onADClicked(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29994, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onADDismissed(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29992, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onADExposure(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29995, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onADPresent(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29993, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * As in every callback here, the early return and falling through have the same effect,
     * because no code follows the check.
     */
    override fun onRenderFail(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29996, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onRenderSuccess(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, isLast), this, changeQuickRedirect, false, 29997, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
