package com.homework.translate.word

/**
 * The word card's close button: the card has already removed itself, so the page clears the
 * selected bubbles, as TranslateBubbleCallback does when a tap lands outside every word.
 */
class ActivityCallback(private val activity: TranslateWordActivity) : WordDetailView.OnCloseListener {
    override fun onClose() {
        activity.decorContainer?.cleanAllBubble()
    }
}
