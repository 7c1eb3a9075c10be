package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.BaseComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoFlexBox
import com.facebook.litho.ComponentClickListener
import com.facebook.litho.ComponentVisibleListener
import com.facebook.litho.ClickEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.VisibleEvent
import com.facebook.yoga.YogaFlexDirection
import render.HkRenderable
import com.syronix.bridano.core.base.CallbackContainer
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKLithoNode
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher

/**
 * 列布局组件
 */
class ColumnLayoutComponent(hkContext: HKContext)
    : HKLithoNode<LithoFlexBox.Builder, LithoFlexBox>(hkContext) {

    /**
     * Starts the column's builder, as a list item's holder makes it.
     */
    fun columnBuilder(c: ComponentContext): LithoFlexBox.Builder? {
        componentContext = c
        return createBuilder(c) as LithoFlexBox.Builder?
    }

    fun setAttr(key: String, value: String) {
        setStyle(key, value)
    }

    /**
     * Holds the item template node as its child, so each render draws it inside the column.
     */
    fun bindNode(child: HKLithoNode<*, *>) {
        addChild(child as ComponentNode)
        child.removeChild(this as ComponentNode)
    }

    /**
     * The list's own attributes fill those the column does not set itself.
     */
    fun setParentAttrs(attrs: Map<String, String>) {
        for ((key, value) in attrs) {
            if (!attributes.containsKey(key)) {
                setStyle(key, value)
            }
        }
    }

    /**
     * Runs the create and mount passes over the column made at render time, as the parser's tree
     * gets them on bind.
     */
    fun prepare() {
        onAttached()
        onResume2()
    }

    fun render(c: ComponentContext, parent: Component.Builder<*>?, type: HkRenderable.NODE_TYPE) {
        onRender(c, parent, type, false, null, 0)
    }

    /**
     * 创建 litho 节点树
     */
    fun createComponent(model: ViewAttributes): Component? {
        // Same as buildComponent; the override only forwards to it.
        return buildComponent(model)
    }

    override fun createBuilder(c: ComponentContext): Component.ContainerBuilder<LithoFlexBox.Builder>? {
        // Column direction makes the children stack vertically. The builder is kept in the field
        // so that attachCallbacks can add handlers to it later.
        builder = LithoFlexBox.create(c).flexDirection(YogaFlexDirection.COLUMN)
        return builder as LithoFlexBox.Builder?
    }

    fun buildComponent(model: ViewAttributes): LithoFlexBox? {
        // The component is built from builder, so it stays null when builder is null.
        component = builder?.build()

        return component as LithoFlexBox?
    }

    fun attachCallbacks(callbacks: MutableList<CallbackContainer>, hkModel: ViewAttributes) {
        // Callbacks are matched by name, and other names are ignored here. onCreate actions run
        // right away, once for each attachCallbacks call.
        callbacks.forEach { callback ->
            // 事件消息：创建后事件
            if ("onCreate" == callback.nodeName) {
                callback.actions.forEach { it.loadData(hkModel) }
            }
            // 事件消息：点击事件
            if ("onClick" == callback.nodeName) {
                // attachCallbacks may run before buildComponent, so the component is built here to
                // give the listener a target.
                if (component == null) {
                    component = builder?.build()
                }
                (component as BaseComponent).a(ClickListener(callback, this, hkModel))

                // 为 builder 添加新的点击事件回调
                builder?.clickHandler(EventHandler<ClickEvent>(HKHasEventDispatcher(component as BaseComponent), -1755229903, arrayOf(componentContext)))
            }
            // 事件消息：可视事件
            if ("onVisible" == callback.nodeName) {
                if (component == null) {
                    component = builder?.build()
                }
                (component as BaseComponent).a(VisibleListener(callback, this, hkModel))

                // onClick and onVisible both attach their listener to the same component instance
                // that the holder wraps.
                builder?.visibleHandler(EventHandler<VisibleEvent>(HKHasEventDispatcher(component as BaseComponent), -1803022739, arrayOf(componentContext)))
            }
        }
    }

    /**
     * litho 事件回调
     */
    class ClickListener(private val container: CallbackContainer, private val column: ColumnLayoutComponent,
                        private val model: ViewAttributes)
        : ComponentClickListener {

        override fun a(c: ComponentContext?, view: View) {
            // Every action runs with the model captured at attach time.
            container.actions.forEach { it.loadData(model) }
        }
    }

    /**
     * litho 事件回调
     */
    class VisibleListener(private val container: CallbackContainer, private val column: ColumnLayoutComponent,
                        private val model: ViewAttributes)
        : ComponentVisibleListener {

        override fun a(c: ComponentContext?) {
            container.actions.forEach { it.loadData(model) }
        }
    }
}
