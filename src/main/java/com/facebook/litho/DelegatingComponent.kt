/*
 * Wraps a Component so that an optional ComponentLifecycle delegate and two optional handlers
 * observe its work. The creation hooks call the delegate first, throw away its result and return
 * the superclass result. The renderer is the exception and comes from the delegate alone. Attach,
 * mount, bind and bounds hooks run the superclass and then the delegate. Events are routed by
 * handler id to error dispatch, the click handler or the visible handler.
 */
package com.facebook.litho

import android.content.Context
import android.view.View

/**
 * DelegatingComponent is a class that decorates the functionality of a Component by forwarding its
 * lifecycle callbacks and events to the handlers that are set on it.
 */
open class DelegatingComponent(simpleName: String) : Component(simpleName) {

  /**
   * Stays null until setDelegate is called, and while it is null every hook skips the delegate
   * call.
   */
  private var delegate: ComponentLifecycle? = null
  private var clickHandler: MountListener? = null
  private var visibleHandler: ComponentCallback? = null

  override fun onCreateLayout(c: ComponentContext): Component {
    delegate?.onCreateLayout(c)

    return super.onCreateLayout(c)
  }

  override fun onCreateLayoutWithSizeSpec(
      c: ComponentContext,
      widthSpec: Int,
      heightSpec: Int
  ): Component {
    delegate?.onCreateLayoutWithSizeSpec(c, widthSpec, heightSpec)

    return super.onCreateLayoutWithSizeSpec(c, widthSpec, heightSpec)
  }

  override fun onCreateMountContent(context: Context?): Any {
    delegate?.onCreateMountContent(context)

    return super.onCreateMountContent(context)
  }

  override fun onCreateMountContentPool(): MountContentPool<*> {
    delegate?.onCreateMountContentPool()

    return super.onCreateMountContentPool()
  }

  /**
   * The superclass is not consulted here, so this returns null whenever no delegate is set.
   */
  override fun onCreateRenderer(c: ComponentContext): ComponentRenderer? =
      delegate?.onCreateRenderer(c)

  override fun onAttached(c: ComponentContext) {
    // The superclass runs before the delegate here and in each mount, bind and bounds hook below.
    super.onAttached(c)

    delegate?.onAttached(c)
  }

  override fun onDetached(c: ComponentContext) {
    super.onDetached(c)

    delegate?.onDetached(c)
  }

  override fun onMount(c: ComponentContext, mountedContent: Any) {
    super.onMount(c, mountedContent)

    delegate?.onMount(c, mountedContent)
  }

  override fun onUnmount(c: ComponentContext, mountedContent: Any) {
    super.onUnmount(c, mountedContent)

    delegate?.onUnmount(c, mountedContent)
  }

  override fun onBind(c: ComponentContext, convertContent: Any) {
    super.onBind(c, convertContent)

    delegate?.onBind(c, convertContent)
  }

  override fun onUnbind(c: ComponentContext, mountedContent: Any) {
    super.onUnbind(c, mountedContent)

    delegate?.onUnbind(c, mountedContent)
  }

  override fun onBoundsDefined(c: ComponentContext, layout: ComponentLayout) {
    super.onBoundsDefined(c, layout)

    delegate?.onBoundsDefined(c, layout)
  }

  override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any?): Any? {
    // Ids not listed are ignored, and every path returns null.
    when (eventHandler.id) {
      -1048037474 -> {
        // The first param is the ComponentContext given at creation, as createVisibleEventHandler
        // passes arrayOf(c).
        val c = eventHandler.params[0] as ComponentContext

        Component.dispatchErrorEvent(c, eventState as ErrorEvent)
      }
      -1755229903 -> {
        val ce = eventState as ClickEvent
        // With no click handler set, the click is dropped after the cast.
        clickHandler?.let {
          it.onClick(eventHandler.params[0] as ComponentContext, ce.view as View)
        }
      }
      -1803022739 -> {
        val cb = eventState as VisibleEvent
        // Only the context reaches the callback, and the VisibleEvent itself is not passed on.
        visibleHandler?.let { it.onCallback(eventHandler.params[0] as ComponentContext) }
      }
    }

    return null
  }

  fun setClickHandler(clickHandler: MountListener) {
    this.clickHandler = clickHandler
  }

  fun setVisibleHandler(visibleHandler: ComponentCallback) {
    this.visibleHandler = visibleHandler
  }

  fun setDelegate(delegate: ComponentLifecycle) {
    this.delegate = delegate
  }

  companion object {

    /**
     * @param c ComponentContext to create the event handler.
     * @return new `EventHandler`
     */
    fun createVisibleEventHandler(c: ComponentContext): EventHandler<VisibleEvent> {
      // Uses the same id that dispatchOnEvent matches for visibility, keyed to this component's
      // global key, so its events reach the visible handler.
      return newEventHandler(
          DelegatingComponent::class.java,
          c.componentScope.globalKey,
          c,
          -1803022739,
          arrayOf(c))
    }
  }
}
