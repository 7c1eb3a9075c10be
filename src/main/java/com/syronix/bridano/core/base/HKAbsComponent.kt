/*
 * Turns layout and style attributes into settings on a Litho component builder. onParseLayoutAttr
 * reads size, margin, padding, flexbox and position strings into fields. A value ending in "%"
 * goes into the matching *Percent field, and any other value is parsed as a pixel size.
 * bindAttributesInLitho copies those fields onto a Component.Builder and adds a Border built from
 * c, so c and the parsed fields must be set first. onAttributesBind resolves data-bound values
 * through ELUtils against a model for visibility, background, gradient and gravity, and it
 * re-evaluates visibility on data changes registered under the visibleOn key.
 */
package com.syronix.bridano.core.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams

import androidx.annotation.CallSuper

import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.drawable.ComparableGradientDrawable
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.syronix.bridano.core.data.DataPool2
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.render.IHKComponentRender
import com.syronix.bridano.core.utils.SafeNumberUtils
import com.syronix.bridano.core.utils.SizeUtils
import com.syronix.bridano.core.utils.StringUtils

/**
 * Subclasses supply onCreateComponent. Most fields default to 0 or null, meaning "not set", but
 * the position fields use -1 for that. Size fields hold pixels from SizeUtils.parseSize, while
 * *Percent fields hold the number written before "%".
 */
