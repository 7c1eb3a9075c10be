/*
 * Handles a click on one share channel in the dialog's list. It looks up the channel by its
 * adapter position and builds ShareUtils.ShareData from that channel's fields, using fixed
 * defaults for any missing ones. It fills the book placeholders, appends the book and sharing ids
 * to the link, then shares directly to that single channel.
 */
package com.baidu.homework.activity.midario.utils

import android.view.View
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.midario.data.BookShareConfigBean.BookShareChannel
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.share.ShareUtils
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2.Decryptdata
import kotlin.jvm.functions.Function2

class ShareChannelClickListener(
    private val channels: List<BookShareChannel>,
    private val activity: BaseActivity,
    private val decryptData: Decryptdata,
    private val bookId: String,
    private val sharingId: String?,
    private val callback: ShareResultListener
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, position: Int) {
        // A position outside the channel list is ignored, so a stale click does nothing.
        val channel = channels.getOrNull(position) ?: return

        val shareUrl = channel.shareUrl ?: "https://activities.share.example/static/hy/learn-vue/share-book-single.html"

        val shareData = ShareUtils.ShareData().apply {
            activity = this@ShareChannelClickListener.activity
            // The title and content templates, or their defaults, both pass through fillTemplate,
            // so placeholders are replaced in the default texts too.
            title = BookDetailShareUtil.fillTemplate(channel.shareTitle ?: "帮我搞定难题的宝藏书单在这！猜你也需要", decryptData)
            content = BookDetailShareUtil.fillTemplate(channel.shareContent ?: "点击获取同款好书", decryptData)
            imageUrl = channel.shareIcon ?: "https://img.cdn.example/e80f964e2c8aa985c586f620d897aa3b.png@w_144,h_144"
            // The description field carries the share link, built from the channel URL or the
            // fallback with bookId and sharingId added.
            description = BookDetailShareUtil.buildShareUrl(shareUrl, bookId, sharingId)
            mode = ShareUtils.ShareMode.SHARE_NG
            // Share results go to the same ShareResultListener that the cancel button reports to.
            listener = this@ShareChannelClickListener.callback
            // Only the clicked channel's type is listed, so the share goes straight to that
            // channel.
            channels = arrayListOf(channel.channelType)
        }
        ShareUtilsFacade.shareDirect(shareData)
    }
}
