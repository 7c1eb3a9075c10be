/*
 * Renders lookup words as tags in a TagFlowLayout and keeps at most one of them visibly selected.
 * The selection lives in each item's isSelected flag. The adapter's selectedPosition mirrors
 * whichever item was last drawn as selected. A click swaps the flags, and notifyDataChanged
 * redraws every tag.
 */
package com.homework.ai_tab.adapter

import com.homework.ai_tab.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.homework.ai_tab.bean.LookupWordsItemData
import com.homework.ai_tab.widget.tag.TagAdapter
import com.homework.ai_tab.widget.tag.TagFlowLayout

/**
 * 查词标签适配器，支持切换选中状态
 */
class LookupWordsTagAdapter(
    private val context: Context, list: List<LookupWordsItemData>?
) : TagAdapter<LookupWordsItemData>(list) {

    /**
     * Changes only in createView, when a flagged item is drawn. It stays 0 if no item is flagged.
     */
    private var selectedPosition = 0

    override fun createView(parent: TagFlowLayout, position: Int, item: LookupWordsItemData?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_word_search_tagadapter, parent, false)

        val wordTv = view.findViewById<TextView>(R.id.word_tv)

        val text = item?.word ?: ""

        wordTv.text = text

        if (item?.isSelected == true) {
            selectedPosition = position
            view.background = ContextCompat.getDrawable(context, R.drawable.aitab_write_type_tag_select_bg)
        } else {
            view.background = ContextCompat.getDrawable(context, R.drawable.aitab_write_type_tag_item_bg)
        }

        view.setOnClickListener {
            // Clicking the selected tag does nothing. For example, with selection 0, clicking tag
            // 2 clears item 0, flags item 2, and the redraw sets selectedPosition to 2.
            if (selectedPosition != position && selectedPosition < count) {
                getItem(selectedPosition).isSelected = false
                getItem(position).isSelected = true
                notifyDataChanged()
            }
        }

        return view
    }

    /** The selected word, or null when the list has shrunk below it. */
    fun getSelectItem(): LookupWordsItemData? = dataList.getOrNull(selectedPosition)
}
