package com.homework.translate.word

import android.graphics.RectF
import com.homework.translate.widget.TranslateTouchImageView

/**
 * The word page's zoom listener, under the name the page gives it: a zoom moves the words away from
 * the open word card, so the card closes and the selected bubbles clear, as when the card is closed.
 */
class PasswordTextWatcher(private val activity: TranslateWordActivity) : TranslateTouchImageView.ScaleChangedListener {
    override fun onScaleChanged(zoomIn: Boolean, rect: RectF?) = closeWordDetail()

    override fun onScaleChanged(rect: RectF?) = closeWordDetail()

    private fun closeWordDetail() {
        activity.wordDetailView?.dismissTranslate(false)
        activity.decorContainer?.cleanAllBubble()
    }
}
