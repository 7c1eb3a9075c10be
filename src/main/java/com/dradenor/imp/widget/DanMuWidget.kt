/*
 * Shows a rotating window of bullet-chat texts. setRow builds the row TextViews, and setModels
 * stores a copy of the messages and resets the window to the first one. While the view is
 * attached, a runnable that posts itself again moves the start index on by one. Every change of
 * rows, messages or start index goes through bindRows, the one place that sets the rows' text.
 */
package com.dradenor.imp.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.imp.models.NativeData

/**
 * The bullet chat: row lines, each showing one message of the page's bullet chat; every
 * ROLL_INTERVAL ms the messages move on by one row.
 */
class DanMuWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var models: List<NativeData.BulletChatItem> = emptyList()
    /**
     * Index of the message in the top row; row i shows models[(first + i) % size], so with 3
     * messages, 4 rows and first 2 the rows read messages 2, 0, 1, 2.
     */
    private var first = 0

    private val roll = object : Runnable {
        override fun run() {
            // With no messages the runnable returns without posting itself again, so rolling stops
            // until setModels or a reattach starts it.
            if (models.isEmpty()) return
            first = (first + 1) % models.size
            bindRows()
            postDelayed(this, ROLL_INTERVAL)
        }
    }

    init {
        orientation = VERTICAL
    }

    fun setRow(row: Int) {
        removeAllViews()
        // Zero or a negative count still gives one row.
        repeat(row.coerceAtLeast(1)) {
            addView(TextView(context).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                maxLines = 1
            })
        }
        bindRows()
    }

    fun setModels(list: List<NativeData.BulletChatItem>) {
        // The copy keeps the modulo indices on a list the caller cannot change later.
        models = ArrayList(list)
        first = 0
        bindRows()
        // Only one roll stays queued; without this, each setModels call would add another chain
        // and speed up the rolling.
        removeCallbacks(roll)
        // When detached, onAttachedToWindow starts the rolling instead.
        if (isAttachedToWindow) postDelayed(roll, ROLL_INTERVAL)
    }

    private fun bindRows() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.text = if (models.isEmpty()) "" else models[(first + i) % models.size].text
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(roll)
        if (models.isNotEmpty()) postDelayed(roll, ROLL_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(roll)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ROLL_INTERVAL = 2000L
    }
}
