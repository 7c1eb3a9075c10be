/*
 * Gives a view a rounded MaterialShapeDrawable background that paints its own shadow, and stops
 * the view's direct parent from clipping that shadow.
 */
@file:JvmName("ShadowBackgroundUtils")

package com.baidu.homework.activity.search.newsearchv3.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.base.AppContext
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.display2.DisplayUtils

/**
 * 给 View 设置圆角 + 阴影背景
 */
@SuppressLint("RestrictedApi")
fun View.applyRoundedShadow(
    context: Context,
    cornerRadius: Float = DisplayUtils.dpToPx(AppContext.context, 12f).toFloat(),
    elevation: Float = DisplayUtils.dpToPx(AppContext.context, 8f).toFloat(),
    shadowColor: Int = Color.GRAY,
    strokeEnabled: Boolean = false,
    shadowRadius: Float = DisplayUtils.dpToPx(AppContext.context, 2f).toFloat(),
    shadowAlpha: Int = Color.GRAY,
    fillColor: Int = Color.WHITE
) {
    // The default sizes are converted from dp with AppContext.context, not with the context
    // argument.
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
        .build()

    val shadowDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        this.fillColor = ColorStateList.valueOf(fillColor)
        // ALWAYS makes the drawable paint the shadow itself instead of relying on the platform's
        // elevation shadow, so the elevation and shadow color set below take effect.
        setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        initializeElevationOverlay(context)
        setElevation(elevation)
        setShadowColor(shadowColor)
    }

    // 允许阴影扩展到父布局（持久化）
    val parent = this.parent
    if (parent is ViewGroup) {
        // Only the direct parent is changed. A view that is not yet attached has no parent, so its
        // shadow may still be clipped.
        parent.clipChildren = false // 只影响这个 parent，不破坏全局
    }
    background = shadowDrawable
}
