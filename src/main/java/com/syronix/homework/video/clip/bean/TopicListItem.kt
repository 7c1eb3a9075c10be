/*
 * Parcelable id and name pair, both defaulting to empty strings.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopicListItem(
    val id: String = "",
    val name: String = ""
) : Parcelable
