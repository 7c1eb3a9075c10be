/*
 * Holds the text, check box and time views of a text-only record row.
 */
package com.baidu.homework.activity.user.searchhistory.update.holder

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R

/**
 * The lookups are nullable, so any id missing from the inflated layout leaves that field null.
 */
class UserTextAskRecordHolder(view: View) : RecyclerView.ViewHolder(view) {
    val questionText: TextView? = view.findViewById(R.id.common_text_content_view)
    val checkBox: CheckBox? = view.findViewById(R.id.item_checkbox)
    val timeText: TextView? = view.findViewById(R.id.common_record_time_view)
    private val layout: LinearLayout? = view.findViewById(R.id.common_answer_layout)
}
