/*
 * Builds the parts of a home-page guide overlay. buildHole puts a target view, a centred image
 * pendant and a fixed-size white-text button into one UserGuideView.Hole, calling the private
 * builders in that order. getViewHolderOfType finds an on-screen list item to use as a target.
 * isPlaceWrong lets callers skip the guide when the current screen does not suit it.
 */
package com.baidu.homework.activity.index.dialog.main_page

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.Knowledge2Fragment
import com.baidu.homework.activity.index.IndexActivity
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.parent.widget.SecureImageView

object MainPageGuideUtils {

    /**
     * 获取 RecyclerView 中第一个 viewType 匹配的子 View
     */
    fun getViewHolderOfType(recyclerView: RecyclerView, viewType: Int): View? {
        // Only attached children are scanned, so an item that is scrolled off screen or not yet
        // laid out gives null even if the adapter holds it.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (recyclerView.getChildViewHolder(child).itemViewType == viewType) {
                return child
            }
        }
        return null
    }

    /**
     * 当前不在首页第一个 tab 的可见知识点页面，或其数据加载次数不足两次时返回 true
     */
    fun isPlaceWrong(activity: Activity): Boolean {
        if (activity is IndexActivity && activity.I() == 0) {
            val fg = activity.getSupportFragmentManager()
                .findFragmentByTag(IndexActivity.N(activity.I()))
            if (fg != null && fg is Knowledge2Fragment && fg.isVisible) {
                // A count of 0 or 1 gives true (wrong place); from 2 loads on it gives false.
                return (fg as Knowledge2Fragment).dataLoadTimes < 2
            }
        }
        // Reached for any other activity, another tab, or a missing, different or hidden fragment,
        // so all of these count as wrong.
        return true
    }

    private fun buildTargetView(
        targetView: View,
        type: Int,
        isLeft: Boolean
    ): UserGuideView.Target {
        return UserGuideView.Target(targetView, type, isLeft)
    }

    private fun buildPendant(
        activity: Activity,
        resId: Int,
        resWidthPx: Int,
        resHeightPx: Int,
        marginTop: Int
    ): UserGuideView.Pendant {
        val imageView: ImageView = SecureImageView(activity)
        imageView.setBackgroundResource(resId)
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        val layoutParams =
            FrameLayout.LayoutParams(resWidthPx, resHeightPx, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        imageView.setLayoutParams(layoutParams)
        return UserGuideView.Pendant(imageView, 0, marginTop)
    }

    private fun buildButton(activity: Activity, text: String): UserGuideView.ButtonP {
        val button = Button(activity)
        button.setText(text)
        button.setTextColor(Color.parseColor("#FFFFFF"))
        button.setBackgroundResource(2131233239)
        // The button is 106 by 36 dp, converted to pixels for the current screen.
        button.setLayoutParams(FrameLayout.LayoutParams(
            SafeScreenUtil.dp2px(106f),
            SafeScreenUtil.dp2px(36f)
        ))
        return UserGuideView.ButtonP(button)
    }

    fun buildHole(
        activity: Activity,
        targetViewInfo: TargetViewInfo,
        pendantInfo: PendantInfo,
        buttonText: String = ""
    ): UserGuideView.Hole {
        val target =
            buildTargetView(targetViewInfo.view, targetViewInfo.type, targetViewInfo.isLeft)
        val pendant = buildPendant(
            activity,
            pendantInfo.resId,
            pendantInfo.resWidthPx,
            pendantInfo.resHeightPx,
            pendantInfo.marginTop
        )
        // The button is built even when buttonText keeps its empty default.
        val btn = buildButton(activity, buttonText)
        return UserGuideView.Hole(target, pendant, btn)
    }

    /**
     * Width and height are pixels, passed straight to the image's layout params.
     */
    data class PendantInfo(
        val resId: Int,
        val resWidthPx: Int,
        val resHeightPx: Int,
        val marginTop: Int = 0,
        val isLeft: Boolean,
        val reduceWidth: Int = 0
    )

    /**
     * view, type and isLeft are copied into the Target unchanged, and type defaults to 0.
     */
    data class TargetViewInfo(
        val view: View,
        val type: Int = 0,
        val isLeft: Boolean
    )
}
