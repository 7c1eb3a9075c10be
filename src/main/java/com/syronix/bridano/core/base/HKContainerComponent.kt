/*
 * Binds one container node of a parsed layout tree into a Litho flexbox builder. During parsing it
 * collects callback entries found under HKCallbacks children and records the flex-direction
 * attribute. At bind time, bindView obtains a builder from onContainerBuilder according to the
 * node type. It then applies attributes and callbacks through doBind, and recursively binds every
 * IHKComponentRender child as a normal node into that builder. Models are cached per position in
 * mModels, so each position keeps its own model across binds.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoFlexBox
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaWrap
import com.google.gson.JsonObject
import com.syronix.bridano.core.render.IHKComponentContainer
import com.syronix.bridano.core.render.IHKComponentRender

/**
 * onCreateComponent returns null here; instead, component is built from the container builder in
 * bindView for root and adapter nodes.
 */
abstract class HKContainerComponent<T : Component.ContainerBuilder<T>?, C : Component>(hkContext: HKContext) :
    HKAbsComponent(hkContext), IHKComponentContainer<C, T> {
    /**
     * Filled during onParserNode and handed to onCallbackBind on each bind.
     */
    private val callbacks: MutableList<HKCallback>
    var parentAttrs: Map<String, String> = HashMap()
        set
    /**
     * Holds the raw attribute text; only the four values matched in bindAttributesInLitho have any
     * effect, and any other string is ignored.
     */
    private var flexDirection: String? = null
    /**
     * Updated only for root nodes, and only when onContainerBuilder returns non-null; otherwise it
     * keeps its previous value.
     */
    private var rootContainerBuilder: Component.ContainerBuilder<T>? = null

    init {
        callbacks = ArrayList()
    }

    override fun onParserNode() {
        super.onParserNode()
        // Only the children of HKCallbacks nodes are collected, and the cast throws
        // ClassCastException for any child that is not an HKCallback.
        for (child in children) {
            if (child is HKCallbacks) {
                for (c in child.children) {
                    callbacks.add(c as HKCallback)
                }
            }
        }
    }

    override fun onParseLayoutAttr(
        attrs: Map<String, String>,
        model: HKModel?
    ) {
        super.onParseLayoutAttr(attrs, model)
        // This is null when the attribute is absent, which leaves the direction unset when
        // binding.
        flexDirection = attrs["flex-direction"]
    }

    @CallSuper
    open fun onCallbackBind(callbacks: List<HKCallback>, model: HKModel) {}
    override fun renderFinish() {}
    override fun onCreateComponent(model: HKModel): C? {
        return null
    }

    override fun bindAttributesInLitho(builder: Component.Builder<*>) {
        super.bindAttributesInLitho(builder)
        // Flex settings apply only to a LithoFlexBox.Builder; other builders receive just the
        // attributes from super.
        if (builder is LithoFlexBox.Builder) {
            if (flexDirection != null) {
                when (flexDirection) {
                    "row" -> builder.flexDirection(YogaFlexDirection.ROW)
                    "row-reverse" -> builder.flexDirection(YogaFlexDirection.ROW_REVERSE)
                    "column" -> builder.flexDirection(YogaFlexDirection.COLUMN)
                    "column-reverse" -> builder.flexDirection(YogaFlexDirection.COLUMN_REVERSE)
                }
            }
            if (flexWrap != null) {
                when (flexWrap) {
                    "nowrap" -> builder.wrap(YogaWrap.NO_WRAP)
                    "wrap" -> builder.wrap(YogaWrap.WRAP)
                    "wrap-reverse" -> builder.wrap(YogaWrap.WRAP_REVERSE)
                }
            }
            // For example, "space-evenly" maps to YogaJustify.SPACE_EVENLY, while an unmatched
            // value such as "start" sets nothing and Yoga's default remains.
            if (justifyContent != null) {
                when (justifyContent) {
                    "flex-start" -> builder.justifyContent(YogaJustify.FLEX_START)
                    "center" -> builder.justifyContent(YogaJustify.CENTER)
                    "flex-end" -> builder.justifyContent(YogaJustify.FLEX_END)
                    "space-between" -> builder.justifyContent(YogaJustify.SPACE_BETWEEN)
                    "space-around" -> builder.justifyContent(YogaJustify.SPACE_AROUND)
                    "space-evenly" -> builder.justifyContent(YogaJustify.SPACE_EVENLY)
                }
            }
            if (alignItems != null) {
                when (alignItems) {
                    "flex-start" -> builder.alignItems(YogaAlign.FLEX_START)
                    "center" -> builder.alignItems(YogaAlign.CENTER)
                    "flex-end" -> builder.alignItems(YogaAlign.FLEX_END)
                    "stretch" -> builder.alignItems(YogaAlign.STRETCH)
                    "baseline" -> builder.alignItems(YogaAlign.BASELINE)
                }
            }
            // Unlike alignItems, this accepts space-between and space-around but not baseline.
            if (alignContent != null) {
                when (alignContent) {
                    "flex-start" -> builder.alignContent(YogaAlign.FLEX_START)
                    "center" -> builder.alignContent(YogaAlign.CENTER)
                    "flex-end" -> builder.alignContent(YogaAlign.FLEX_END)
                    "stretch" -> builder.alignContent(YogaAlign.STRETCH)
                    "space-between" -> builder.alignContent(YogaAlign.SPACE_BETWEEN)
                    "space-around" -> builder.alignContent(YogaAlign.SPACE_AROUND)
                }
            }
        }
    }

    override fun bindView(
        componentContext: ComponentContext,
        parentContainerBuilder: Component.Builder<*>?,
        nodeType: IHKComponentRender.NodeType?,
        bindAttrOnly: Boolean,
        data: JsonObject?,
        position: Int
    ) {
        // The context is recorded on every call, even for an unmatched node type where nothing is
        // built.
        c = componentContext
        when (nodeType) {
            IHKComponentRender.NodeType.NODE_TYPE_ROOT -> {
                val model = getModel(position)
                model.data = data
                val rootContainerBuilder = onContainerBuilder(componentContext)
                rootContainerBuilder?.let {
                    builder = it
                    this.rootContainerBuilder = it
                }
                // The component is built before doBind runs and before the loop below binds
                // children into the builder.
                component = this.rootContainerBuilder?.build()
                doBind(model, bindAttrOnly)
                rebindAttributes(nodeType, builder, parentContainerBuilder)
            }
            IHKComponentRender.NodeType.NODE_TYPE_NORMAL -> {
                val model = getModel(position)
                model.data = data
                // The builder may be null here, in which case addToParent and the child loop
                // receive null.
                builder = onContainerBuilder(componentContext)
                doBind(model, bindAttrOnly)
                // Only normal nodes are added to a parent; root and adapter nodes are not.
                addToParent(builder, parentContainerBuilder)
                rebindAttributes(nodeType, builder, parentContainerBuilder)
            }
            IHKComponentRender.NodeType.NODE_TYPE_ADAPTER -> {
                val model = getModel(position)
                model.data = data
                builder = onContainerBuilder(componentContext)
                doBind(model, bindAttrOnly)
                // Adapter nodes are built immediately and skip rebindAttributes.
                component = builder?.build()
            }
            else -> {
            }
        }
        // Children always bind as NODE_TYPE_NORMAL with the same data and position, so each child
        // caches its own model under the same position key.
        for (child in children) {
            if (child is IHKComponentRender) {
                child.bindView(
                    componentContext,
                    builder,
                    IHKComponentRender.NodeType.NODE_TYPE_NORMAL,
                    bindAttrOnly,
                    data,
                    position
                )
            }
        }
    }

    private fun doBind(
        model: HKModel,
        bindAttrOnly: Boolean
    ) {
        // When bindAttrOnly is set, layout parsing is skipped, so flexDirection keeps its value
        // from the last full bind.
        if (!bindAttrOnly) {
            onParseLayoutAttr(attrs, model)
        }
        onAttributesBind(attrs, model)
        // onCallbackBind runs only when at least one callback was collected.
        if (!callbacks.isEmpty()) {
            onCallbackBind(callbacks, model)
        }
    }

    // Returns the cached model for the position, creating and caching one if absent
    private fun getModel(position: Int): HKModel {
        // Models are keyed by position; for example, position 3 reuses the model created on its
        // first bind, and bindView replaces only its data.
        var model = mModels.get(position)
        if (model == null) {
            model = HKModel()
            mModels.put(position, model)
        }
        return model
    }
}
