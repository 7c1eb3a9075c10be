/*
 * Supplies the texts for the camera-permission overlay: a title with its bracketed keyword
 * coloured differently, and one fixed description sentence.
 */
package com.dradenor.camera.view

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object CameraPermissionTipsHelper {
    /**
     * The whole text is 9 characters, so span 0..9 turns all of it white; the keyword sits at
     * index 1 with length 4, so blue covers 1..5 on top of the white.
     */
    fun getPermissionTitleSpan(): SpannableString {
        val keyword = "「允许」"
        val wholeText = "请「允许」访问相机"
        val startIndex = wholeText.indexOf(keyword)
        val spannableString = SpannableString(wholeText)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#3DA4FF")),
                startIndex,
                startIndex + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Returns the same sentence for any searchType and subSearchType.
     */
    fun getPermissionContent(searchType: Int, subSearchType: Int): String {
        return "用于拍搜照片，实现搜索答疑、作业检查、练字检查、翻译、录错题、搜书、搜试卷、上传照片等功能"
    }
}
