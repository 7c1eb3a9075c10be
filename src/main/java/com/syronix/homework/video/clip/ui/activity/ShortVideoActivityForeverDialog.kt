/*
 * Jumps the activity's pager to a chosen item. invoke ignores the VideoBean and moves
 * adapter.viewPager to index with smooth scrolling turned off, so the page switches without
 * animation.
 */
package com.syronix.homework.video.clip.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.bean.VideoBean

class ShortVideoActivityForeverDialog(private val activity: ShortVideoActivity) : (VideoBean, Int) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(videoBean: VideoBean, index: Int) {
        if (PatchProxy.proxy(arrayOf(videoBean, index), this, changeQuickRedirect, false, 37580, arrayOf(VideoBean::class.java, Int::class.java), Void.TYPE,) .isSupported) {
            return
        }
        activity.adapter.viewPager.setCurrentItem(index, false)
    }
}
