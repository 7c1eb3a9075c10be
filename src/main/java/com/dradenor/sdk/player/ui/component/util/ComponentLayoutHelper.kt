/*
 * Computes the left and right margin that centers a video horizontally in a landscape screen, and
 * provides helpers that change the margins on one axis only. getBaseVideoSizeMarginH returns a
 * computed margin only when the activity requests a landscape orientation and the screen's aspect
 * ratio is wider than the video's. Every other case, including invalid input, yields null inside
 * run and falls back to 16. The margin helpers keep the margins on the other axis and request a
 * new layout.
 */
package com.dradenor.sdk.player.ui.component.util

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils

object ComponentLayoutHelper {

    /**
     * 计算视频渲染尺寸 两侧距离屏幕边缘的距离
     * @param videoSize 视频的宽和高
     * @param hasCutout 是否有凹槽
     * @return 视频距离屏幕两侧的距离
     */
    @JvmStatic
    fun getBaseVideoSizeMarginH(context: Context, videoSize: IntArray, hasCutout: Boolean): Int =
        run {
            // The array must hold exactly a nonzero width and height, otherwise the result falls
            // back to 16.
            if (videoSize.size != 2 || videoSize[0] == 0 || videoSize[1] == 0) return@run null
            val activity = PlayerUtils.scanForActivity(context) ?: return@run null
            val screenPixelHeight = PlayerScreenUtil.getAvailableScreenHeight(activity)
            if (screenPixelHeight == 0) return@run null
            // Only requested landscape orientations compute a margin. Portrait, unspecified and
            // sensor-driven orientations fall back to 16.
            when (activity.requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> {
                    val screenPixelWidth = PlayerScreenUtil.getAvailableScreenWidth(activity)
                    // For a 2400x1080 screen and a 1920x1080 video, 2.22 > 1.78, so the video
                    // scaled to screen height is 1920 wide and the margin is (2400 - 1920) / 2 =
                    // 240.
                    if ((screenPixelWidth.toFloat() / screenPixelHeight) > (videoSize[0].toFloat() / videoSize[1])) {
                        ((screenPixelHeight * videoSize[0] * 1f / videoSize[1]).run {
                            screenPixelWidth - (this + 0.5).toInt()
                        } / 2f + 0.5f).toInt()
                    } else {
                        // When the screen is no wider in aspect than the video, the video already
                        // fills the width, so the result falls back to 16.
                        null
                    }
                }

                else -> null
            }
        } ?: 16

    @JvmStatic
    fun setMarginHorizontal(view: View?, start: Int, end: Int) {
        view ?: return
        // The layout params must be MarginLayoutParams. Any other type makes this cast throw.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(start, lp.topMargin, end, lp.bottomMargin)
        view.requestLayout()
    }

    @JvmStatic
    fun setMarginVertical(view: View?, top: Int, bottom: Int) {
        view ?: return
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Left and right margins are passed as they are, so only top and bottom change.
        lp.setMargins(lp.leftMargin, top, lp.rightMargin, bottom)
        view.requestLayout()
    }
}
