/*
 * Provides a column-direction flexbox container whose callbacks are wired at bind time.
 * onCallbackBind runs onCreate actions at once. It attaches onClick and onVisible actions as
 * listeners on a built LithoFlexBox instance, then registers event handlers on the builder that
 * dispatch through that instance. These steps use the builder set by onContainerBuilder, and
 * onCreateComponent builds the final component from that same builder.
 */
package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.BaseComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.LithoFlexBox
import com.facebook.litho.OnClickEventListener
import com.facebook.litho.OnVisibleListener
import com.facebook.yoga.YogaFlexDirection
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKContainerComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher

class HKFlexBoxComponent(hkContext: HKContext) : HKContainerComponent(hkContext) {

    override fun onCallbackBind(callbacks: List<HKCallback>, hkModel: HKModel) {
        // The base binding runs before any of these callbacks are handled.
        super.onCallbackBind(callbacks, hkModel)
        callbacks.forEach { callback ->
            if ("onCreate" == callback.tagName) {
                // onCreate actions run right away during binding with the same model, not on a
                // later event.
                callback.actionNodes.forEach { actionNode ->
                    actionNode.invoke(hkModel)
                }
            }
            if ("onClick" == callback.tagName) {
                // The listener is held by a component instance, so one is built from the current
                // builder if none exists yet; later callbacks reuse it.
                if (component == null) {
                    component = builder?.build()
                }
                (component as BaseComponent).mOnClickEventListener = object : OnClickEventListener {
                    override fun onClickEvent(c: ComponentContext, view: View) {
                        callback.actionNodes.forEach { actionNode ->
                            actionNode.invoke(hkModel)
                        }
                    }
                }
                // The handler wraps the same instance that now holds the listener, so a click
                // reaches the actions above.
                builder?.clickHandler(
                    EventHandler(
                        HKHasEventDispatcher(component as BaseComponent),
                        -1755229903,
                        arrayOf(c)
                    )
                )
            }
            if ("onVisible" == callback.tagName) {
                if (component == null) {
                    component = builder?.build()
                }
                (component as BaseComponent).mOnVisibleListener = object : OnVisibleListener {
                    override fun onVisible(c: ComponentContext) {
                        callback.actionNodes.forEach { actionNode ->
                            actionNode.invoke(hkModel)
                        }
                    }
                }
                // Mirrors the click wiring for visibility events, using the same shared component
                // instance.
                builder?.visibleHandler(
                    EventHandler(
                        HKHasEventDispatcher(component as BaseComponent),
                        -1803022739,
                        arrayOf(c)
                    )
                )
            }
        }
    }

    override fun onContainerBuilder(c: ComponentContext): Component.ContainerBuilder<LithoFlexBox.Builder>? {
        // Children are stacked vertically.
        builder = LithoFlexBox.create(c).flexDirection(YogaFlexDirection.COLUMN)
        return builder as LithoFlexBox.Builder?
    }

    override fun onCreateComponent(model: HKModel): LithoFlexBox? {
        super.onCreateComponent(model)
        // The result of this build replaces whatever component holds at this point, including an
        // instance made in onCallbackBind.
        component = builder?.build()
        return component as LithoFlexBox?
    }
}
