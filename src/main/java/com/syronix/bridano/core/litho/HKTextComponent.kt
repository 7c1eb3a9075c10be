/*
 * Builds a Litho text widget for a "text" layout node and maps its string attributes onto an
 * HKTextWrapper builder. onParseLayoutAttr evaluates the styling expressions into string fields,
 * and onAttributesBind later reads those fields, so parsing must happen first for them to take
 * effect. onCreateComponent evaluates src, builds the component and attaches a lifecycle listener.
 * During layout, that listener turns "onClick" and "onTimer" callbacks into click and visibility
 * handlers that run actions against the model stored by onCallbackBind. onDataChanged registers a
 * data-pool listener that re-evaluates src and pushes the new text into the widget.
 */
package com.syronix.bridano.core.litho

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import com.facebook.litho.BaseComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoComponentLifeCycleListener
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKConstants
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.HKNode2
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.data.DataPool2
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.litho.widget.HKTextWrapper
import com.syronix.bridano.core.utils.SizeUtils
import com.syronix.bridano.core.utils.StringUtils

class HKTextComponent(hkContext: HKContext) : HKBaseComponent<HKTextWrapper.Builder>(hkContext) {

    companion object {
        const val nodeTag = "text"
    }

    private var size: String? = null
    private var color: String? = null
    private var style: String? = null
    private var ellipsize: String? = null
    private var maxLines: String? = null
    private var spacingMultiplier: String? = null
    private var src: String? = null
    /**
     * Set by onCallbackBind; mHKModel is the model passed to every action run from the click and
     * visible handlers.
     */
    var mCallbacks: List<HKCallback>? = ArrayList()
    var mHKModel: HKModel? = null

    /**
     * Unknown values fall back to END, so "marquee" or "foo" both truncate at the end.
     */
    private fun convertEllipsize(str: String): TextUtils.TruncateAt {
        when (str) {
            "middle" -> return TextUtils.TruncateAt.MIDDLE
            "start" -> return TextUtils.TruncateAt.START
            "end" -> return TextUtils.TruncateAt.END
        }
        return TextUtils.TruncateAt.END
    }

