/*
 * Builds a spannable copy of a string in which the first occurrence of each given substring gets a
 * foreground color and, when supplied, a click handler, then sets it on a TextView configured so
 * those spans respond to taps.
 */
package com.brivolix.framework.utlis

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextSpanUtil {

    @JvmStatic
    fun highLightClickText(textView: TextView?, originText: String, vararg spanUnits: SpanUnit?) {
        // Returns without touching the view for a null view or empty text; null units and units
        // with null or empty target text are skipped.
        if (textView == null || originText.isEmpty()) {
            return
        }

        val ssb = SpannableStringBuilder(originText)
        spanUnits
            .forEach { spanUnit ->
                spanUnit
                    ?.run {
                        val targetText = this.targetText
                        if (targetText.isNullOrEmpty()) {
                            return@run
                        }
                        // Only the first match is styled; for example, target "ab" in "xabab"
                        // gives start 1 and end 3, covering characters 1 and 2 only.
                        val start = originText.indexOf(targetText)
                        // target text not contained in the origin text
                        if (start < 0) {
                            return@run
                        }
                        val end = start + targetText.length
                        ssb.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        clickableSpan ?: return@run
                        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
            .run {
                textView.run {
                    setText(ssb)
                    // LinkMovementMethod routes taps to the ClickableSpans; the transparent
                    // highlight hides the pressed-selection color.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            }


    }
}
