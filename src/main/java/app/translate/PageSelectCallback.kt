/*
 * Reacts to a page being selected in the book translation screen. A non-negative page moves
 * reading or translation to that block, and a negative page clears the current selection and
 * controls, but only while read-aloud is not playing.
 */
package app.translate

import com.homework.translate.book.TranslateBookResultActivity
import com.dradenor.base.Callback
import app.stat2.StatisticsLogger

class PageSelectCallback(private val activity: TranslateBookResultActivity) : Callback<Int> {
    override fun onResult(page: Int) {
        if (page >= 0) {
            val readingView = activity.readingView
            // Choosing the page that is already being read aloud is ignored, so playback is not
            // restarted.
            if (readingView?.isPlaying() == true && page == activity.currentIndex) {
                return
            }

            // Read-aloud mode also stops auto-reading, shows loading and reloads sentences;
            // translate mode only moves the current block.
            if (activity.isBookRead) {
                StatisticsLogger.logEvent("HBB_002")
                activity.autoReadEnabled = false
                activity.readingView?.loadingView()
                activity.setCurrentBlockForReading(page)
                activity.updateReaderSentences()
            } else {
                StatisticsLogger.logEvent("HB8_002")
                activity.setCurrentBlockForReading(page)
            }
        } else if (activity.readingView?.isPlaying() != true) {
            activity.detailView?.dismissTranslate()
            activity.currentIndex = -1
            activity.selectedText = null
            activity.currentSentences.clear()
            if (activity.isBookRead) {
                // Passing -1 resets the controls to their no-selection state for the active mode.
                activity.initReadControls(-1)
            } else {
                activity.initTranslateControls(-1)
            }
            activity.readingView?.stopReading()
            activity.updateBubbleSelection()
            activity.touchImageView?.invalidate()
        }
    }

}
