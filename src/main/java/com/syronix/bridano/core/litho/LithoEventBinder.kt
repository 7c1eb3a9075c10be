/*
 * Attaches click and visibility behaviour from a TextWidget2's callback list to its Litho
 * component while the layout is created. onCreateLayout stores the ComponentContext on the
 * binding. For each callback tagged "onClick" it hands a ClickActionHandler to the component and
 * sets a click EventHandler on the builder; for each tagged "onTimer" it hands over a
 * TimerActionHandler and sets a visible handler. When these listeners fire, they resolve each of
 * the callback's actions as a DependencyNode against the binding's parentWidget, and the timer
 * path first merges the callback's attributes into that widget. Every method offers its call to
 * PatchProxy first and runs its own body only when no patch reports the call as supported.
 */
package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.BaseComponent
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoComponentLifeCycleListener
import com.facebook.litho.ClickEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.ComponentClickListener
import com.facebook.litho.ComponentVisibleListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher
import app.bridano.view.TextWrapper

/**
 * The binding is the one source of callbacks, component, builder and parentWidget; both nested
 * handlers reach it through their outer reference.
 */
class LithoEventBinder(val binding: TextWidget2) : LithoComponentLifeCycleListener() {

    override fun onCreateLayout(c: ComponentContext) {
        // A supported result means the patched code has taken the call, so nothing below runs; the
        // same gate opens each method in this file.
        if (!PatchProxy.proxy(arrayOf<Any>(c), this, changeQuickRedirect, false, 36568, arrayOf<Class<*>>(ComponentContext::class.java), Void.TYPE).isSupported) {
            // The context is stored on the binding even when no callback matches either tag.
            binding.componentContext = c
            // Callbacks with other tag names are skipped; several onClick entries each attach a
            // new handler and set the builder's click handler again.
            for (element in binding.getCallbacks()) {
                if ("onClick" == element.tagName) {
                    val uiComponent = binding.component
                    // A missing component stops layout creation with a NullPointerException rather
                    // than skipping the callback.
                    if (uiComponent == null) {
                        throw NullPointerException("null cannot be cast to non-null type com.syronix.bridano.core.litho.widget.HKTextWrapper")
                    }
                    // If the component is not a TextWrapper, the cast throws ClassCastException.
                    val textWrapper = uiComponent as TextWrapper
                    textWrapper.a(ClickActionHandler(element, this@LithoEventBinder))
                    val textWidgetBuilder = binding.builder
                    // Without a builder the listener is still given to the component, but no click
                    // handler is set on the builder.
                    if (textWidgetBuilder != null) {
                        // The PatchProxy result is used when supported. Otherwise the handler
                        // dispatches to the text wrapper.
                        val result = PatchProxy.proxy(arrayOf<Any>(c), null, TextWrapper.changeQuickRedirect, true, 36818, arrayOf<Class<*>>(ComponentContext::class.java), EventHandler::class.java)
                        val contextClickHandler = if (result.isSupported) {
                            result.result as EventHandler<ClickEvent>
                        } else {
                            EventHandler<ClickEvent>(HKHasEventDispatcher(textWrapper), -1755229903, arrayOf<Any>(c))
                        }
                        textWidgetBuilder.clickHandler(contextClickHandler)
                    }
                } else if ("onTimer" == element.tagName) {
                    val baseComponent = binding.component
                    if (baseComponent == null) {
                        throw NullPointerException("null cannot be cast to non-null type com.facebook.litho.BaseComponent")
                    }
                    (baseComponent as BaseComponent).a(TimerActionHandler(
                        element,
                        this@LithoEventBinder
                    ))
                    // As with onClick, a missing builder leaves the listener attached but sets no
                    // visible handler.
                    val textWidgetBuilder2 = binding.builder
                    if (textWidgetBuilder2 != null) {
                        // The timer callback is tied to the builder's visible handler, which
                        // matches TimerActionHandler being a ComponentVisibleListener.
                        textWidgetBuilder2.visibleHandler(BaseComponent.onVisible(c))
                    }
                }
            }
        }
    }

    override fun onUnmount(c: ComponentContext, mountedContent: Any) {
        // After the patch gate and the super call, the loop only reads each callback's tag name.
        if (!PatchProxy.proxy(arrayOf<Any?>(c, mountedContent), this, changeQuickRedirect, false, 36569, arrayOf<Class<*>>(ComponentContext::class.java, Any::class.java), Void.TYPE).isSupported) {
            super.onUnmount(c, mountedContent)
            for (callback in binding.getCallbacks()) {
                callback.tagName
            }
        }
    }

    override fun onMount(c: ComponentContext, mountedContent: Any) {
        if (!PatchProxy.proxy(arrayOf<Any?>(c, mountedContent), this, changeQuickRedirect, false, 36570, arrayOf<Class<*>>(ComponentContext::class.java, Any::class.java), Void.TYPE).isSupported) {
            super.onMount(c, mountedContent)
            for (callback in binding.getCallbacks()) {
                callback.tagName
            }
        }
    }

    /**
     * Runs one callback's actions on click; it keeps the outer binder, so parentWidget is read
     * when the click happens, not when the handler is built.
     */
    class ClickActionHandler(private val actionCollector: HkActionCollector, private val outer: LithoEventBinder) : ComponentClickListener {

        override fun a(c: ComponentContext?, view: View) {
            if (!PatchProxy.proxy(arrayOf<Any?>(c, view), this, changeQuickRedirect, false, 36571, arrayOf<Class<*>>(ComponentContext::class.java, View::class.java), Void.TYPE).isSupported) {
                val actions = actionCollector.actions
                val childCount = actions.size
                // Every action must be a DependencyNode or the cast throws; each one is resolved
                // against parentWidget as it is at that moment, passed on unchanged even when
                // null.
                for (i in 0 until childCount) {
                    val action = actions[i]
                    (action as DependencyNode).resolveWith(outer.binding.parentWidget)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs one callback's actions when the component becomes visible, after copying the callback's
     * attributes onto the parent widget.
     */
    class TimerActionHandler(private val actionCollector: HkActionCollector, private val outer: LithoEventBinder) : ComponentVisibleListener {

        override fun a(c: ComponentContext?) {
            val initializer = outer.binding
            if (!PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 36572, arrayOf<Class<*>>(ComponentContext::class.java), Void.TYPE).isSupported) {
                val parentWidget = initializer.parentWidget
                val collector = actionCollector
                // Attributes merge only when there is a parent widget and the map is non-empty;
                // for example, {a=1} over a widget holding {a=0, b=2} leaves {a=1, b=2}, because
                // putAll overwrites equal keys.
                if (parentWidget != null) {
                    val attributes = collector.attributes
                    if (!PatchProxy.proxy(arrayOf<Any?>(attributes), parentWidget, NodeData.changeQuickRedirect, false, 36330, arrayOf<Class<*>>(MutableMap::class.java), Void.TYPE).isSupported) {
                        if (attributes != null && !attributes.isEmpty()) {
                            parentWidget.attributes.putAll(attributes)
                        }
                    }
                }
                // Actions run after the merge, so they see the merged attributes, and they still
                // run when parentWidget is null.
                val actions = collector.actions
                val childCount = actions.size
                for (i in 0 until childCount) {
                    val action = actions[i]
                    (action as DependencyNode).resolveWith(initializer.parentWidget)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
