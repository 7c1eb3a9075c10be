/*
 * Turns a text node into a TextWrapper component and keeps its text in step with data changes.
 * TextWidgetFactory creates the widget. createComponent evaluates the src attribute, builds the
 * component and attaches a lifecycle listener. readAttributes evaluates the other attributes into
 * string fields, and parseAttributes validates and converts those strings onto builder.component,
 * so createComponent must run before parseAttributes. onChangeOn registers a DataPool2 listener on
 * hkContext that re-evaluates src and pushes the new text and visibility through
 * TextWrapper.updateState. Each widget method and the factory's createNode first ask PatchProxy
 * whether the call is supported, and if so they return early or use its result.
 */
package com.syronix.bridano.core.litho

import android.text.TextUtils
import com.facebook.litho.BaseComponent
import com.facebook.litho.Component
import com.facebook.litho.LithoComponentLifeCycleListener
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.DimensionConstants
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.HkContainer
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator
import com.syronix.bridano.core.data.DataPool2
import app.util5.ColorUtils2
import com.syronix.bridano.core.utils.SizeUtils
import app.bridano.view.TextWrapper

/**
 * Text node. The raw attributes become string fields in readAttributes, and parseAttributes
 * turns them into TextWrapper builder settings.
 */
class TextWidget2(hkContext: HKContext) :
    HkContainer<TextWrapper.Builder>(hkContext) {
    // 存放不同类型的属性数据
    var text: String? = null
    /**
     * These hold evaluated strings that are not yet validated. Conversion and rejection of bad
     * values happen only in parseAttributes.
     */
    var textSize: String? = null
    var textStyle: String? = null
    var textColor: String? = null
    var ellipsize: String? = null
    var maxLines: String? = null
    var lineSpacingMultiplier: String? = null
    /**
     * Set by dispatchCallbacks to the parent passed there.
     */
    var parentWidget: NodeData? = null
    /**
     * The listener is created on first access only, so repeated createComponent calls attach the
     * same LithoEventBinder instance bound to this widget.
     */
    val lazyHolder: Lazy<LithoComponentLifeCycleListener> =
        lazy {
            LithoEventBinder(this)
        }
    private val visibilityList: MutableList<HkActionCollector> = ArrayList()

    override fun parseAttributes(attributes: Map<String, String>, parent: NodeData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(attributes, parent),
                this,
                changeQuickRedirect,
                false,
                36558,
                arrayOf<Class<*>>(
                    Map::class.java,
                    NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.parseAttributes(attributes, parent)
        // An unchecked cast of the inherited builder: it throws if createComponent has not
        // assigned builder yet.
        val builder = builder as TextWrapper.Builder
        // Visibility is copied unconditionally from the inherited field, whether or not any
        // attribute set it.
        builder.component.visibility = visibility
        // Only a non-empty size string is parsed. DimensionConstants.DefaultTextSize is passed to
        // SizeUtils.parseSize as its default argument.
        if (textSize != null && !textSize!!.isEmpty()) {
            builder.component.textSize =
                SizeUtils.parseSize(
                    hkContext,
                    textSize!!,
                    DimensionConstants.DefaultTextSize
                )
        }
        // The color is parsed only if ColorUtils2.isHexColor accepts the string. Any other value
        // leaves the builder's text color in place.
        if (textColor != null && !textColor!!.isEmpty() && ColorUtils2.isHexColor(
                textColor!!)
        ) {
            builder.component.textColor = ColorUtils2.parseColor(builder, textColor!!)
        }
        // Example: "bold" sets textStyle 1 and "italic" sets 2. "underline" only enables
        // underlining and leaves textStyle untouched. null, "normal" or any unlisted word sets 0.
        if (textStyle != null) {
            when (textStyle) {
                "italic" -> builder.component.textStyle = 2
                "normal" -> builder.component.textStyle = 0
                "underline" -> builder.component.underlineEnabled = true
                "strike" -> builder.component.shadowEnabled = true
                "bold" -> builder.component.textStyle = 1
                else -> builder.component.textStyle = 0
            }
        } else {
            builder.component.textStyle = 0
        }
        // A non-empty value goes through ellipsizeTruncate, which maps unknown names to END.
        if (ellipsize != null && !ellipsize!!.isEmpty()) {
            builder.component.ellipsize = this.ellipsizeTruncate(ellipsize!!)
        }
        // maxLines is applied only when the string is numeric. Otherwise the builder keeps its own
        // limit.
        if (maxLines != null && !maxLines!!.isEmpty() && ColorUtils2.isNumeric(
                maxLines!!)
        ) {
            builder.component.maxLines = maxLines!!.toInt()
        }
        // 112 为垂直方向掩码，8388615 为水平方向掩码
        if (gravity != 0) {
            // Example: gravity 19 gives 19 and 112 = 16, so the vertical alignment is CENTER. 19
            // and 8388615 = 3, so the horizontal alignment is LEFT. 19 and 7 = 3, not 1, so the
            // horizontal CENTER branch does not fire. A gravity of 0 skips this block entirely.
            if ((gravity and 112) == 16) {
                builder.component.verticalAlignment = VerticalGravity.CENTER
            }
            if ((gravity and 112) == 48) {
                builder.component.verticalAlignment = VerticalGravity.TOP
            }
            if ((gravity and 112) == 80) {
                builder.component.verticalAlignment = VerticalGravity.BOTTOM
            }
            if ((gravity and 7) == 1) {
                builder.component.horizontalAlignment = TextAlignment.CENTER
            }
            if ((gravity and 8388615) == 3) {
                builder.component.horizontalAlignment = TextAlignment.LEFT
            }
            if ((gravity and 8388615) == 5) {
                builder.component.horizontalAlignment = TextAlignment.RIGHT
            }
        }
        // Only a null check is made here, so an empty string is still assigned to the component.
        if (lineSpacingMultiplier != null) {
            builder.component.lineHeightMultiplier = lineSpacingMultiplier
        }
    }

    /**
     * Maps an ellipsize name to TextUtils.TruncateAt. Anything other than "middle" or "start",
     * including unknown names, becomes END.
     */
    private fun ellipsizeTruncate(s: String): TextUtils.TruncateAt {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(s),
            this,
            changeQuickRedirect,
            false,
            36561,
            arrayOf<Class<*>>(String::class.java),
            TextUtils.TruncateAt::class.java
        )
        if (patch.isSupported) {
            return patch.result as TextUtils.TruncateAt
        }
        when (s) {
            "middle" -> return TextUtils.TruncateAt.MIDDLE
            "start" -> return TextUtils.TruncateAt.START
            "end" -> return TextUtils.TruncateAt.END
            else -> return TextUtils.TruncateAt.END
        }
    }

    override fun createComponent(data: NodeData): Component? {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(data),
            this,
            changeQuickRedirect,
            false,
            36556,
            arrayOf<Class<*>>(NodeData::class.java),
            Component::class.java
        )
        if (patch.isSupported) {
            return patch.result as Component?
        }
        // src is evaluated against data, the node handed to createComponent, not against the
        // parent that readAttributes uses. It is read from the inherited attributes map.
        text = ExpressionEvaluator.evalString(attributes.get("src"), this.hkContext, data)
        val textBuilder = TextWrapper.create(componentContext!!).text(text)
        // The builder is kept in the inherited field so that parseAttributes can write onto its
        // component afterwards.
        builder = textBuilder
        component = textBuilder.build()
        // The lifecycle listener is the patch result if PatchProxy supports the call, or else the
        // lazily created LithoEventBinder. The cast to BaseComponent assumes TextWrapper builds
        // one.
        val callbacksPatch = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            36555,
            arrayOf<Class<*>>(),
            LithoComponentLifeCycleListener::class.java
        )
        (component as BaseComponent).mCycleListener =
            (if (callbacksPatch.isSupported) callbacksPatch.result else lazyHolder.value) as LithoComponentLifeCycleListener
        return component
    }

    override fun readAttributes(attributes: Map<String, String>, parent: NodeData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(attributes, parent),
                this,
                changeQuickRedirect,
                false,
                36557,
                arrayOf<Class<*>>(
                    Map::class.java,
                    NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.readAttributes(attributes, parent)
        // The caller must pass an actual HashMap. Any other Map implementation makes this cast
        // throw ClassCastException.
        val attributeMap = attributes as HashMap<String, String>
        val sizeValue: String? = attributeMap.get("size")
        // A missing key passes null into evalString, and whatever comes back is stored without
        // checks.
        textSize = ExpressionEvaluator.evalString(sizeValue, this.hkContext, parent)
        val styleValue: String? = attributeMap.get("style")
        textStyle = ExpressionEvaluator.evalString(styleValue, this.hkContext, parent)
        val colorValue: String? = attributeMap.get("color")
        textColor = ExpressionEvaluator.evalString(colorValue, this.hkContext, parent)
        val ellipsizeValue: String? = attributeMap.get("ellipsize")
        ellipsize = ExpressionEvaluator.evalString(ellipsizeValue, this.hkContext, parent)
        val maxlinesValue: String? = attributeMap.get("maxLines")
        maxLines = ExpressionEvaluator.evalString(maxlinesValue, this.hkContext, parent)
        val lineSpacingValue: String? = attributeMap.get("spacingMultiplier")
        lineSpacingMultiplier =
            ExpressionEvaluator.evalString(lineSpacingValue, this.hkContext, parent)
    }

    override fun dispatchCallbacks(callbacks: List<HkActionCollector>, parent: NodeData) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callbacks, parent),
                this,
                changeQuickRedirect,
                false,
                36560,
                arrayOf<Class<*>>(
                    List::class.java,
                    NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.dispatchCallbacks(callbacks, parent)
        // The parent is remembered only after the base class has handled the callbacks.
        parentWidget = parent
    }

    override fun onChangeOn(key: String?, attrs: Map<String, String>, parent: NodeData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(key, attrs, parent),
                this,
                changeQuickRedirect,
                false,
                36559,
                arrayOf<Class<*>>(
                    String::class.java, Map::class.java, NodeData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onChangeOn(key, attrs, parent)
        // Each call builds and registers a new listener object. getKey throws if key was null when
        // onChangeOn ran.
        val listener = object : DataPool2.DataChangeListener {
            override fun getKey(): String {
                return key!!
            }

            override fun onDataChanged(key: String) {
                // src is re-evaluated from the attrs and parent captured when onChangeOn ran, so
                // new values in hkContext show up in the text.
                text = ExpressionEvaluator.evalString(
                    attrs.get("src"),
                    this@TextWidget2.hkContext,
                    parent
                )
                try {
                    val visibilityPatch = PatchProxy.proxy(
                        arrayOf<Any?>(this@TextWidget2),
                        null,
                        changeQuickRedirect,
                        true,
                        36562,
                        arrayOf<Class<*>>(TextWidget2::class.java),
                        Int::class.javaPrimitiveType
                    )
                    // Pushes the new text and the current visibility into the component's state.
                    // componentContext!! throws if it is null, and that exception, like any other
                    // thrown here, is caught and dropped.
                    TextWrapper.updateState(
                        componentContext!!,
                        text,
                        if (visibilityPatch.isSupported) visibilityPatch.result as Int else visibility
                    )
                } catch (e: Exception) {
                    // 更新失败时忽略
                }
            }
        }
        hkContext.addListener(listener)
    }

    /**
     * Supplies TextWidget2 instances to the node system. Either of the two PatchProxy checks can
     * supply the node in place of the constructor call.
     */
    class TextWidgetFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(hkContext),
                this,
                changeQuickRedirect,
                false,
                36565,
                arrayOf<Class<*>>(HKContext::class.java),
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
                36564,
                arrayOf<Class<*>>(HKContext::class.java),
                TextWidget2::class.java
            )
            if (widgetPatch.isSupported) {
                return widgetPatch.result as TextWidget2
            }
            return TextWidget2(hkContext)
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
         * Static field passed to every PatchProxy call in TextWidget2, including the static
         * visibility check inside the data listener. Nothing here assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
