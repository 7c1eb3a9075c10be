/*
 * Exposes an HKContext and a root ViewGroup to the host through HKCoreViewInterface. Rendering and
 * data binding go to the context's mDBTemplate, extra data goes to setExtJsonObject, and event
 * sending and receiver (un)registration go to mBridgeHandler. Each forwarding method first asks
 * PatchProxy whether the call is redirected and returns early if so. A null mDBTemplate or
 * mBridgeHandler makes the matching call do nothing.
 */
package com.syronix.bridano.core.render.view

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKCoreViewInterface
import com.syronix.bridano.core.bridge.EventReceiver

/**
 * 对外部暴露的 View 接口
 */
class HKCoreView constructor(
        private val hkContext: HKContext,
        viewGroup: ViewGroup
) : HKCoreViewInterface {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only at construction, so getView returns the same ViewGroup every time.
     */
    private var mRootView: ViewGroup = viewGroup

    /**
     * 渲染View
     */
    override fun requestRender() {
        // When isSupported is true, the redirect has handled the call and the original body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29678, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        hkContext.mDBTemplate?.invalidate()
    }

    /**
     * 绑定数据
     */
    override fun bindData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29679, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        hkContext.mDBTemplate?.bindData()
    }

    /**
     * 设置外部数据
     */
    override fun setExtData(extJsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(extJsonObject), this, changeQuickRedirect, false, 29677, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        hkContext.setExtJsonObject(extJsonObject)
    }
    /**
     * 返回View
     */
    override fun getView(): View {
        return mRootView
    }

    /**
     * 发送事件
     */
    override fun sendEvent(eid: String?, msgTo: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eid, msgTo), this, changeQuickRedirect, false, 29680, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // eid and msgTo are handed on unchecked, nulls included.
        hkContext.mBridgeHandler?.nativeInvokeDb(eid, msgTo)
    }

    /**
     * 注册事件接收者
     */
    override fun registerEventReceiver(eid: String?, eventReceiver: EventReceiver?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eid, eventReceiver), this, changeQuickRedirect, false, 29681, arrayOf<Class<*>>(String::class.java, EventReceiver::class.java), Void.TYPE).isSupported) {
            return
        }
        hkContext.mBridgeHandler?.registerEventReceiver(eid, eventReceiver)
    }

    /**
     * 注销
     */
    fun unRegisterEventReceiver(eid: String?) {
        // Not an interface override, so only callers holding HKCoreView itself can reach it.
        if (PatchProxy.proxy(arrayOf<Any?>(eid), this, changeQuickRedirect, false, 29682, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        hkContext.mBridgeHandler?.unRegisterEventReceiver(eid)
    }
}
