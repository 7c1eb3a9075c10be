/*
 * Click listener that shares url through ShareChannel.CopyLink by passing it, with the stored
 * fromAi flag, to host.performShare.
 */
package com.homework.composition.helper

import android.view.View
import share.ShareChannel

/**
 * URL点击监听器
 * 处理不同的分享行为
 */
class UrlClickListenerE(
        val host: ShareDialogHelper,
    val url: String,
    val fromAi: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {

        host.performShare(ShareChannel.CopyLink(url), fromAi)

    }
}
