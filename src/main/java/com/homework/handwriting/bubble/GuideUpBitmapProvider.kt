/*
 * Lazily decodes the upward guide illustration at 169 by 51 dp through the owner helper's context.
 * It returns whatever decodeResource gives, which may be null.
 */
package com.homework.handwriting.bubble

import android.graphics.Bitmap

import com.baidu.homework.common.utils.BitmapUtils
import com.homework.handwriting.R

import app.display2.DisplayUtils

class GuideUpBitmapProvider(val owner: CorrectBubbleDrawHelper) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return BitmapUtils.decodeResource(
            owner.context,
            R.drawable.imageviewer_bg_patch_illustration_upguide,
            DisplayUtils.dpToPx(169f),
            DisplayUtils.dpToPx(51f)
        )
    }
}
