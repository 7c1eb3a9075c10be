/*
 * Parcelable video description whose private duration and size are still parceled and compared by
 * equals.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(
    val url: String = "",
    private val duration: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    private val Size: Long = 0L
):Parcelable