    /**
     * Null or empty fields leave the builder's defaults untouched, except style, which always sets
     * some text style or decoration.
     */
    override fun onAttributesBind(attrs: MutableMap<String, String>, model: HKModel?) {
        super.onAttributesBind(attrs, model)
        (builder as HKTextWrapper.Builder).run {
            visibility(visible)
            run {
                if (!size.isNullOrEmpty())
                    // Converted to pixels by SizeUtils, with HKConstants.DEFAULT_SIZE_UNIT as the
                    // unit argument.
                    textSizePx(SizeUtils.toPx(hkContext, size, HKConstants.DEFAULT_SIZE_UNIT))
            }

            run {
                // A value that StringUtils.isColor rejects is ignored, and the builder keeps its
                // previous color.
                if (!color.isNullOrEmpty() && StringUtils.isColor(color))
                    textColor(StringUtils.getColor(this, color))
            }
            run {
                // A null style, "normal" or any unrecognised value sets Typeface.NORMAL.
                // "underline" and "strike" only add a decoration and never call textStyle.
                style?.let {
                    when (it) {
                        "bold" -> textStyle(Typeface.BOLD)
                        "italic" -> textStyle(Typeface.ITALIC)
                        "underline" -> underline(true)
                        "strike" -> strikethrough(true)
                        "normal" -> textStyle(Typeface.NORMAL)
                        else -> textStyle(Typeface.NORMAL)
                    }
                } ?: textStyle(Typeface.NORMAL)
            }
            run {
                if (!ellipsize.isNullOrEmpty()) {
                    ellipsize(convertEllipsize(ellipsize!!))
                }
            }
            run {
                // Only values that StringUtils.isInteger accepts are passed on, so "3" gives 3
                // lines and "three" is skipped.
                if (!maxLines.isNullOrEmpty() && StringUtils.isInteger(maxLines)) {
                    maxLines(maxLines!!.toInt())
                }
            }
            run {
                // Each axis is masked before comparing. For example, Gravity.CENTER (0x11) gives
                // 0x11 and 0x70 = 0x10, which is vertical centre, and 0x11 and 0x07 = 0x01, which
                // is TextAlignment.CENTER. Left and right use the relative mask, so only plain
                // LEFT or RIGHT match here.
                if (this@HKTextComponent.gravity != Gravity.NO_GRAVITY) {
                    if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
                        verticalGravity(VerticalGravity.CENTER)
                    }
                    if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
                        verticalGravity(VerticalGravity.TOP)
                    }
                    if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
                        verticalGravity(VerticalGravity.BOTTOM)
                    }
                    if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                        textAlignment(TextAlignment.CENTER)
                    }
                    if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.LEFT) {
                        textAlignment(TextAlignment.LEFT)
                    }
                    if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT) {
                        textAlignment(TextAlignment.RIGHT)
                    }
                }
            }
            run {
                spacingMultiplier?.let {
                    // The multiplier is handed over as the raw evaluated string.
                    lineSpacingMultiplier(it)
                }
            }
        }
    }

    override fun onCallbackBind(callbacks: List<HKCallback>, hkModel: HKModel) {
        super.onCallbackBind(callbacks, hkModel)
        mCallbacks = callbacks
        mHKModel = hkModel
    }

    /**
     * Lazy, so each component gets one listener object, created when onCreateComponent first
     * attaches it.
     */
    private val mLithoComponentLifeCycleListener: LithoComponentLifeCycleListener by lazy {
        object : LithoComponentLifeCycleListener() {
            override fun onCreateLayout(c: ComponentContext) {
                super.onCreateLayout(c)
                // Keeps the layout context; onDataChanged later uses it with c!! to update the
                // text.
                this@HKTextComponent.c = c

                // Only the "onClick" and "onTimer" tag names get handlers; callbacks with any
                // other tag are ignored.
                for (callback in callbacks) {
                    if ("onClick" == callback.tagName) {
                        (component as HKTextWrapper).setMOnClickEventListener { _, _ ->
                            for (action in callback.actionNodes) {
                                action.invoke(mHKModel)
                            }
                        }
                        builder?.clickHandler(HKTextWrapper.createClickHandler(c))
                    } else if ("onTimer" == callback.tagName) {
                        (component as BaseComponent).setMOnVisibleListener {
                            // On each visibility event the model's attributes are updated from the
                            // callback's attrs before its actions run.
                            mHKModel?.updateAttrs(callback.attrs)
                            for (action in callback.actionNodes) {
                                action.invoke(mHKModel)
                            }
                        }
                        builder?.visibleHandler(BaseComponent.onVisible(c))
                    }
                }
            }

            override fun onUnbind(c: ComponentContext, mountedContent: Any) {
                super.onUnbind(c, mountedContent)
                // Callbacks are released on both unbind and unmount, so release can run twice in a
                // single mount cycle.
                for (callback in callbacks) {
                    callback.release()
                }
            }

            override fun onUnmount(c: ComponentContext, mountedContent: Any) {
                super.onUnmount(c, mountedContent)
                for (callback in callbacks) {
                    callback.release()
                }
            }
        }
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(context: HKContext): HKNode2 {
            return createTextComponent(context)
        }

        fun createTextComponent(hkContext: HKContext): HKTextComponent {
            return HKTextComponent(hkContext)
        }
    }

    override fun onCreateComponent(model: HKModel): Component? {
        src = ELUtils.getStringValueFromEL(attrs["src"], hkContext, model)
        // The text is set from src evaluated just above, and cacheable(false) is applied to the
        // builder.
        builder = HKTextWrapper.create(c!!).setText(src).apply { cacheable(false) }
        component = builder?.build()
        (component as BaseComponent).setMCycleListener(mLithoComponentLifeCycleListener)
        return component
    }

    override fun onDataChanged(key: String?, attrs: MutableMap<String, String>, model: HKModel?) {
        super.onDataChanged(key, attrs, model)
        // Every call adds a new listener to the context. Nothing here removes the listeners, so
        // repeated calls stack them up.
        hkContext.addListener(object : DataPool2.DataChangeListener {
            override fun onDataChanged(key: String) {
                src = ELUtils.getStringValueFromEL(attrs["src"], hkContext, model)
                // Any exception from update, including a null c, is caught and ignored, so the
                // widget keeps its old text.
                try {
                    HKTextWrapper.update(c!!, src, visible)
                } catch (e: Exception) {

                }
            }

            override fun getKey(): String {
                // Throws if the key passed to onDataChanged was null.
                return key!!
            }

        })
    }

    override fun onParseLayoutAttr(attrs: MutableMap<String, String>, model: HKModel?) {
        super.onParseLayoutAttr(attrs, model)
        // Each attribute is evaluated as an expression against the model, and a missing map entry
        // passes null to ELUtils.
        size = ELUtils.getStringValueFromEL(attrs["size"], hkContext, model)
        style = ELUtils.getStringValueFromEL(attrs["style"], hkContext, model)
        color = ELUtils.getStringValueFromEL(attrs["color"], hkContext, model)
        ellipsize = ELUtils.getStringValueFromEL(attrs["ellipsize"], hkContext, model)
        maxLines = ELUtils.getStringValueFromEL(attrs["maxLines"], hkContext, model)
        spacingMultiplier = ELUtils.getStringValueFromEL(attrs["spacingMultiplier"], hkContext, model)
    }
}
