/*
 * Gives a do-nothing implementation of every AdInteractionListener callback, so a subclass of this
 * open class overrides only the events it needs. Each method only passes its four arguments to
 * PatchProxy, turning isLast into a byte 1 or 0, and then returns. The shared changeQuickRedirect
 * in the companion is what lets a patch supply behavior.
 */
package com.baidu.homework.ads.advertise

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AdInteractionAdapter : AdInteractionListener {

    /**
     * Without a patch the click is dropped here, and the same holds for the five methods below.
     */
    override fun onADClicked(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14349, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onADDismissed(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14347, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onADExposure(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14350, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * onADPresent and onADExposure receive the same arguments, and the adapter treats them alike,
     * so any difference between them is left to subclasses.
     */
    override fun onADPresent(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14348, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onRenderFail(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14351, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onRenderSuccess(appId: String, posId: String, adData: Any?, isLast: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(appId, posId, adData, (if (isLast) 1 else 0).toByte()), this, changeQuickRedirect, false, 14352, arrayOf<Class<*>>(String::class.java, String::class.java, Any::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * This is a companion field, so one value serves every instance, and every method in this
     * class reads it when calling PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
