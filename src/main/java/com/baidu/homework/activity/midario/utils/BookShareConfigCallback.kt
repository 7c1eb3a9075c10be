/*
 * Receives the share-config response, parses its JSON value into a BookShareConfigBean and decides
 * how the share dialog opens. If the config asks for a banner with a URL, the bitmap is loaded
 * through Glide first and BannerImageTarget finishes the job. Otherwise the waiting dialog is
 * dismissed here and the dialog opens without a banner.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.data.BookShareConfigBean
import com.baidu.homework.common.net.NetRequest
import com.bumptech.glide.Glide
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2.Decryptdata

class BookShareConfigCallback(
    private val activity: MidaRioActivity,
    private val bookId: String,
    private val fromId: String,
    private val sharingId: String?,
    private val decryptData: Decryptdata,
    private val callback: (Boolean) -> Unit
) : NetRequest.ResponseListener<ConfigItem>() {
    override fun onResponse(response: ConfigItem?) {
        // A missing response or value only hides the waiting indicator; no dialog opens and the
        // callback is not called.
        val value = response?.value ?: run {
            activity.dialogUtil.dismissWaitingDialog()
            return
        }
        // An unparsable value gives a null bean, and that is handled the same way as a missing
        // value.
        val bean = GsonUtils.fromJsonSafe(value, BookShareConfigBean::class.java)
        if (bean == null) {
            activity.dialogUtil.dismissWaitingDialog()
            return
        }
        // Load the banner first so the dialog can be laid out with its size
        if (bean.hasBanner != 0 && !bean.bannerUrl.isNullOrEmpty()) {
            Glide.with(activity).asBitmap()
                .load(bean.bannerUrl)
                .into(BannerImageTarget(activity, bookId, bean, fromId, sharingId, decryptData, callback))
            // The return leaves the waiting dialog showing; BannerImageTarget dismisses it when
            // the load ends.
            return
        }
        activity.dialogUtil.dismissWaitingDialog()
        BookDetailShareUtil.showShareDialog(activity, bookId, bean, fromId, sharingId, decryptData, null, callback)
    }
}
