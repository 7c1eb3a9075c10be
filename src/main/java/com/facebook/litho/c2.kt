package com.facebook.litho

/**
 * All hooks default to no-ops, so subclasses override only the ones they need.
 */
abstract class c2 {
    open fun onBeforeLayout(c: ComponentContext) {}

    open fun onUnmount(c: ComponentContext, mountedContent: Any) {}

    open fun onMount(c: ComponentContext, mountedContent: Any) {}
}
