/*
 * Bottom input container that inflates its layout into itself and gives the inner root a white
 * card background with rounded corners and a gray shadow. Corner radius and elevation are
 * converted from dp when the view is constructed. Child clipping is switched off on the root's
 * parent, so the shadow drawn outside the root's bounds is not cut off.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import com.homework.ai_tab.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class AiBottomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_ai_bottom_view, this)
        val root = findViewById<View>(R.id.ai_bottom_view)

        // 16dp corner radius and 8dp elevation, both converted to pixels and then to float for the
        // shape APIs below.
        val cornerRadius = DisplayUtils.dpToPx(AppContext.application, 16f)
        val elevationRadius = DisplayUtils.dpToPx(AppContext.application, 8f)
        DisplayUtils.dpToPx(AppContext.application, 2f)
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerRadius.toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.fillColor = ColorStateList.valueOf(Color.WHITE)
        // ALWAYS compat mode makes the drawable paint its own shadow instead of relying on
        // platform elevation, so the gray shadow color set below shows on every API level.
        shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        shapeDrawable.initializeElevationOverlay(context)
        shapeDrawable.elevation = elevationRadius.toFloat()
        shapeDrawable.setShadowColor(Color.GRAY)

        // 关键步骤：仅关闭父容器的裁剪（子View的outline生效）
        val parentVg = root.parent as? ViewGroup
        parentVg?.clipChildren = false

        // 设置背景
        root.background = shapeDrawable
    }

    var isIntercept = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(event)
    }
}
