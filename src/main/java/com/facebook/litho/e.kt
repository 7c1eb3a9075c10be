/*
 * Component base that forwards mount and unmount to optional lifecycleCallbacks and routes click,
 * visible and error events through n() by the event handler's id. Several lifecycle hooks are
 * final no-ops, so subclasses cannot add behaviour there. Layout runs the onBeforeLayout callback
 * before building its result from h_2.A1(c).
 */
package com.facebook.litho

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper

open class e(name: String) : Component(name) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var lifecycleCallbacks: c2? = null
    var clickListener: x2? = null
    var visibleListener: c3_2? = null

    /**
     * Final, so subclasses cannot change the forwarding; with no callbacks set nothing happens.
     */
    final override fun A0(c: ComponentContext, mountedContent: Any) {
        lifecycleCallbacks?.onUnmount(c, mountedContent)
    }

    override fun B0(c: ComponentContext, mountedContent: Any) {
        lifecycleCallbacks?.onMount(c, mountedContent)
    }

    final override fun I(c: ComponentContext) {

    }

    final override fun p0(c: ComponentContext) {

    }

    final override fun S(c: ComponentContext, mountedContent: Any) {

    }

    final override fun q0(c: ComponentContext) {

    }

    override fun Y(c: ComponentContext, layout: g2_2) {

    }

    @CallSuper
    override fun onCreateLayout(c: ComponentContext): Component {
        lifecycleCallbacks?.onBeforeLayout(c)
        return h_2.A1(c).g0!!
    }

    override fun w0(c: ComponentContext, convertContent: Any) {
    }

    final override fun d0(c: ComponentContext): h_2 {
        return h_2.A1(c).g0!!
    }

    override fun e0(context: Context?): Any {
        super.e0(context)
        throw NullPointerException()
    }

    /**
     * Every path returns null; unknown ids, and error events whose context returns no handler from
     * b(), simply fall through.
     */
    final override fun n(eventHandler: EventHandler<*>?, event: Any?): Any? {
        // eventHandler must be non-null, and each branch that reads a context expects a
        // ComponentContext at index 0 of its f0 params.
        val id = eventHandler!!.e0
        val params = eventHandler.f0
        when (id) {
            // click event
            -1755229903 -> {
                val clickEvent = event as ClickEvent
                // params are read only when a listener is set, so with no listener the event is
                // dropped without touching them.
                clickListener?.let {
                    val c = params!![0] as ComponentContext
                    it.onClick(c, clickEvent.a as View)
                }
                return null
            }
            // visible event
            -1803022739 -> {
                val visibleEvent = event as VisibleEvent
                visibleListener?.let {
                    val c = params!![0] as ComponentContext
                    it.onVisible(c)
                }
                return null
            }
            // error event, forwarded to the context's error handler
            -1048037474 -> {
                val c: ComponentContext = params!![0] as ComponentContext
                val errorEvent = event as ErrorEvent
                val errorHandler = c.b()
                if (errorHandler != null) {
                    errorHandler.e(errorEvent)
                    return null
                }
            }
        }
        return null
    }

}
