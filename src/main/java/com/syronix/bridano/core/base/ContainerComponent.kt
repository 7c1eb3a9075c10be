package com.syronix.bridano.core.base

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.syronix.bridano.core.render.PopType
import com.syronix.bridano.core.render.Renderer
import com.syronix.bridano.core.tags.AnimationTag
import kotlin.LazyThreadSafetyMode

/**
 * 有子交互方法(pop) 对应的方法默认为空
 */

abstract class ContainerComponent<T : Component.Builder<T>>(
    hkContext: HKContext
) : HKComponentNode(hkContext) {
    private val childContainers: MutableList<HKLithoNode<*, *>> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<HKLithoNode<*, *>>() }
    private var controller: AnimationTag? = null
    val callbacks: MutableList<CallbackContainer> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<CallbackContainer>() }

    /**
     * Sorts direct children once at start. Callback containers under an ActionGroup or Action go
     * to callbacks, HKLithoNode children of a PopType go to childContainers, and the last
     * AnimationTag seen becomes controller.
     */
    override fun onStart() {
        super.onStart()
        children.forEach {
            when (it) {
                is ActionGroup -> it.children.forEach { containerchild ->
                    if (containerchild is CallbackContainer) {
                        callbacks.add(containerchild)
                    }
                }
                is PopType -> it.children.forEach { popChild ->
                    if (popChild is HKLithoNode<*, *>) {
                        childContainers.add(popChild)
                    }
                }
                is Action -> it.children.forEach { containerchild ->
                    if (containerchild is CallbackContainer) {
                        callbacks.add(containerchild)
                    }
                }
                is AnimationTag -> {
                    controller = it
                }
            }
        }
    }

    /**
     * Creates and stores a model the first time a modelIndex is seen, so later renders with that
     * index reuse it.
     */
    private fun getModel(modelIndex: Int): ViewAttributes {
        var m = modelMap[modelIndex] as ViewAttributes?
        if (m == null) {
            m = ViewAttributes()
            modelMap[modelIndex] = m
        }
        return m
    }

    /**
     * Style is set only on the first render, while updates re-apply changeOn only. onCallbacks
     * runs when there is a callback or an animation tag.
     */
    private fun applyModel(model: ViewAttributes, isUpdate: Boolean) {
        if (!isUpdate) {
            setStyle(attributesParam, model)
        }
        applyChangeOn(attributesParam, model)
        if (callbacks.isNotEmpty() || controller != null) {
            onCallbacks(callbacks, model)
        }
    }

    override fun applyChangeOn(attrs: Map<String, String>, hkModel: ViewAttributes?) {
        super.applyChangeOn(attrs, hkModel)
        val variants = attrs["changeOn"]
        if (variants != null) {
            // changeOn holds tags separated by '|'. For example, "a|b" calls onChangeOn with "a",
            // then "b".
            val split = Regex("\\|").split(variants).toTypedArray()
            split.forEach {
                onChangeOn(it, attrs, hkModel)
            }
        }
    }

    open fun onChangeOn(callbackTag: String?, attrs: Map<String, String>, hkModel: ViewAttributes?) {

    }

    open fun onChildContainers(attrs: Map<String, String>, childContainers: MutableList<HKLithoNode<*, *>>) {

    }

    open fun onCallbacks(callbacks: MutableList<CallbackContainer>, hkModel: ViewAttributes) {

    }

    /**
     * Runs the actions of the first callback whose nodeName matches, then stops, so later matches
     * are ignored.
     */
    fun notifyCallbacks(callbackTag: String, callbacks: List<CallbackContainer>) {
        callbacks.forEach {
            if (callbackTag == it.nodeName) {
                it.actions.forEach {
                    it.execute()
                }
                return
            }
        }
    }

    override fun render(c: ComponentContext, builder: Component.Builder<*>?, nodeType: Renderer.NodeType?,
                        isUpdate: Boolean, jsonData: JsonObject?, modelIndex: Int) {
        // jsonData is bound to the model before applyModel, so the style and callback hooks see
        // this render's data.
        view(c)
        val model = getModel(modelIndex)
        model.jsonData = jsonData
        bindModel(this.model(model))
        applyModel(model, isUpdate)
        if (childContainers.size > 0) {
            onChildContainers(attributesParam, childContainers)
        }
        // flex() must be non-null here, or !! throws.
        applyViewAndLayoutProps(flex()!!, builder)
        eventsAndDecor(nodeType, flex()!!, builder)
    }
}
