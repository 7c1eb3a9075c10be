/*
 * Turns a progress-bar node's string attributes into a ProgressSpec component.
 * ProgressWidgetFactory creates the widget. createComponent makes the ProgressSpec builder and
 * component. readAttributes evaluates each raw attribute with ExpressionEvaluator against
 * hkContext and the parent data and stores the results in fields. parseAttributes then copies the
 * non-empty, valid fields onto builder.component, so it needs createComponent to have set builder
 * and readAttributes to have filled the fields first. Every method here first asks PatchProxy
 * whether the call is supported, and if it is, it returns early or returns the patch result
 * instead of running its own body.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.Component
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HkContainer
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import app.util5.ColorUtils2
import app.bridano.view.ProgressSpec

/**
 * Progress bar node. readAttributes reads the raw attributes into the fields below, and
 * parseAttributes copies those fields onto the ProgressSpec builder that createComponent made.
 */
class ProgressWidget(hkContext: HKContext) : HkContainer<ProgressSpec.Builder>(hkContext) {
    /**
     * Percent filled. After readAttributes it is always in 0..100, because of the clamp there, and
     * parseAttributes copies it as it is.
     */
    var progress = 0
    /**
     * These five hold the strings exactly as evaluated from attributes, so they may be null or
     * empty. parseAttributes skips null and empty ones, and for the two color fields also non-hex
     * ones, which leaves the builder's own value in place.
     */
    var barBackground: String? = null
    var barForeground: String? = null
    var barBackgroundColor: String? = null
    var barForegroundColor: String? = null
    var patchType: String? = null

    /**
     * Reads fields that readAttributes fills. If it runs before them, progress stays 0 and the
     * string fields stay null, so the builder keeps its own defaults.
     */
    override fun parseAttributes(attributes: Map<String, String>, parent: NodeData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(attributes, parent),
                this,
                changeQuickRedirect,
                false,
                36537,
                arrayOf<Class<*>>(
                    Map::class.java, NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.parseAttributes(attributes, parent)
        // An unchecked cast of the inherited builder: it throws if createComponent has not
        // assigned builder yet.
        val builder = builder as ProgressSpec.Builder
        // progress and cornerRadius are written unconditionally. Without a value attribute, 0 is
        // written, and without a usable radius, the inherited cornerRadius is written.
        builder.component.progress = progress
        builder.component.cornerRadius = cornerRadius
        if (barBackground != null && !barBackground!!.isEmpty()) {
            builder.component.imageUrl = barBackground
        }
        if (barForeground != null && !barForeground!!.isEmpty()) {
            builder.component.foregroundImageUrl = barForeground
        }
        // A color reaches the component only if ColorUtils2.isHexColor accepts it. Any other
        // string is dropped silently.
        if (barBackgroundColor != null && !barBackgroundColor!!.isEmpty() && ColorUtils2.isHexColor(
                barBackgroundColor!!
            )
        ) {
            builder.component.backgroundColor = barBackgroundColor
        }
        if (barForegroundColor != null && !barForegroundColor!!.isEmpty() && ColorUtils2.isHexColor(
                barForegroundColor!!
            )
        ) {
            builder.component.progressColor = barForegroundColor
        }
        if (patchType != null && !patchType!!.isEmpty()) {
            builder.component.imageScaleType = patchType
        }
    }

    override fun createComponent(data: NodeData): Component? {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 36535, arrayOf<Class<*>>(
                NodeData::class.java
            ), Component::class.java)
        if (patch.isSupported) {
            return patch.result as Component?
        }
        // The builder is kept in the inherited field, because parseAttributes later writes its
        // settings onto builder.component.
        builder = ProgressSpec.create(componentContext)
        component = builder?.build()
        return component
    }

    override fun readAttributes(attributes: Map<String, String>, parent: NodeData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(attributes, parent),
                this,
                changeQuickRedirect,
                false,
                36536,
                arrayOf<Class<*>>(
                    Map::class.java, NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.readAttributes(attributes, parent)
        // The caller must pass an actual HashMap. Any other Map implementation makes this cast
        // throw ClassCastException.
        val jsonData = attributes as HashMap<String, String>
        val progressValue = jsonData["value"]
        var node: String? = ExpressionEvaluator.evalString(progressValue, hkContext, parent)
        // 进度限制在 0 到 100 之间
        var clampedProgress = 0
        // Example: "150" becomes 100 and "42" stays 42. "-5" fails the >= 0 test and stays 0, and
        // null or non-numeric text also gives 0.
        if (node != null && ColorUtils2.isNumeric(node)) {
            val progressInt: Int = node.toInt()
            if (progressInt > 100) {
                clampedProgress = 100
            } else if (progressInt >= 0) {
                clampedProgress = progressInt
            }
        }
        progress = clampedProgress
        run {
            val radius = jsonData["radius"]
            node = ExpressionEvaluator.evalString(radius, hkContext, parent)
            val radiusValue = node
            // A missing, empty or non-numeric radius leaves cornerRadius at whatever value it
            // already had.
            if (radiusValue != null && !radiusValue.isEmpty() && ColorUtils2.isNumeric(radiusValue)) {
                cornerRadius =
                    radiusValue.toInt()
            }
        }
        // These are stored unchecked, and parseAttributes does the filtering later.
        barBackground = ExpressionEvaluator.evalString(jsonData["barBg"], hkContext, parent)
        barForeground = ExpressionEvaluator.evalString(jsonData["barFg"], hkContext, parent)
        barBackgroundColor =
            ExpressionEvaluator.evalString(jsonData["barBgColor"], hkContext, parent)
        barForegroundColor =
            ExpressionEvaluator.evalString(jsonData["barFgColor"], hkContext, parent)
        patchType =
            ExpressionEvaluator.evalString(jsonData["patchType"], hkContext, parent)
    }

    /**
     * Supplies ProgressWidget instances to the node system. Either of the two PatchProxy checks
     * can supply the node in place of the constructor call.
     */
    class ProgressWidgetFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(hkContext),
                this,
                changeQuickRedirect,
                false,
                36539,
                arrayOf<Class<*>>(
                    HKContext::class.java
                ),
                HiveNode::class.java
            )
            if (patch.isSupported) {
                return patch.result as HiveNode
            }
            val widgetPatch = PatchProxy.proxy(
                arrayOf<Any?>(hkContext),
                this,
                changeQuickRedirect,
                false,
                36538,
                arrayOf<Class<*>>(
                    HKContext::class.java
                ),
                ProgressWidget::class.java
            )
            if (widgetPatch.isSupported) {
                return widgetPatch.result as ProgressWidget
            }
            return ProgressWidget(hkContext)
        }

        companion object {
            /**
             * PatchProxy reads this static field in createNode. Nothing in this file assigns it.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Static field passed to every PatchProxy call in ProgressWidget. Nothing in this file
         * assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
