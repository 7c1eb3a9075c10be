/*
 * Fakes a bold face by stroking glyph outlines as well as filling them.
 */
@file:JvmName("FakeBoldUtils")

package anim.interpolator

import android.graphics.Paint
import android.widget.TextView

/**
 * 给TextView设置粗体效果
 */
fun TextView.applyFakeBold() {

    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 1F

}
