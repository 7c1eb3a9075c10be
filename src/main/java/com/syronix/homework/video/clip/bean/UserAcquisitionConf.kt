/*
 * Parcelable record of an Int type plus display text and URLs; every field defaults to zero or
 * empty.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAcquisitionConf(
    val type: Int = 0,
    val title: String = "",
    val iconUrl: String = "",
    val content: String = "",
    val redirectUrl: String = ""
) : Parcelable
