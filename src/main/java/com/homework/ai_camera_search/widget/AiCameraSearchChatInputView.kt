/*
 * Inflates the chat input layout into this RelativeLayout. It then gives rl_chat_input_container a
 * white rounded background with a gray shadow, built from a MaterialShapeDrawable. Sizes are
 * converted from dp with DisplayUtils, using the application context rather than the view's
 * context. Touch interception uses RelativeLayout's default result unless a Robust patch
 * checkpoint supplies its own.
 */
package com.homework.ai_camera_search.widget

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
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.homework.ai_camera_search.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AiCameraSearchChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    var isIntercept = false

    init {
        inflate(context, R.layout.ai_camera_search_chat_input_layout, this)
        val container = this.findViewById<View>(R.id.rl_chat_input_container)
        // Each dp value is converted to pixels and then to Float, because the shape and drawable
        // APIs take Float sizes.
        val cornerRadius = DisplayUtils.dpToPx(AppContext.context, 16f).toFloat()
        val padding = DisplayUtils.dpToPx(AppContext.context, 8f).toFloat()
        val elevation = DisplayUtils.dpToPx(AppContext.context, 2f).toFloat()
        // White rounded card with a shadow drawn even on older API levels
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
            .build()
        // The drawable is built once, here in init. Because it is set as the container's
        // background, later size changes reshape it along with the view.
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.fillColor = ColorStateList.valueOf(Color.WHITE)
        shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        // Lets the drawable apply the theme's elevation overlay to its fill, so the theme can tint
        // the white fill by elevation.
        shapeDrawable.initializeElevationOverlay(context)
        shapeDrawable.elevation = padding
        shapeDrawable.setShadowColor(Color.GRAY)
        // The shadow extends past the bounds, so the parent must not clip it
        val parent = container.getParent()
        // If the container's parent is not a ViewGroup, clipping is left as it is and the shadow
        // may be cut off.
        if (parent is ViewGroup) {
            parent.clipChildren = false
        }
        container.setBackground(shapeDrawable)
    }

    /**
     * When the patch result isSupported, its Boolean decides whether touches are intercepted.
     * Otherwise RelativeLayout's own decision is returned.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 26040,
            arrayOf<Class<*>>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
