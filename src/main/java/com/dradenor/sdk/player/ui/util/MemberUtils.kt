/*
 * Derives member UI state from a MultipleVideoBean; a null bean always yields false.
 */
package com.dradenor.sdk.player.ui.util

import android.text.TextUtils
import com.dradenor.sdk.player.ui.model.MultipleVideoBean

import kotlin.jvm.JvmStatic

/**
 *C端会员状态模块
 */
object MemberUtils {
    // 右上角 SvipGuideLayout 控制器
    @JvmStatic
    fun isRightTitleSVIPGuideShow(videoBean: MultipleVideoBean?): Boolean {
        if (videoBean == null) return false
        // The guide shows only when both bubble text and URL are non-empty.
        return !TextUtils.isEmpty(videoBean.svipBubble) && !TextUtils.isEmpty(videoBean.svipUrl)
    }

    @JvmStatic
    fun isVIPStatus(videoBean: MultipleVideoBean?): Boolean {
        // Only a value of exactly 1 counts as active.
        return videoBean?.vipStatus == 1
    }

    @JvmStatic
    fun isSVIPStatus(videoBean: MultipleVideoBean?): Boolean {
        return videoBean?.svipStatus == 1
    }
}
