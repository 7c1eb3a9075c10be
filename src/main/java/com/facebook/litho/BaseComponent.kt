package com.facebook.litho

import android.content.Context
import android.view.View

/**
 * Layout component that hands its lifecycle to [mCycleListener] and its click and visible events to
 * [mOnClickEventListener] and [mOnVisibleListener].
 */
open class BaseComponent(name: String) : SpecGeneratedComponent(name) {

    companion object {
        const val DEFAULT_FLAGS = 0

        /** Visible handler bound to the component of [c]; its params[0] is [c]. */
        @JvmStatic
        fun onVisible(c: ComponentContext): EventHandler<VisibleEvent> {
            return newEventHandler(BaseComponent::class.java, c.globalKey, c, -1803022739, arrayOf<Any>(c))
        }
    }

    @JvmField
    var mCycleListener: LithoComponentLifeCycleListener? = null

    @JvmField
    var mOnClickEventListener: OnClickEventListener? = null

    @JvmField
    var mOnVisibleListener: OnVisibleListener? = null

    fun setMCycleListener(listener: LithoComponentLifeCycleListener?) {
        mCycleListener = listener
    }

    fun setMOnClickEventListener(listener: OnClickEventListener?) {
        mOnClickEventListener = listener
    }

    fun setMOnVisibleListener(listener: OnVisibleListener?) {
        mOnVisibleListener = listener
    }

    /** Click listener in the form the column container hands in. */
    fun a(listener: ComponentClickListener) {
        mOnClickEventListener = OnClickEventListener { c, view -> listener.a(c, view) }
    }

    /** Visible listener in the form the column container hands in. */
    fun a(listener: ComponentVisibleListener) {
        mOnVisibleListener = OnVisibleListener { c -> listener.a(c) }
    }

    override fun onUnmount(c: ComponentContext, mountedContent: Any, interStagePropsContainer: InterStagePropsContainer?) {
        mCycleListener?.onUnmount(c, mountedContent)
    }

    override fun onMount(c: ComponentContext, mountedContent: Any, interStagePropsContainer: InterStagePropsContainer?) {
        mCycleListener?.onMount(c, mountedContent)
    }

    override fun onUnbind(c: ComponentContext, mountedContent: Any, interStagePropsContainer: InterStagePropsContainer?) {
        mCycleListener?.onUnbind(c, mountedContent)
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // The callback runs before the layout is built.
        mCycleListener?.onCreateLayout(c)
        return Column.create(c).build()
    }

    override fun onCreateMountContent(context: Context): Any {
        super.onCreateMountContent(context)
        // Always throws once the base call returns.
        throw NullPointerException()
    }

    /**
     * Dispatches on the handler id. For each known id, params[0] must be the ComponentContext.
     * Every path returns null.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, event: Any): Any? {
        val params = eventHandler.params
        when (eventHandler.id) {
            // click event
            -1755229903 -> {
                val clickEvent = event as ClickEvent
                // With no listener set, the event is dropped.
                mOnClickEventListener?.let {
                    it.onClickEvent(params!![0] as ComponentContext, clickEvent.view as View)
                }
            }
            // visible event
            -1803022739 -> {
                event as VisibleEvent
                mOnVisibleListener?.let {
                    it.onVisible(params!![0] as ComponentContext)
                }
            }
            // error event, forwarded to the context's error handler
            -1048037474 -> {
                val c = params!![0] as ComponentContext
                // Without an error handler on the context, the event is dropped.
                c.errorEventHandler?.dispatchEvent(event as ErrorEvent)
            }
        }
        return null
    }
}
