/*
 * Reacts to a sentence index. Negative values are ignored; any other value stops auto play,
 * refreshes the view state, loads sentences from that index and redraws the image.
 */
package reading.guide

import app.stat2.StatisticsLogger
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.dradenor.base.Callback

class ReadingIndexCallback(val activity: TranslateReadingNewUIActivity) : Callback<Any?> {
    override fun onResult(o: Any?) {
        val preIndex = o as Int
        if (preIndex >= 0) {
            activity.autoPlay = false
            activity.updateViewState()
            activity.loadSentences(preIndex)
            activity.touchImageView?.invalidate()
            if (activity.isBookRead) {
                // This event is logged only in book reading mode.
                StatisticsLogger.logEvent("HBD_002")
            }
        }
    }
}
