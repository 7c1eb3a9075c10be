package com.dradenor.parent.liveeventbus.core

import com.meituan.robust.ChangeQuickRedirect

/**
 * Config ObservableBus
 *
 */
class ObservableConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Whether should always be active when register a observer with LifecycleOwner.
     * While receive events always, set true.
     */
    private var lifecycleObserverAlwaysActive: Boolean = false

    /**
     * Read-only view; the flag changes only through configLifecycleObserverActive.
     */
    val lifecycleObserverActive: Boolean
        get() = lifecycleObserverAlwaysActive

    /**
     * Returns this so calls can be chained on the result of LiveEventBus.config(key); the flag
     * stays false until set here.
     */
    fun configLifecycleObserverActive(active: Boolean): ObservableConfig {
        lifecycleObserverAlwaysActive = active
        return this
    }

}
