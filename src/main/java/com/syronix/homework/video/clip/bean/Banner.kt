package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
        private var picUrl: String = "",
        private var targetUrl: String = ""
) : Parcelable {
    fun getPicUrl() = picUrl

    fun getTargetUrl() = targetUrl

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
