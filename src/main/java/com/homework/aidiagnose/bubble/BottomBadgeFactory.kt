/*
 * Loads the bottom badge drawable scaled to the shared bubbleWidth by bubbleHeight. It is passed
 * to lazy, so the bitmap, or null, is loaded once on first use.
 */
package com.homework.aidiagnose.bubble

import android.graphics.Bitmap

import welnerix.support.BitmapLoader
import com.homework.aidiagnose.R

internal class BottomBadgeFactory(
    private val owner: WelneRixBubbleDrawHelper
) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return BitmapLoader.loadScaledBitmap(
            owner.mContext,
            R.drawable.homework_diagnose_scan_bubble_bottom_icon,
            WelneRixBubbleDrawHelper.bubbleWidth.toInt(),
            WelneRixBubbleDrawHelper.bubbleHeight.toInt()
        )
    }
}
