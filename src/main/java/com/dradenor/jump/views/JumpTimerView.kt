/*
 * Shows a time through timeToString, clamping negatives to 0 and turning orange below 10. For
 * example, -3 shows timeToString(0) in orange, while 10 stays normal.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import com.dradenor.jump.utils.JumpCommonUtil

class JumpTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JumpTextView(context, attrs, defStyleAttr) {

    fun setTimer (time: Int) {
        setText(JumpCommonUtil.timeToString(if (time >= 0) time else 0))
        if (time < 10) {
            setOrangeBackground()
        } else {
            setNormalBackground()
        }
    }
}
