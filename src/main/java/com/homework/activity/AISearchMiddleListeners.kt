package com.homework.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import app.stat2.StatisticsLogger
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.index.indexsearch.SearchHistoryData
import com.dradenor.keyboardprovider.KeyboardHeightObserver
import com.homework.ai_tab.widget.tag.SearchHistoryTagAdapter
import com.homework.ai_tab.widget.tag.TagFlowLayout

/*
 * The listeners of AISearchMiddleActivity's input bar and history tags.
 */

/** Makes the voice switches clickable; their short clicks are handled by their own listeners. */
class InputViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

/** A short tap on the voice switch goes to typing: the text box takes focus and the keyboard. */
class ToggleShortClickListener(private val activity: AISearchMiddleActivity) : () -> Unit {
    override fun invoke() {
        activity.postInputTaskDelayed()
    }
}

/** A short tap on the press-to-talk button goes to typing as well. */
class VoiceEditShortClickListener(private val activity: AISearchMiddleActivity) : () -> Unit {
    override fun invoke() {
        activity.postInputTaskDelayed()
    }
}

/** Nothing is dropped into the text box. */
class InputDragListener : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent?): Boolean = true
}

/** The keyboard's send key submits the typed text. */
class InputEditorActionListener(private val activity: AISearchMiddleActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        activity.submitInputText()
        return true
    }
}

/** The press-to-talk button shows only while the text box is empty. */
class InputTextWatcher(private val activity: AISearchMiddleActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.refreshVoiceVisibility()
    }
}

/** A press on a talk button starts voice input, so the keyboard goes away. */
class TouchObserver(private val activity: AISearchMiddleActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        ActivityUtils.hideSoftInputFromWindow(activity)
    }
}

/** Keeps the screen's bottom above the keyboard and the history scrolled to its end. */
class KeyboardHeightListener(private val activity: AISearchMiddleActivity) : KeyboardHeightObserver {
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        activity.setBottomMargin(height)
        if (height > 0) activity.postScrollViewTask()
    }
}

/**
 * A history tag submits its words; the "more" tag (isDownData), shown when the tags are cut to two
 * rows, shows them all instead.
 */
class HistoryTagClickListener(
    private val activity: AISearchMiddleActivity,
    private val historyList: List<SearchHistoryData>
) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View, position: Int, parent: TagFlowLayout): Boolean {
        val shown = if (activity.mSearchTagList.isEmpty()) historyList else activity.mSearchTagList
        val item = shown.getOrNull(position) ?: return false
        if (item.isDownData) {
            activity.isHistoryEnabled = false
            activity.mSearchTagList.clear()
            activity.tagFlow.setAdapter(SearchHistoryTagAdapter(activity, ArrayList(historyList)))
            return false
        }
        StatisticsLogger.logEvent("IOM_370", "clickQuery", item.text)
        activity.closeListener?.onResult(0, item.text, 0)
        return false
    }
}
