/*
 * Parcelable holder of an sid and three private Long fields, each defaulting to empty or zero.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecExt(
    val sid: String = "",
    private val rank: Long = 0L,
    private val scene_type: Long = 0L,
    private val ugc_from: Long = 0L
) :Parcelable
