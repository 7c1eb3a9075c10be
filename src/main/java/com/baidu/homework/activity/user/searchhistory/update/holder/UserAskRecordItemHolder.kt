/*
 * Holds the child views of one record row, so the adapter can bind the row without searching the
 * view tree again.
 */
package com.baidu.homework.activity.user.searchhistory.update.holder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R

/**
 * Each field is looked up once, when the holder is built, and each is nullable. If the inflated
 * layout lacks one of these ids, that field is null, so binding code must use safe calls for every
 * view.
 */
class UserAskRecordItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView? = view.findViewById(R.id.common_thumbnail_image_view)
    val checkBox: CheckBox? = view.findViewById(R.id.item_checkbox)
    val titleText: TextView? = view.findViewById(R.id.common_title_text_view)
    val subtitleText: TextView? = view.findViewById(R.id.common_subtitle_text_view)
    val timeText: TextView? = view.findViewById(R.id.common_time_text_view)
    val sourceText: TextView? = view.findViewById(R.id.common_source_text_view)
    val tagLayout: LinearLayout? = view.findViewById(R.id.common_tag_layout)
    val countText: TextView? = view.findViewById(R.id.common_count_text_view)
    val scoreText: TextView? = view.findViewById(R.id.common_score_text_view)
    val firstTagText: TextView? = view.findViewById(R.id.common_first_tag_text_view)
    val secondTagText: TextView? = view.findViewById(R.id.common_second_tag_text_view)
    val actionText: TextView? = view.findViewById(R.id.common_action_text_view)
    /**
     * contentLayout is a ConstraintLayout, so code that moves or resizes children inside it works
     * with constraint layout params.
     */
    val contentLayout: ConstraintLayout? = view.findViewById(R.id.common_content_layout)
    val badgeText: TextView? = view.findViewById(R.id.common_badge_text_view)
    private val newMarkIcon: ImageView? = view.findViewById(R.id.comon_new_mark)
    val moreIcon: ImageView? = view.findViewById(R.id.more_icon)
    val moreText: TextView? = view.findViewById(R.id.more_text)
    /**
     * divider and bottomDivider come from different ids, so the row can show or hide each line on
     * its own.
     */
    val divider: View? = view.findViewById(R.id.record_item_divider)
    val bottomDivider: View? = view.findViewById(R.id.item_bottom_divider)
    /**
     * statusIcon reads common_new_mark_image_view, an id different from the one newMarkIcon reads.
     */
    val statusIcon: ImageView? = view.findViewById(R.id.common_new_mark_image_view)
}