abstract class HKAbsComponent(hkContext: HKContext) : HKBindComponent(hkContext) {
    var background: String? = null
    var backgroundColor: String? = null
    /**
     * After parsing, this holds LayoutParams.WRAP_CONTENT when the attribute is missing or given
     * as a percentage; height and the min and max limits share this default.
     */
    var width = 0
    var widthPercent = 0f
    var height = 0
    var heightPercent = 0f
    var radius = 0
    var radiusLB = 0
    var radiusLT = 0
    var radiusRB = 0
    var radiusRT = 0
    /**
     * Shorthand margin for all four edges; at bind time, a per-edge margin of 0 falls back to it.
     */
    var margin = 0
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0
    /**
     * Percentage shorthand; the per-edge margin percentages are used only when this one is
     * non-zero.
     */
    var marginPercent = 0f
    var marginLeftPercent = 0f
    var marginTopPercent = 0f
    var marginRightPercent = 0f
    var marginBottomPercent = 0f
    var padding = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0
    var paddingPercent = 0f
    var paddingLeftPercent = 0f
    var paddingTopPercent = 0f
    var paddingRightPercent = 0f
    var paddingBottomPercent = 0f
    var minWidth = 0
    var minWidthPercent = 0f
    var minHeight = 0
    var minHeightPercent = 0f
    var maxHeight = 0
    var maxHeightPercent = 0f
    var maxWidth = 0
    var maxWidthPercent = 0f
    /**
     * Border width in pixels, resolved through ELUtils so it can depend on the model.
     */
    var borderWidth = 0
    var borderColor: String? = null
    var gravity = 0
    /**
     * Must stay declared above the init block, because Kotlin runs property initializers and init
     * blocks in order and the delegate has to exist before init writes into the map.
     * LazyThreadSafetyMode.NONE takes no lock on first access.
     */
    private val mapGravityLazy by lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<String, Int>() }

    /**
     * Fills the name-to-Gravity table that convertGravity reads; a name not listed here adds
     * nothing to a gravity value.
     */
    init {
        getMapGravity()["left"] = Gravity.LEFT
        getMapGravity()["right"] = Gravity.RIGHT
        getMapGravity()["top"] = Gravity.TOP
        getMapGravity()["bottom"] = Gravity.BOTTOM
        getMapGravity()["center"] = Gravity.CENTER
        getMapGravity()["center_vertical"] = Gravity.CENTER_VERTICAL
        getMapGravity()["center_horizontal"] = Gravity.CENTER_HORIZONTAL
    }

    val mModels: SparseArray<HKModel> by lazy(LazyThreadSafetyMode.NONE) { SparseArray<HKModel>() }
    /**
     * -1 means no view id yet; onParserAttribute replaces it with a generated id.
     */
    var _id = -1
    /**
     * Visibility state as produced by processVisibleState: 1, 0 or -1, starting at 1.
     */
    var visible = 1
    var gradientColor: String? = null // 渐变色
    var gradientOrientation: String? = null // 渐变方向
    var layoutGravity = 0

    // flexbox 属性
    var flexWrap: String? = null
    var justifyContent: String? = null
    var alignItems: String? = null
    var alignContent: String? = null
    var alignSelf: String? = null
    var flexGrow = 0f
    var flexShrink = 0f
    var flexBasis = 0f
    var flexBasisPercent = 0f
    var positionType: String? = null
    /**
     * -1 marks an unset offset; bindAttributesInLitho applies a position only when it is 0 or
     * more, so negative offsets are never sent to the builder.
     */
    var positionLeft = -1f
    var positionLeftPercent = -1f
    var positionTop = -1f
    var positionTopPercent = -1f
    var positionRight = -1f
    var positionRightPercent = -1f
    var positionBottom = -1f
    var positionBottomPercent = -1f
    var aspectRatio = 0f

    /**
     * Must be assigned before bindAttributesInLitho, which passes it to Border.create.
     */
    var c: ComponentContext? = null
    /**
     * Target for the background chosen in onAttributesBind; when null, that background step does
     * nothing.
     */
    var builder: Component.Builder<*>? = null
    /**
     * When non-null, onAttributesBind sets a resource background through its commonProps, and the
     * visibility listener re-evaluates only while it is set.
     */
    var component: Component? = null

    /**
     * Runs the parent parser first, then gives the component a generated view id if none was
     * assigned; below API 17 the id stays -1.
     */
    override fun onParserAttribute(attrs: Map<String, String?>) {
        super.onParserAttribute(attrs)
        if (_id == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            _id = View.generateViewId()
        }
    }

    @CallSuper
    open fun onParseLayoutAttr(attrs: Map<String, String?>, model: HKModel?) {
        // Example: margin="5%" sets marginPercent to 5 and margin to 0; margin="abc%" leaves
        // marginPercent as it was and still sets margin to 0; a missing attribute sets margin to 0
        // and leaves marginPercent untouched.
        margin = attrs["margin"]?.let {
            if (!it.endsWith("%")) {
                // Values without "%" go to SizeUtils.parseSize with 0 as the default; these raw
                // strings are not EL-resolved, unlike borderWidth and borderColor.
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    marginPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        marginLeft = attrs["marginLeft"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    marginLeftPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        marginTop = attrs["marginTop"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    marginTopPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        marginRight = attrs["marginRight"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    marginRightPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        marginBottom = attrs["marginBottom"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    marginBottomPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        // Paddings follow the margin rules: a "%" value feeds the *Percent field and zeroes the
        // pixel field.
        padding = attrs["padding"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    paddingPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        paddingLeft = attrs["paddingLeft"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    paddingLeftPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        paddingTop = attrs["paddingTop"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    paddingTopPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        paddingRight = attrs["paddingRight"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    paddingRightPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        paddingBottom = attrs["paddingBottom"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, 0)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    paddingBottomPercent = tempValue.toFloat()
                }
                0
            }
        } ?: 0
        // In this method only borderWidth and borderColor go through ELUtils with the model;
        // attrs["borderWidth"] may be null and is handed over as is.
        borderWidth = SizeUtils.parseSize(hkContext, ELUtils.getStringValueFromEL(attrs["borderWidth"], hkContext, model), 0)
        borderColor = ELUtils.getStringValueFromEL(attrs.get("borderColor"), hkContext, model)

        // Width and height default to LayoutParams.WRAP_CONTENT rather than 0, and a percentage
        // also leaves the pixel field at WRAP_CONTENT so that bindAttributesInLitho uses the
        // percentage instead.
        width = attrs["width"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    widthPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        // WRAP_CONTENT is negative, so it never passes the "> 0" test in bindAttributesInLitho,
        // and the limit then falls back to its percentage, if any.
        minWidth = attrs["minWidth"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    minWidthPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        maxWidth = attrs["maxWidth"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    maxWidthPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        height = attrs["height"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    heightPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        minHeight = attrs["minHeight"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    minHeightPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        maxHeight = attrs["maxHeight"]?.let {
            if (!it.endsWith("%")) {
                SizeUtils.parseSize(hkContext, it, LayoutParams.WRAP_CONTENT)
            } else {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    maxHeightPercent = tempValue.toFloat()
                }
                LayoutParams.WRAP_CONTENT
            }
        } ?: LayoutParams.WRAP_CONTENT

        // Corner radii take only pixel sizes; a "%" value is handed to SizeUtils.parseSize like
        // any other string.
        radius = SizeUtils.parseSize(hkContext, attrs["radius"], 0)
        radiusLT = SizeUtils.parseSize(hkContext, attrs["radiusLT"], 0)
        radiusRT = SizeUtils.parseSize(hkContext, attrs["radiusRT"], 0)
        radiusRB = SizeUtils.parseSize(hkContext, attrs["radiusRB"], 0)
        radiusLB = SizeUtils.parseSize(hkContext, attrs["radiusLB"], 0)


        // These flexbox strings are kept raw; bindAttributesInLitho interprets only align-self and
        // positionType.
        flexWrap = attrs["flex-wrap"]
        justifyContent = attrs["justify-content"]
        alignItems = attrs["align-items"]
        alignContent = attrs["align-content"]

        // Non-numeric values are ignored and leave the previous value in place.
        attrs["flex-grow"]?.let {
            if (StringUtils.isNumber(it)) {
                flexGrow = it.toFloat()
            }
        }

        attrs["flex-shrink"]?.let {
            if (StringUtils.isNumber(it)) {
                flexShrink = it.toFloat()
            }
        }

        // Each parse writes either flexBasisPercent or flexBasis, and the other keeps its earlier
        // value; bindAttributesInLitho applies each one that is non-zero.
        attrs["flex-basis"]?.let {
            if (it.endsWith("%")) {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    flexBasisPercent = tempValue.toFloat()
                }
            } else {
                flexBasis = SizeUtils.parseSize(hkContext, it, 0).toFloat()
            }
        }

        alignSelf = attrs["align-self"]
        positionType = attrs["positionType"]
        // Only one field of each pair is written per parse. For example, positionLeft="10%" sets
        // positionLeftPercent to 10 and leaves positionLeft at -1.
        attrs["positionLeft"]?.let {
            if (it.endsWith("%")) {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    positionLeftPercent = tempValue.toFloat()
                }
            } else {
                positionLeft = SizeUtils.parseSize(hkContext, it, 0).toFloat()
            }
        }

        attrs["positionTop"]?.let {
            if (it.endsWith("%")) {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    positionTopPercent = tempValue.toFloat()
                }
            } else {
                positionTop = SizeUtils.parseSize(hkContext, it, 0).toFloat()
            }
        }

        attrs["positionRight"]?.let {
            if (it.endsWith("%")) {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    positionRightPercent = tempValue.toFloat()
                }
            } else {
                positionRight = SizeUtils.parseSize(hkContext, it, 0).toFloat()
            }
        }

        attrs["positionBottom"]?.let {
            if (it.endsWith("%")) {
                val tempValue = it.substring(0, it.length - 1)
                if (StringUtils.isNumber(tempValue)) {
                    positionBottomPercent = tempValue.toFloat()
                }
            } else {
                positionBottom = SizeUtils.parseSize(hkContext, it, 0).toFloat()
            }
        }

        // A plain number with no unit; 0 leaves it unset at bind time.
        attrs["aspectRatio"]?.let {
            if (StringUtils.isNumber(it)) {
                aspectRatio = it.toFloat()
            }
        }
    }

    @CallSuper
    open fun rebindAttributes(nodeType: IHKComponentRender.NodeType?, childBuilder: Component.Builder<*>?, parentBuilder: Component.Builder<*>?) {
        when (nodeType) {
            IHKComponentRender.NodeType.NODE_TYPE_ROOT -> {
                bindAttributesInLitho(childBuilder as Component.ContainerBuilder<*>)
            }
            IHKComponentRender.NodeType.NODE_TYPE_NORMAL -> {
                bindAttributesInLitho(childBuilder!!)
            }
            else -> {}
        }
    }

    /**
     * For a container parent, this returns the result of adding the child to it. For any other
     * parent, including null, it returns the child builder unchanged and attaches nothing.
     */
    open fun addToParent(childBuilder: Component.Builder<*>?, parentBuilder: Component.Builder<*>?): Component.Builder<*>? {
        return if (parentBuilder is Component.ContainerBuilder<*>) {
            parentBuilder.child(childBuilder)
        } else {
            childBuilder
        }
    }

    /**
     * Subclasses build their own Litho component for the given model.
     */
    abstract fun onCreateComponent(model: HKModel): Component?

    open fun bindAttributesInLitho(builder: Component.Builder<*>) {
        // Percentages and pixels do not mix across edges. When marginPercent is non-zero, every
        // edge gets a percentage and an unset edge takes marginPercent; otherwise every edge gets
        // pixels. Example: margin="4%" with marginTop="10%" gives 4, 10, 4, 4 for left, top,
        // right, bottom, while marginLeft="10%" alone takes the pixel branch with left set to
        // margin.
        if (marginPercent != 0f) {
            val tempMarginLeft = if (marginLeftPercent != 0f) marginLeftPercent else marginPercent
            val tempMarginTop = if (marginTopPercent != 0f) marginTopPercent else marginPercent
            val tempMarginRight = if (marginRightPercent != 0f) marginRightPercent else marginPercent
            val tempMarginBottom = if (marginBottomPercent != 0f) marginBottomPercent else marginPercent
            builder.marginPercent(YogaEdge.LEFT, tempMarginLeft)
            builder.marginPercent(YogaEdge.TOP, tempMarginTop)
            builder.marginPercent(YogaEdge.RIGHT, tempMarginRight)
            builder.marginPercent(YogaEdge.BOTTOM, tempMarginBottom)
        } else {
            // Zero means unset for an edge, so an edge margin of 0 cannot override a non-zero
            // shorthand.
            val tempMarginLeft = if (marginLeft != 0) marginLeft else margin
            val tempMarginTop = if (marginTop != 0) marginTop else margin
            val tempMarginRight = if (marginRight != 0) marginRight else margin
            val tempMarginBottom = if (marginBottom != 0) marginBottom else margin
            builder.marginPx(YogaEdge.LEFT, tempMarginLeft)
            builder.marginPx(YogaEdge.TOP, tempMarginTop)
            builder.marginPx(YogaEdge.RIGHT, tempMarginRight)
            builder.marginPx(YogaEdge.BOTTOM, tempMarginBottom)
        }

        // Padding uses the same shorthand and fallback rules as margin.
        if (paddingPercent != 0f) {
            val tempPaddingLeft = if (paddingLeftPercent != 0f) paddingLeftPercent else paddingPercent
            val tempPaddingTop = if (paddingTopPercent != 0f) paddingTopPercent else paddingPercent
            val tempPaddingRight = if (paddingRightPercent != 0f) paddingRightPercent else paddingPercent
            val tempPaddingBottom = if (paddingBottomPercent != 0f) paddingBottomPercent else paddingPercent
            builder.paddingPercent(YogaEdge.LEFT, tempPaddingLeft)
            builder.paddingPercent(YogaEdge.TOP, tempPaddingTop)
            builder.paddingPercent(YogaEdge.RIGHT, tempPaddingRight)
            builder.paddingPercent(YogaEdge.BOTTOM, tempPaddingBottom)
        } else {
            val tempPaddingLeft = if (paddingLeft != 0) paddingLeft else padding
            val tempPaddingTop = if (paddingTop != 0) paddingTop else padding
            val tempPaddingRight = if (paddingRight != 0) paddingRight else padding
            val tempPaddingBottom = if (paddingBottom != 0) paddingBottom else padding
            builder.paddingPx(YogaEdge.LEFT, tempPaddingLeft)
            builder.paddingPx(YogaEdge.TOP, tempPaddingTop)
            builder.paddingPx(YogaEdge.RIGHT, tempPaddingRight)
            builder.paddingPx(YogaEdge.BOTTOM, tempPaddingBottom)
        }

        // Zero values are skipped and leave the builder's defaults in place.
        if (flexGrow != 0f) {
            builder.flexGrow(flexGrow)
        }
        if (flexShrink != 0f) {
            builder.flexShrink(flexShrink)
        }
        // flexBasis and flexBasisPercent can both be applied; when both are non-zero, the
        // percentage is set after the pixel value.
        if (flexBasis != 0f) {
            builder.flexBasisPx(flexBasis.toInt())
        }
        if (flexBasisPercent != 0f) {
            builder.flexBasisPercent(flexBasisPercent)
        }
        // Width always gets a value: the percentage when it is non-zero, otherwise width in
        // pixels, which is WRAP_CONTENT when the attribute was absent or a percentage.
        if (widthPercent != 0f) {
            builder.widthPercent(widthPercent)
        } else {
            builder.widthPx(width)
        }
        if (heightPercent != 0f) {
            builder.heightPercent(heightPercent)
        } else {
            builder.heightPx(height)
        }
        // A positive pixel limit wins over a percentage. A value of 0 or WRAP_CONTENT falls back
        // to the percentage, and no call is made when both are unset.
        if (minWidth > 0) {
            builder.minWidthPx(minWidth)
        } else {
            if (minWidthPercent != 0f) {
                builder.minWidthPercent(minWidthPercent)
            }
        }
        if (minHeight > 0) {
            builder.minHeightPx(minHeight)
        } else {
            if (minHeightPercent != 0f) {
                builder.minHeightPercent(minHeightPercent)
            }
        }
        if (maxHeight > 0) {
            builder.maxHeightPx(maxHeight)
        } else {
            if (maxHeightPercent != 0f) {
                builder.maxHeightPercent(maxHeightPercent)
            }
        }
        if (maxWidth > 0) {
            builder.maxWidthPx(maxWidth)
        } else {
            if (maxWidthPercent != 0f) {
                builder.maxWidthPercent(maxWidthPercent)
            }
        }

        // Strings outside these five match no branch and leave alignSelf unset on the builder.
        if (alignSelf != null) {
            when (alignSelf) {
                "flex-start" -> builder.alignSelf(YogaAlign.FLEX_START)
                "center" -> builder.alignSelf(YogaAlign.CENTER)
                "flex-end" -> builder.alignSelf(YogaAlign.FLEX_END)
                "stretch" -> builder.alignSelf(YogaAlign.STRETCH)
                "baseline" -> builder.alignSelf(YogaAlign.BASELINE)
            }
        }

        if (positionType != null) {
            when (positionType) {
                "absolute" -> builder.positionType(YogaPositionType.ABSOLUTE)
                "relative" -> builder.positionType(YogaPositionType.RELATIVE)
            }
        }

        // The percentage takes priority when it is 0 or more, so "0%" is applied as a zero offset,
        // while the -1 default skips the edge. A pixel offset is truncated to Int.
        if (positionLeftPercent >= 0) {
            builder.positionPercent(YogaEdge.LEFT, positionLeftPercent)
        } else {
            if (positionLeft >= 0) builder.positionPx(YogaEdge.LEFT, positionLeft.toInt())
        }

        if (positionTopPercent >= 0) {
            builder.positionPercent(YogaEdge.TOP, positionTopPercent)
        } else {
            if (positionTop >= 0) builder.positionPx(YogaEdge.TOP, positionTop.toInt())
        }

        if (positionRightPercent >= 0) {
            builder.positionPercent(YogaEdge.RIGHT, positionRightPercent)
        } else {
            if (positionRight >= 0) builder.positionPx(YogaEdge.RIGHT, positionRight.toInt())
        }

        if (positionBottomPercent >= 0) {
            builder.positionPercent(YogaEdge.BOTTOM, positionBottomPercent)
        } else {
            if (positionBottom >= 0) builder.positionPx(YogaEdge.BOTTOM, positionBottom.toInt())
        }

        if (aspectRatio != 0f) {
            builder.aspectRatio(aspectRatio)
        }

        // Border.create reads c, which must be set by this point. The builder receives a border on
        // every call, even when no width, color or radius was given.
        val borderBuilder = Border.create(c)
        if (borderWidth != 0) {
            borderBuilder.widthPx(YogaEdge.ALL, borderWidth)
        }
        // A color is applied only for a non-empty string that StringUtils.isColor accepts, so
        // Color.parseColor, which throws on unknown input, only sees accepted strings.
        if (borderColor?.isEmpty() == false && StringUtils.isColor(borderColor)) {
            borderBuilder.color(YogaEdge.ALL, Color.parseColor(borderColor))
        }
        // A per-corner radius of 0 falls back to radius. For example, radius=8 with radiusLT=16
        // gives 16 at index 0 and 8 at indices 1, 2 and 3.
        val tempRadiusLB = if (radiusLB != 0) radiusLB else radius
        val tempRadiusRB = if (radiusRB != 0) radiusRB else radius
        val tempRadiusLT = if (radiusLT != 0) radiusLT else radius
        val tempRadiusRT = if (radiusRT != 0) radiusRT else radius
        // corner indices: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom
        if (tempRadiusLB != 0) {
            borderBuilder.radiusPx(3, tempRadiusLB)
        }
        if (tempRadiusRB != 0) {
            borderBuilder.radiusPx(2, tempRadiusRB)
        }
        if (tempRadiusLT != 0) {
            borderBuilder.radiusPx(0, tempRadiusLT)
        }
        if (tempRadiusRT != 0) {
            borderBuilder.radiusPx(1, tempRadiusRT)
        }
        builder.border(borderBuilder.build())
    }

    /**
     * Returns the map filled in init and creates the lazy map on the first call.
     */
    private fun getMapGravity(): MutableMap<String, Int> {
        return mapGravityLazy
    }

    @CallSuper
    open fun onAttributesBind(attrs: Map<String, String?>, model: HKModel?) {
        // visibleOn is an EL expression. Its resolved value sets visible now and, through the
        // listener below, again on each data change reported for that key.
        val visibleOn = attrs["visibleOn"]
        val v = (if (visibleOn != null) ELUtils.getStringValueFromEL(visibleOn, hkContext, model) else null) ?: "1"
        SafeNumberUtils.toInt(v, 1)
        // Without visibleOn, visible is 1. With it, the resolved string goes through
        // processVisibleState, and a null result counts as "1".
        visible = if (visibleOn != null) {
            val visibleOnValue: String? = ELUtils.getStringValueFromEL(visibleOn, hkContext, model)
            processVisibleState(visibleOnValue ?: "1")
        } else {
            1
        }
        if (visibleOn != null) {
            // A new listener is added on every call that has visibleOn. It updates only visible,
            // and only while component is non-null, so changes that arrive before the component
            // exists are not applied.
            hkContext.addListener(object : DataPool2.DataChangeListener {
                override fun onDataChanged(key: String) {
                    if (component != null) {
                        val str: String? = ELUtils.getStringValueFromEL(visibleOn, hkContext, model)
                        visible = processVisibleState(str ?: "1")
                    }
                }

                // The key is the raw visibleOn expression, not its resolved value; visibleOn was
                // checked to be non-null above.
                override fun getKey(): String {
                    return attrs["visibleOn"]!!
                }

            })
        }
        // background stores the resolved value in any form, but only a non-empty value not
        // starting with "http" is looked up here, as a drawable resource name in the app's own
        // package.
        val newBg = ELUtils.getStringValueFromEL(attrs["background"], hkContext, model)
        background = newBg
        if (!StringUtils.isEmpty(newBg)) {
            if (!newBg!!.startsWith("http")) {
                val context = hkContext.context
                val resources = context?.resources
                var resId: Int? = null
                if (context != null && resources != null) {
                    // getIdentifier returns 0 when no drawable of that name exists, and in that
                    // case a null background is set below.
                    resId = resources.getIdentifier(newBg, "drawable", context.packageName)
                }
                // The resource background is applied only when component already exists and has
                // commonProps.
                if (component != null) {
                    val commonProps = (component as Component).commonProps
                    if (commonProps != null) {
                        var drawable: Drawable? = null
                        if (context != null && resources != null && resId != 0) {
                            drawable = resources.getDrawable(resId!!)
                        }
                        commonProps.background(drawable)
                    }
                }
            }
        }
        backgroundColor = ELUtils.getStringValueFromEL(attrs["backgroundColor"], hkContext, model)
        gradientColor = ELUtils.getStringValueFromEL(attrs["gradientColor"], hkContext, model)
        gradientOrientation = ELUtils.getStringValueFromEL(attrs["gradientOrientation"], hkContext, model)
        // Starts as a single zero entry, but gradientColorLength stays 0 when gradientColor is
        // null, so no gradient is built in that case.
        var gradientColors = intArrayOf(0)
        val gradientColorArr = gradientColor?.split("\\-".toRegex())?.toTypedArray()
        var gradientColorLength = 0

        // Splits on "-" and parses colors until the first entry that StringUtils.isColor rejects,
        // then trims the array to the parsed count. Example: "#FF0000-#0000FF" gives 2 colors,
        // while "#FF0000-x-#0000FF" stops at "x" and gives 1.
        if (gradientColorArr != null) {
            gradientColors = IntArray(gradientColorArr.size)
            for (i in gradientColorArr.indices) {
                val color = gradientColorArr[i]
                if (!StringUtils.isColor(color)) {
                    break
                }
                gradientColors[i] = Color.parseColor(color)
                gradientColorLength++
            }
            gradientColors = gradientColors.copyOf(gradientColorLength)
        }
        // radii holds x and y pairs per corner in GradientDrawable order: top-left, top-right,
        // bottom-right, bottom-left. Example: radius=8 with radiusRB=20 gives 8, 8, 8, 8, 20, 20,
        // 8, 8.
        val defaultRadius = radius.toFloat()
        val radii = floatArrayOf(defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius)
        if (radiusLT != 0) {
            radii[0] = radiusLT.toFloat()
            radii[1] = radiusLT.toFloat()
        }
        if (radiusRT != 0) {
            radii[2] = radiusRT.toFloat()
            radii[3] = radiusRT.toFloat()
        }
        if (radiusRB != 0) {
            radii[4] = radiusRB.toFloat()
            radii[5] = radiusRB.toFloat()
        }
        if (radiusLB != 0) {
            radii[6] = radiusLB.toFloat()
            radii[7] = radiusLB.toFloat()
        }
        // A gradient with at least two colors comes first, then a backgroundColor that is a valid
        // color, then transparent. A non-empty backgroundColor that isColor rejects sets no
        // background at all. All three branches target builder, so a null builder skips them.
        if (gradientColorLength >= 2) {
            val drawable = ComparableGradientDrawable()
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            drawable.setUseLevel(false)
            // Any orientation other than "horizontal", including null, gives top-to-bottom.
            if ("horizontal" == gradientOrientation) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            } else {
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }
            drawable.setCornerRadii(radii)
            drawable.setColors(gradientColors)
            builder?.background(drawable)
        } else if (!StringUtils.isEmpty(backgroundColor)) {
            if (StringUtils.isColor(backgroundColor)) {
                val paintDrawable = PaintDrawable(Color.parseColor(backgroundColor))
                paintDrawable.setCornerRadii(radii)
                builder?.background(paintDrawable)
            }
        } else {
            builder?.background(ColorDrawable(Color.TRANSPARENT))
        }
        // An empty or missing gravity leaves the previous gravity in place.
        val newGravity = ELUtils.getStringValueFromEL(attrs["gravity"], hkContext, model)
        if (!StringUtils.isEmpty(newGravity)) {
            gravity = convertGravity(newGravity)
        }
    }

    /**
     * Maps the resolved string to 1, 0 or -1, using 1 as the default passed to
     * SafeNumberUtils.toInt. Example: "0" gives 0, "-1" gives -1, "2" gives 1 and an empty string
     * gives 1.
     */
    private fun processVisibleState(visible: String?): Int {
        if (visible.isNullOrEmpty()) {
            return 1
        }
        var newVisibility = SafeNumberUtils.toInt(visible, 1)
        newVisibility = if (newVisibility == 0) {
            0
        } else if (newVisibility == -1) {
            -1
        } else {
            1
        }
        return newVisibility
    }

    /**
     * ORs the Gravity flags of each "|"-separated name and skips names missing from the map.
     * Example: "left|center_vertical" gives Gravity.LEFT or Gravity.CENTER_VERTICAL, while
     * "middle" gives 0. Names are matched exactly, with no trimming of spaces.
     */
    private fun convertGravity(gravity: String?): Int {
        if (gravity == null) {
            return 0
        }
        val splits = gravity.split("\\|".toRegex()).toTypedArray()
        var value = 0
        for (split in splits) {
            val nativeGravity = getMapGravity()[split]
            nativeGravity?.also {
                value = value or it
            }
        }
        return value
    }

    /**
     * Returns the stored component, which stays null until it is assigned.
     */
    open fun getNativeView(): Component? {
        return component
    }
}
