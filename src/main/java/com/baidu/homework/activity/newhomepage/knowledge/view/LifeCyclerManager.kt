/*
 * Fans host lifecycle events out to registered LifeCircleListener objects. Callers register
 * listeners, then forward onResume, onPause and onDestroy, and each of these calls the same method
 * on every listener in registration order. onDestroy also empties the list, so listeners must
 * register again before later events reach them. Each entry point first passes its own id to
 * PatchProxy with changeQuickRedirect and returns at once when the result reports the call as
 * supported.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.CopyOnWriteArrayList

class LifeCyclerManager {
    /**
     * Copy-on-write: a dispatch loop walks a snapshot, so a listener that registers or unregisters
     * during an event does not disturb the loop.
     */
    private val list = CopyOnWriteArrayList<LifeCircleListener>()

    fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6213, arrayOf(), Void.TYPE).isSupported) return
        list.map {
            it.onResume()
        }
    }

    fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6214, arrayOf(), Void.TYPE).isSupported) return
        list.map {
            it.onPause()
        }
    }

    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6215, arrayOf(), Void.TYPE).isSupported) return
        list.map {
            it.onDestroy()
        }
        // Cleared only after the loop, so every listener still receives onDestroy before being
        // dropped.
        list.clear()
    }

    fun registerListener(listener: LifeCircleListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 6211, arrayOf(LifeCircleListener::class.java), Void.TYPE).isSupported) return
        // Duplicates are skipped, so one listener gets each event only once.
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    fun unregisterListner(listener: LifeCircleListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 6212, arrayOf(LifeCircleListener::class.java), Void.TYPE).isSupported) return
        if (list.contains(listener)) {
            list.remove(listener)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
