/*
 * Supplies the 16dp default size, in pixels, for a lazy delegate.
 */
package com.homework.handwriting.bubble

import app.display2.DisplayUtils

object DefaultTextSizeProvider : () -> Int {
    override fun invoke(): Int {
        return DisplayUtils.dpToPx(16f)
    }

}
