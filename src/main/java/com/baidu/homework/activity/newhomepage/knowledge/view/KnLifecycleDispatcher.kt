/*
 * Keeps a list of KnLifecycleListener objects and passes start, stop and destroy calls to them in
 * the order they were registered. addListener ignores a listener that is already in the list. The
 * owner drives dispatchStart, dispatchStop and dispatchDestroy, and destroy also empties the list,
 * so later dispatches reach no one until listeners register again. Each public method first asks
 * PatchProxy whether the call is taken over, and returns without running its body if so.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

//按生命周期向已注册的listener分发事件
class KnLifecycleDispatcher {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Copy-on-write list: each forEach loops over a snapshot, so a listener that adds or removes
     * listeners inside its callback does not break the loop, and the change only shows on the next
     * dispatch.
     */
    private val listeners = CopyOnWriteArrayList<KnLifecycleListener>()

    fun addListener(listener: KnLifecycleListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                4588,
                arrayOf(KnLifecycleListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The contains check keeps each listener once, so it gets one callback per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: KnLifecycleListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                4589,
                arrayOf(KnLifecycleListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun dispatchStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4590,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listeners.forEach { it.onStart() }
    }

    fun dispatchStop() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4591,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listeners.forEach { it.onStop() }
    }

    fun dispatchDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4592,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listeners.forEach { it.onDestroy() }
        // Clearing only after the loop means every listener present at the start gets onDestroy
        // before it is dropped.
        listeners.clear()
    }

}
