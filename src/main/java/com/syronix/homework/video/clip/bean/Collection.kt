/*
 * Parcelable collection record holding id, title, the counters total and num, and an Int isCollect
 * field; every field defaults to empty or zero.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.parcelize.Parcelize

@Parcelize
data class Collection(
        var id: String = "",
        var title: String = "",
        var total: Int = 0,
        var num: Int = 0,
        var isCollect: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
