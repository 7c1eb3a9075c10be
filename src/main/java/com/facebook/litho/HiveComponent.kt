package com.facebook.litho

/** A node that has built its Litho component, as a section's header or footer. */
interface HiveComponent {
    val lithoComponent: Component?
}
