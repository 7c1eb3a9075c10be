/*
 * Reacts to a bubble selection, given as an index into the activity's bubbles list.
 */
package com.homework.translate.word

import app.stat2.StatisticsLogger
import com.dradenor.base.Callback

class TranslateBubbleCallback(private val activity: TranslateWordActivity) : Callback<Int>{
   override fun onResult(result: Int?) {
        val bubbleIndex = result as Int
        val bubbles = activity.bubbles
        // A negative index closes the detail view and clears every bubble. An index at or past the
        // list size does nothing.
        if (bubbleIndex < 0){
            activity.wordDetailView?.dismissTranslate(true)
            activity.decorContainer?.cleanAllBubble()
        } else if (bubbleIndex < bubbles.size){
            val term = bubbles[bubbleIndex] as TranslateBubble
            activity.decorContainer?.invalidate()
            // The chosen bubble's details open with the third argument false, and then a
            // statistics event is logged with the result's sid.
            activity.showWordDetail(activity.resultBean?.sid, term, false)

            StatisticsLogger.logEvent("F54_007", 100, "mSid", activity.resultBean?.sid, "serveset", activity.resultBean?.logExt)
        }
    }
}
