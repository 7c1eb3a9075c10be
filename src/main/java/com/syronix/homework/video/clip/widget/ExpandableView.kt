/*
 * Holds one ExpandableTextView that setData fills with the title, the text and a clickable "#name"
 * for each topic. A tap on the text switches between two ellipsized lines and no line limit, then
 * reports the new state to the expandable listener. Topic spans call the topic listener.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.syronix.homework.video.clip.bean.TopicListItem
import com.syronix.homework.video.clip.bean.VideoBean

/**
 * The title and text of a clip, cut to two lines until tapped; its topics are links.
 */
class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnExpandableClickListener {
        fun onExpandableClick(isExpand: Boolean)
    }

    /**
     * Created here and never null; the nullable type only makes callers go through safe calls.
     */
    val textView: ExpandableTextView? = ExpandableTextView(context)

    private var expanded = false
    private var expandableClickListener: OnExpandableClickListener? = null
    private var topicClickListener: ((TopicListItem) -> Unit)? = null

    init {
        textView?.let { tv ->
            tv.setTextColor(Color.WHITE)
            tv.maxLines = COLLAPSED_LINES
            tv.ellipsize = TextUtils.TruncateAt.END
            // Needed so that taps reach the topics' ClickableSpans.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.setOnClickListener {
                if (expanded) shrink() else expand()
                expandableClickListener?.onExpandableClick(expanded)
            }
            addView(tv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setData(bean: VideoBean) {
        val tv = textView ?: return
        val text = SpannableStringBuilder()
        // A title gets its own line. With an empty title the text starts on the first line.
        if (bean.title.isNotEmpty()) text.append(bean.title).append('\n')
        text.append(bean.content)
        bean.topicList?.forEach { topic ->
            val start = text.length
            text.append(" #").append(topic.name)
            // The span starts one character after the space, so only "#name" is clickable. For
            // example, content "hi" and topic "math" give "hi #math", and the span covers indices
            // 3 to 8.
            text.setSpan(TopicSpan(topic), start + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The topic list is handed to the text view as given, null included.
        tv.setTopics(bean.topicList)
        tv.text = text
    }

    fun setOnExpandableClickListener(listener: OnExpandableClickListener?) {
        expandableClickListener = listener
    }

    fun setTopicClickListener(listener: (TopicListItem) -> Unit) {
        topicClickListener = listener
    }

    fun isExpand(): Boolean = expanded

    /**
     * Sets only the line limit; only a tap, not a direct call, notifies the expandable listener.
     */
    fun expand() {
        expanded = true
        textView?.maxLines = Int.MAX_VALUE
    }

    fun shrink() {
        expanded = false
        textView?.maxLines = COLLAPSED_LINES
    }

    private inner class TopicSpan(private val topic: TopicListItem) : ClickableSpan() {
        override fun onClick(widget: View) {
            topicClickListener?.invoke(topic)
        }

        /**
         * The base style is not applied, so link text stays white and bold with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.WHITE
            ds.isFakeBoldText = true
        }
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }
}
