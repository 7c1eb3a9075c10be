/*
 * Renders composition-type tags in a TagFlowLayout and highlights the one at selectedPosition.
 * Clicking another tag reports it to the listener, moves the index and redraws all tags.
 */
package com.homework.ai_tab.adapter

import com.homework.ai_tab.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.homework.ai_tab.bean.WriteTypeTagData
import com.homework.ai_tab.widget.tag.TagAdapter
import com.homework.ai_tab.widget.tag.TagFlowLayout

/**
 * TagFlowLayout 作文类型的 Adapter
 */

class WriteTypeTagAdapter(
    private val context: Context, list: List<WriteTypeTagData>?, private val listener: (WriteTypeTagData?) -> Unit
) : TagAdapter<WriteTypeTagData>(list) {

    /**
     * Public and defaulting to 0, so the first tag is highlighted unless a caller sets another
     * index.
     */
    var selectedPosition = 0

    override fun createView(parent: TagFlowLayout, position: Int, item: WriteTypeTagData?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_aitab_write_type_tag, parent, false)

        val writeTypeTagTv = view.findViewById<TextView>(R.id.write_type_tag_tv)

        val text = item?.typeTagName ?: ""

        writeTypeTagTv.text = text

        if (selectedPosition == position) {
            view.background = ContextCompat.getDrawable(context, R.drawable.aitab_write_type_tag_select_bg)
        } else {
            view.background = ContextCompat.getDrawable(context, R.drawable.aitab_write_type_tag_item_bg)
        }

        view.setOnClickListener {
            // The listener gets the clicked item before selectedPosition moves. Clicking the
            // highlighted tag triggers nothing.
            if (selectedPosition != position && selectedPosition < count) {
                listener(item)
                selectedPosition = position
                notifyDataChanged()
            }
        }

        return view
    }


    fun getSelectedData(): WriteTypeTagData? {
        // Returns null when the index is at or past the end, for example a size of 3 with a
        // selection of 3.
        if (dataList.size <= selectedPosition) {
            return null
        }
        return dataList.getOrNull(selectedPosition)
    }
}
