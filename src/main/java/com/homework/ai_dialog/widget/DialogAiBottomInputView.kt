/*
 * Builds the bottom input bar of the AI dialog: the constructor inflates its layout and gives the
 * input container a white rounded background that draws its own gray shadow. The drawable paints
 * that shadow outside the container's bounds, so the container's parent is told not to clip its
 * children. Touch interception is left to RelativeLayout unless PatchProxy supplies a result.
 */
package com.homework.ai_dialog.widget

import com.homework.ai_dialog.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import com.baidu.homework.base.AppContext
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils

class DialogAiBottomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(
    context,
    attrs
) {

    var isIntercept: Boolean = false

    init {
        inflate(context, R.layout.widget_ai_bottom_input_view, this)

        val inputContainer = findViewById<View>(R.id.rl_inputContainer)
        // The dp sizes are converted once through DisplayUtils with the application context, not
        // the view's own context.
        val cornerRadius = DisplayUtils.dpToPx(AppContext.context, 16f) // 圆角大小
        val elevationValue = DisplayUtils.dpToPx(AppContext.context, 8f) // 阴影大小
        val shadowOffsetY = DisplayUtils.dpToPx(AppContext.context, 2f) // Y轴
        var bgColor = Color.WHITE
        var shadowColor = Color.GRAY

        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerRadius.toFloat())
            .build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ColorStateList.valueOf(bgColor)
            // ALWAYS makes the drawable render its own shadow on every API level.
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            // Under a theme with elevation overlays enabled, this lets the fill be tinted
            // according to the elevation set on the next line.
            initializeElevationOverlay(context)
            elevation = elevationValue.toFloat()
            setShadowColor(shadowColor)
        }
        val parent: ViewParent? = inputContainer.parent
        if (parent is ViewGroup) {
            // Without this, the part of the shadow lying outside the container would be cut off by
            // the parent.
            parent.clipChildren = false // 禁用裁剪
        }
        inputContainer.background = shapeDrawable


    }


    /**
     * Returns the replacement's answer when PatchProxy reports support; otherwise RelativeLayout's
     * default decides, so children receive touches as they would in a plain RelativeLayout.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(event),
                this,
                changeQuickRedirect,
                false,
                26113,
                arrayOf<Class<*>>(MotionEvent::class.java),
                Boolean::class.javaPrimitiveType
            )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.onInterceptTouchEvent(
            event
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
