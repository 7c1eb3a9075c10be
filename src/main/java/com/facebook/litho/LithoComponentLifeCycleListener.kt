/*
 * Listener base with no-op layout, mount, unmount and unbind hooks, so subclasses override only
 * the ones they need.
 */
package com.facebook.litho

abstract class LithoComponentLifeCycleListener {
    open fun onCreateLayout(c: ComponentContext) {}

    open fun onUnbind(c: ComponentContext, mountedContent: Any) {}

    open fun onUnmount(c: ComponentContext, mountedContent: Any) {}

    open fun onMount(c: ComponentContext, mountedContent: Any) {}
}
