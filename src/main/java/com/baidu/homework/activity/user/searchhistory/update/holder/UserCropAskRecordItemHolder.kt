/*
 * Holds the thumbnail, check box and four text views of one record row, with the thumbnail typed
 * as a RecyclingImageView rather than a plain ImageView.
 */
package com.baidu.homework.activity.user.searchhistory.update.holder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.net.RecyclingImageView

/**
 * Each lookup gives null when the layout lacks that id, so callers must use safe calls.
 */
class UserCropAskRecordItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: RecyclingImageView? = view.findViewById(R.id.common_thumbnail_image_view)
    val checkBox: CheckBox? = view.findViewById(R.id.item_checkbox)
    val titleText: TextView? = view.findViewById(R.id.common_title_text_view)
    val subtitleText: TextView? = view.findViewById(R.id.common_subtitle_text_view)
    val timeText: TextView? = view.findViewById(R.id.common_time_text_view)
    val sourceText: TextView? = view.findViewById(R.id.common_source_text_view)
}
