package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.BaseComponent
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoComponentLifeCycleListener
import com.facebook.litho.CommonProps
import com.facebook.litho.Component
import com.facebook.litho.EventHandler
import com.facebook.litho.NodeInfo
import com.facebook.litho.dr
import com.facebook.litho.dw
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKActionCollector
import com.syronix.bridano.core.base.NodeData
import widget.HKTextWrapper

/**
 * Wires the text widget's "onClick" and "onTimer" callbacks into its Litho component and builder.
 * Callbacks with any other tag name are ignored.
 */
class LithoEventBinder(val binding: TextWidget2.TextWidgetInitializer) : LithoComponentLifeCycleListener() {

    override fun onCreateLayout(c: ComponentContext) {
        // The body runs only when PatchProxy reports the call as unsupported. Every method in this
        // file uses the same guard.
        if (!PatchProxy.proxy(arrayOf<Any>(c), this, changeQuickRedirect, false, 36568, arrayOf<Class<*>>(ComponentContext::class.java), Void.TYPE).isSupported) {
            // The context is stored before the loop, so both branches and their handlers use the
            // context this call received.
            binding.textWidget.componentContext = c
            for (element in binding.textWidget.callbacks) {
                if ("onClick" == element.tagName) {
                    val uiComponent = binding.textWidget.component
                    if (uiComponent == null) {
                        // A null component fails here with the same message the cast would give.
                        throw NullPointerException("null cannot be cast to non-null type com.syronix.bridano.core.litho.widget.HKTextWrapper")
                    }
                    val textWrapper = uiComponent as HKTextWrapper
                    // The listener is set on the component even when there is no builder. Only the
                    // builder update below depends on componentBuilder being non-null.
                    textWrapper.clickListener = ClickActionHandler(element, this@LithoEventBinder)
                    val textWidgetBuilder = binding.textWidget.componentBuilder
                    if (textWidgetBuilder != null) {
                        // The PatchProxy result is used when supported. Otherwise the handler
                        // comes from Component.G.
                        val result = PatchProxy.proxy(arrayOf<Any>(c), null, HKTextWrapper.changeQuickRedirect, true, 36818, arrayOf<Class<*>>(ComponentContext::class.java), EventHandler::class.java)
                        val contextClickHandler = if (result.isSupported) {
                            result.result as EventHandler<*>
                        } else {
                            Component.G(HKTextWrapper::class.java, "HKText", c, -1755229903, arrayOf<Any>(c))
                        }
                        val props = textWidgetBuilder.f0.Z0() as CommonProps
                        // f0 is created only when missing. An existing one is reused rather than
                        // replaced.
                        if (props.f0 == null) {
                            props.f0 = NodeInfo()
                        }
                        props.f0.A(contextClickHandler)
                        textWidgetBuilder.e()
                    }
                } else if ("onTimer" == element.tagName) {
                    val baseComponent = binding.textWidget.component
                    if (baseComponent == null) {
                        throw NullPointerException("null cannot be cast to non-null type com.facebook.litho.BaseComponent")
                    }
                    (baseComponent as BaseComponent).y0 = TimerActionHandler(
                        element,
                        this@LithoEventBinder
                    )
                    val textWidgetBuilder2 = binding.textWidget.componentBuilder
                    if (textWidgetBuilder2 != null) {
                        val flags = BaseComponent.z0
                        val scope = c.componentScope
                        val visibleHandler = Component.G(
                            BaseComponent::class.java,
                            scope.c1(),
                            c,
                            -1803022739,
                            arrayOf(c)
                        )
                        val props = textWidgetBuilder2.f0.Z0() as CommonProps
                        if (props.e0 == null) {
                            props.e0 = CommonProps.b_2()
                        }
                        val visibleProps = props.e0
                        val flags2 = visibleProps.b0
                        // The OR keeps the bits already in b0 and adds 8. For example, 3 becomes
                        // 11, and 8 stays 8.
                        visibleProps.b0 = flags2 or 8
                        visibleProps.e0 = visibleHandler
                        textWidgetBuilder2.e()
                    }
                }
            }
        }
    }

    override fun b(c: ComponentContext, mountedContent: Any) {
        if (!PatchProxy.proxy(arrayOf<Any?>(c, mountedContent), this, changeQuickRedirect, false, 36569, arrayOf<Class<*>>(ComponentContext::class.java, Any::class.java), Void.TYPE).isSupported) {
            super.b(c, mountedContent)
            for (callback in binding.textWidget.callbacks) {
                callback.tagName
            }
        }
    }

    override fun c(c: ComponentContext, mountedContent: Any) {
        if (!PatchProxy.proxy(arrayOf<Any?>(c, mountedContent), this, changeQuickRedirect, false, 36570, arrayOf<Class<*>>(ComponentContext::class.java, Any::class.java), Void.TYPE).isSupported) {
            super.c(c, mountedContent)
            for (callback in binding.textWidget.callbacks) {
                callback.tagName
            }
        }
    }

    /**
     * On each call, resolves every action of this callback element against the text widget's
     * parent widget, in list order. An empty action list does nothing.
     */
    class ClickActionHandler(private val actionCollector: HKActionCollector, private val outer: LithoEventBinder) : dr {

        override fun a(c: ComponentContext?, view: View) {
            if (!PatchProxy.proxy(arrayOf<Any>(c, view), this, changeQuickRedirect, false, 36571, arrayOf<Class<*>>(ComponentContext::class.java, View::class.java), Void.TYPE).isSupported) {
                val actions = actionCollector.actions
                val childCount = actions.size
                for (i in 0 until childCount) {
                    val action = actions[i]
                    // parentWidget is read again for each action and is passed as is, even when it
                    // is null.
                    action.resolveWith(outer.binding.textWidget.parentWidget)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Copies the callback element's attributes into the parent widget, then resolves its actions
     * the same way ClickActionHandler does.
     */
    class TimerActionHandler(private val actionCollector: HKActionCollector, private val outer: LithoEventBinder) : dw {

        override fun a(c: ComponentContext?) {
            val initializer = outer.binding
            if (!PatchProxy.proxy(arrayOf<Any>(c), this, changeQuickRedirect, false, 36572, arrayOf<Class<*>>(ComponentContext::class.java), Void.TYPE).isSupported) {
                val parentWidget = initializer.textWidget.parentWidget
                val collector = actionCollector
                // With no parent widget, the attribute copy is skipped, but the actions below
                // still run and receive null.
                if (parentWidget != null) {
                    val attributes = collector.attributes
                    if (!PatchProxy.proxy(arrayOf<Any?>(attributes), parentWidget, NodeData.changeQuickRedirect, false, 36330, arrayOf<Class<*>>(MutableMap::class.java), Void.TYPE).isSupported) {
                        // Null or empty attributes leave the parent map unchanged. Otherwise
                        // putAll overwrites keys that already exist.
                        if (attributes != null && !attributes.isEmpty()) {
                            parentWidget.attributes.putAll(attributes)
                        }
                    }
                }
                // This runs after the merge, so the parent's attributes already hold the
                // callback's values when the actions resolve.
                val actions = collector.actions
                val childCount = actions.size
                for (i in 0 until childCount) {
                    val action = actions[i]
                    action.resolveWith(initializer.textWidget.parentWidget)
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
