package com.baidu.homework.activity.search.correct

/**
 * Guide placement styles passed to [CorrectGuideImpl.drawGuide]: STYLE_FULL (2) draws the guide
 * below the bubble, as the bubble views pass it when there is room under the bubble (their
 * GUIDE_DOWN); any other value draws it above.
 */
object CutDialogHelper {
    const val STYLE_FULL = 2
}
