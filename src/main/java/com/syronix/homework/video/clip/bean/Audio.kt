/*
 * Parcelable audio record with url, duration and size, all defaulting to empty or zero, so it can
 * be created without arguments.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.parcelize.Parcelize

@Parcelize
data class Audio(
        var url: String = "",
        var duration: Long = 0,
        var size: Long = 0
): Parcelable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
