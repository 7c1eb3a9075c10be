/*
 * Lets a Litho component serve as the event dispatcher, so events sent through this holder reach
 * that component.
 */
package app.layout

import com.facebook.litho.Component
import com.facebook.litho.EventDispatcher
import com.facebook.litho.HasEventDispatcher

class ComponentHolder(
    private val component: Component
) : HasEventDispatcher {

    override fun getEventDispatcher(): EventDispatcher = component
}
