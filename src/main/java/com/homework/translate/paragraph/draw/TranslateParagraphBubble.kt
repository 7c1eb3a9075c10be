/*
 * Adds a second bounds rectangle, a path and a corner radius starting at zero to BaseBubble.
 */
package com.homework.translate.paragraph.draw

import android.graphics.Path
import android.graphics.RectF
import com.homework.translate.base.BaseBubble

class TranslateParagraphBubble : BaseBubble() {
    val bounds2 = RectF()

    val graphicPath = Path()
    var cornerRadius = 0F
}
