/*
 * Assembles the UserGuideView.Hole for one guide step from three parts built in code for the given
 * activity: a wrapper around the target view, a pendant image sized in pixels with a top margin,
 * and a fixed-size confirm button.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.parent.widget.SecureImageView

object GuideViewFactory {

    /**
     * Each call creates fresh image and button views, so every Hole gets its own child views.
     */
    fun buildGuideView(
        activity: IndexActivity,
        targetInfo: TargetViewInfo,
        pendantInfo: PendantInfo,
        buttonText: String
    ): UserGuideView.Hole {
        // type and isLeft pass unchanged from TargetViewInfo into UserGuideView.Target.
        val target = UserGuideView.Target(
            targetInfo.view,
            targetInfo.type,
            targetInfo.isLeft
        )
        val pendant = UserGuideView.Pendant(
            SecureImageView(activity).also {
                // The pendant drawable is set as the background and stretched to the exact pixel
                // size given in PendantInfo.
                it.setBackgroundResource(pendantInfo.resId)
                it.scaleType = ImageView.ScaleType.FIT_XY
                // The gravity passed to the constructor is replaced right after, centring the
                // pendant horizontally.
                it.layoutParams = FrameLayout.LayoutParams(
                    pendantInfo.resWidthPx,
                    pendantInfo.resHeightPx,
                    -2
                ).also { layoutParams ->
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }
            },
            pendantInfo.marginTop
        )
        // The button uses white text on the guide button drawable at a fixed 106 by 36 dp,
        // converted to pixels.
        val buttonPlacement = UserGuideView.ButtonPlacement(
            Button(activity).also {
                it.text = buttonText
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.setBackgroundResource(R.drawable.dialog_new_guide_button_bg)
                it.layoutParams = FrameLayout.LayoutParams(
                    SafeScreenUtil.dp2px(106.0f),
                    SafeScreenUtil.dp2px(36.0f)
                )
            }
        )
        return UserGuideView.Hole(target, pendant, buttonPlacement)
    }

    data class TargetViewInfo(
        val view: View,
        val type: Int,
        val isLeft: Boolean
    )

    /**
     * Width and height are already in pixels; callers convert dp before building this.
     */
    data class PendantInfo(
        val resId: Int,
        val resWidthPx: Int,
        val resHeightPx: Int,
        val marginTop: Int,
        val isLeft: Boolean,
        val reduceWidth: Int = 64,
    )

}
