/*
 * Adapts a Litho Component to HasEventDispatcher, so the wrapped component itself serves as the
 * event dispatcher.
 */
package com.syronix.bridano.core.litho.event

import com.facebook.litho.Component
import com.facebook.litho.EventDispatcher
import com.facebook.litho.HasEventDispatcher

class HKHasEventDispatcher(val component: Component) : HasEventDispatcher {
    override fun getEventDispatcher(): EventDispatcher {
        return component
    }
}
