/*
 * Base for Litho-backed nodes that build one component per data item and connect callbacks and an
 * animation tag. onLayout sorts the children once. Each onRender then stores the context, fetches
 * the model for the index, calls createComponent, applies changeOn and callbacks, and passes child
 * containers to the subclass. Finally it attaches mBinding to the parent builder and dispatches
 * render onward. Subclasses supply behaviour through the empty hook methods.
 */
package com.syronix.bridano.core.base

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.syronix.bridano.core.tags.AnimationTag
import render.HkActionBlock
import render.HkRenderable
import kotlin.LazyThreadSafetyMode

/**
 * 有子交互方法(pop) 对应的方法默认为空
 */

abstract class ContainerComponent<T : Component.Builder<T>>(
    hkContext: HKContext
) : HKComponentNode(hkContext) {
    /**
     * Created on first use without synchronization, and filled only by onLayout.
     */
    private val childContainers: MutableList<HKLithoNode<*, *>> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<HKLithoNode<*, *>>() }
    private var controller: AnimationTag? = null
    val callbacks: MutableList<CallbackContainer> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<CallbackContainer>() }
    /**
     * Holds one ViewAttributes per model index. It is kept across renders, so a later render with
     * the same index reuses that model.
     */
    private val modelMap = HashMap<Int, ViewAttributes>()

    /**
     * The builder createComponent makes; it is attached to the parent's builder on render.
     */
    var mBinding: Component.Builder<*>? = null

    fun componentContext(): ComponentContext? = componentContext

    @JvmName("setComponentNode")
    fun setComponent(component: Component?) {
        this.component = component
    }

    /**
     * The component that setComponent stored; throws when there is none.
     */
    fun build(): Component = component!!

    /**
     * Builds this node's component for an item's view attributes, keeping its builder in mBinding.
     */
    abstract fun createComponent(model: ViewAttributes): Component?

    /**
     * Sorts direct children once at layout. Callback containers under an ActionGroup or Action go
     * to callbacks, HKLithoNode children of a children block go to childContainers, and the last
     * AnimationTag seen becomes controller.
     */
    override fun onLayout() {
        super.onLayout()
        children.forEach {
            when (it) {
                is ActionGroup -> it.children.forEach { containerchild ->
                    if (containerchild is CallbackContainer) {
                        callbacks.add(containerchild)
                    }
                }
                is HkActionBlock -> it.children.forEach { popChild ->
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
     * Returns the cached model for an index, creating and storing an empty one on the first
     * request. For example, rendering index 3 twice yields the same object both times.
     */
    private fun getModel(modelIndex: Int): ViewAttributes {
        var m = modelMap[modelIndex]
        if (m == null) {
            m = ViewAttributes()
            modelMap[modelIndex] = m
        }
        return m
    }

    private fun applyModel(model: ViewAttributes, isUpdate: Boolean) {
        // Attributes are read only on a first render, not on updates, while changeOn is applied on
        // every render.
        if (!isUpdate) {
            readAttributes(attributes, null)
        }
        applyChangeOn(attributes, model)
        // onCallbacks also runs when only an AnimationTag was found, so subclasses may receive an
        // empty callbacks list.
        if (callbacks.isNotEmpty() || controller != null) {
            onCallbacks(callbacks, model)
        }
    }

    open fun applyChangeOn(attrs: Map<String, String>, hkModel: ViewAttributes?) {
        val variants = attrs["changeOn"]
        if (variants != null) {
            // changeOn is a |-separated list, so "a|b" calls onChangeOn twice, first with "a" and
            // then with "b". Empty segments are kept by the split, so "a||b" also passes "".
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
     * Runs every action of the first container whose nodeName equals callbackTag and then returns.
     * Later containers with the same name are skipped, and when nothing matches nothing runs.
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

    override fun onRender(c: ComponentContext, builder: Component.Builder<*>?, nodeType: HkRenderable.HkRenderContext?,
                          isUpdate: Boolean, jsonData: JsonObject?, modelIndex: Int) {
        // Set before createComponent, so componentContext() returns this render's context inside
        // it and inside the hooks that follow.
        componentContext = c
        val model = getModel(modelIndex)
        // Because the model is reused per index, its jsonData is replaced with this render's data
        // each time.
        model.jsonData = jsonData
        createComponent(model)
        applyModel(model, isUpdate)
        // Only children of a children block collected at layout reach this hook.
        if (childContainers.size > 0) {
            onChildContainers(attributes, childContainers)
        }
        // createComponent must have made mBinding, or !! throws.
        applyBuilder(mBinding!!, builder)
        dispatchRender(nodeType, mBinding!!, builder, jsonData, modelIndex)
    }
}
