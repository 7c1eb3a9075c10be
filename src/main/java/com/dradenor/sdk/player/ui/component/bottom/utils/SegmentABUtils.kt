/*
 * Reads one A/B test key, with "0" as its default, and turns the value into two bottom-bar display
 * switches.
 */
package com.dradenor.sdk.player.ui.component.bottom.utils

import com.dradenor.sdk.player.ui.router.PlayerRouterUtils

import kotlin.jvm.JvmStatic

object SegmentABUtils {

    @JvmStatic
    fun isShowBottomSeekBarContainer(): Boolean {
        // Only "6" hides the container; any other value, including the default "0", shows it.
        return PlayerRouterUtils.getAbTestData("VIP_VideoChapterUI_260120", "0") != "6"
    }

    @JvmStatic
    fun isShowKeyPointControl(): Boolean {
        // Key points show only for "1", "2" or "5", so the default "0" hides them.
        return PlayerRouterUtils.getAbTestData("VIP_VideoChapterUI_260120", "0").let {
            it == "1" || it == "2" || it == "5"
        }
    }
}
