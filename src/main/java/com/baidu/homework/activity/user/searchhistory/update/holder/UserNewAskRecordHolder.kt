/*
 * Holds the views of a record row that shows a question, an answer, a nested image list and an
 * arrow, each looked up once when the holder is built.
 */
package com.baidu.homework.activity.user.searchhistory.update.holder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R

class UserNewAskRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentView: View? = itemView.findViewById(R.id.item_content_view)
    val questionText: TextView? = itemView.findViewById(R.id.common_question_text_view)
    val answerText: TextView? = itemView.findViewById(R.id.common_answer_text_view)
    /**
     * imageList is itself a RecyclerView, so the code that binds this row must give it its own
     * adapter and layout manager.
     */
    val imageList: RecyclerView? = itemView.findViewById(R.id.common_image_recycler_view)
    val arrowIcon: ImageView? = itemView.findViewById(R.id.common_arrow_image_view)
    /**
     * This check box uses new_item_checkbox rather than the item_checkbox used by the other
     * holders, so the layout must define that id.
     */
    val checkBox: CheckBox? = itemView.findViewById(R.id.new_item_checkbox)
    val labelText: TextView? = itemView.findViewById(R.id.common_label_text_view)
    val container: ConstraintLayout? = itemView.findViewById(R.id.common_item_container)
}
