/*
 * Shows a search bar with an edit field, a clear icon, a camera icon, a close-page button and a
 * search button, and sends their events to two callbacks that are set after construction. The
 * layout is inflated in init, and every view lookup depends on that having happened first. All
 * clicks go to one handler that chooses an action by view id. Each text change swaps the camera
 * icon for the clear icon, sets the search button's color and then reports the new text. A search
 * can start from the keyboard action or the search button, and each gives the search callback a
 * different flag.
 */
package com.baidu.homework.index.indexsearch.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.core.parser.StatTextHelper

import com.baidu.homework.R
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.dradenor.parent.stat.log
import com.dradenor.permission.CallBack

import app.stat2.StatisticsLogger

class IndexSearchTopView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): IndexSearchBaseTopView(context, attrs, defStyle) {

    /**
     * Each view is found lazily by id on first use, so these lookups succeed only once init has
     * inflated the layout into this view.
     */
    private val wrapperViewLazy = lazy { findViewById<LinearLayout>(R.id.search_edit_wrapper_view) }
    private val wrapperViewLayout by wrapperViewLazy
    private val editTextLazy = lazy { findViewById<EditText>(R.id.index_search_edit_text) }
    private val editText by editTextLazy
    private val searchButtonLazy = lazy { findViewById<TextView>(R.id.index_search_go_search) }
    private val searchButton by searchButtonLazy

    /**
     * Gets true from the keyboard search action and false from the search button. While it is
     * null, both search triggers do nothing.
     */
    private var searchListener: CallBack<in Boolean>? = null
    private var contentChangeListener: CallBack<String>? = null

    override fun setEditTextContentChangeListener(callback: CallBack<String>) {
        contentChangeListener = callback
    }

    override fun setGoSearchListener(callback: CallBack<in Boolean>) {
        searchListener = callback
    }

    override fun setHintText(hint: String) {
        editText.hint = hint
        // Any hint sets the button to the active color, even when the field is empty.
        searchButton.setTextColor(Color.parseColor("#141414"))
    }

    override fun setText(text: String) {
        editText.setText(text)
    }

    override val currentContent: String
        get() = editText.text.toString()

    override val hint: CharSequence
        get() = editText.hint

    override val wrapperView: View
        get() = wrapperViewLayout

    init {
        // Attaches the inflated layout to this view. Every findViewById call in this class relies
        // on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_index_search_top_widget, this, true)
        val closeIcon = findViewById<ImageButton>(R.id.index_search_close_icon).apply {
            setOnClickListener(this@IndexSearchTopView)
        }
        val cameraSearchIcon = findViewById<ImageView>(R.id.index_search_camera_icon).apply {
            setOnClickListener(this@IndexSearchTopView)
        }

        editText.setOnClickListener(this@IndexSearchTopView)
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search IME action is consumed. Other actions return false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchListener?.call(true)
                    return true
                }
                return false
            }
        })
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher also fires for text set in code, such as setText or the clear icon,
                // so the icons stay in sync with every change.
                val changeText = editText.text.toString()
                if (changeText.isNotEmpty()) {
                    cameraSearchIcon.visibility = View.GONE
                    closeIcon.visibility = View.VISIBLE
                    searchButton.setTextColor(Color.parseColor("#141414"))
                } else {
                    cameraSearchIcon.visibility = View.VISIBLE
                    closeIcon.visibility = View.GONE
                    // 输入为空且仍是默认提示文案时，搜索按钮置灰
                    if (!"请输入搜索内容".equals(hint)) {
                        // The hint is read from the edit field through the class property. When it
                        // differs from the default prompt, an empty field keeps the button in the
                        // active color.
                        searchButton.setTextColor(Color.parseColor("#141414"))
                    } else {
                        searchButton.setTextColor(Color.parseColor("#9DA0A3"))
                    }
                }
                // The listener is called only after the icons and colors are updated, and it
                // receives an empty string when the field is cleared.
                contentChangeListener?.call(changeText)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<ImageButton>(R.id.index_search_close_page).setOnClickListener(this)
        searchButton.setOnClickListener(this)
    }

    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.index_search_close_icon -> {
                // Clearing the field triggers the TextWatcher, which shows the camera icon again
                // and tells the content listener about the empty text.
                editText.setText("")
            }
            R.id.index_search_edit_text -> {
                StatisticsLogger.logEvent(
                    "E85_001",
                    "grade",
                    StatTextHelper.b()
                )
            }
            R.id.index_search_camera_icon -> {
                log("DLF_020")
                val context = context
                // Opening the scheme needs an Activity. With any other context, the click is only
                // logged.
                if (context is Activity) {
                    SchemeIntentUtils.startSchemeActivity(context, "app://homework/cameraSearch/home")
                }
            }

            R.id.index_search_go_search -> {
                // The false flag separates a button tap from the keyboard action, which passes
                // true.
                searchListener?.call(false)
            }

            R.id.index_search_close_page -> {
                log("DLF_012")
                // Only an Activity context can be finished, so with any other context this button
                // just logs the event.
                if (context is Activity) {
                    val context = context as Activity
                    context.finish()
                }
            }
        }
    }
}
