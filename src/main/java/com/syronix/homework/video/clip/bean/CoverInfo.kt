/*
 * Parcelable cover description holding a url, width and height, which default to an empty string
 * and zero so it can be created without arguments.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverInfo(
        var url: String = "",
        var width: Int = 0,
        var height: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
