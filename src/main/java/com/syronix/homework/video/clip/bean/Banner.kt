/*
 * Parcelable banner pairing a picture URL with a target URL; both default to empty strings,
 * allowing construction without arguments.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
        var picUrl: String = "",
        var targetUrl: String = ""
) : Parcelable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
