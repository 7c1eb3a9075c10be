/*
 * Builds the in-app link that opens the VIP purchase page, adding each optional query parameter
 * only when its input is present. It also keeps a persisted list of book ids whose version tag was
 * shown; the list is stored under one PreferenceHelper key and is read, extended and written back
 * whole on each call.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.activity.midario.data.BookVersionTagShowData
import com.baidu.homework.common.utils.PreferenceHelper
import dialog.UrlParams
import com.meituan.robust.ChangeQuickRedirect

object BookVipUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * 构建原生vip购买跳转url
     */
    fun buildVipUrl(includeTid:Int, source: String, editionTid: String?, jfPageFrom: String?, bookId: String?): String {
        var url = "zyb://vip-vue/page/vip-buy?hideNativeTitleBar=1&ZybScreenFull=1&ZybHideTitle=1"
        if (source.isNotEmpty()) {
            url = UrlParams.appendParam(url, "from", source)
        }
        if (!editionTid.isNullOrEmpty()) {
            url = UrlParams.appendParam(url, "tid", editionTid)
        }
        if (!jfPageFrom.isNullOrEmpty()) {
            url = UrlParams.appendParam(url, "jf_page_from", jfPageFrom)
        }
        // includeTid works as a flag: any value other than -1, such as 0 or 7, appends
        // includeTid=1.
        if(includeTid!=-1){
            url=UrlParams.appendParam(url, "includeTid", "1")
        }
        if (!bookId.isNullOrEmpty()) {
            url = UrlParams.appendParam(url, "bookId", bookId)
        }
        return url
    }

    /**
     * 记录版本角标展示
     */
    fun recordVersionTagShown(bookId: String) {
        var cacheData = PreferenceHelper.getObject(BookDetailPreference.KEY_HAS_SHOW_VERSION_TAG, BookVersionTagShowData::class.java)
        if (cacheData == null) {
            cacheData = BookVersionTagShowData()
        }
        // A book already in the list is left alone, so repeated calls never add duplicates, though
        // the object is still written back.
        val showData = cacheData.tagShowData.firstOrNull { it.bookId == bookId }

        if (showData == null) {
            cacheData.tagShowData = cacheData.tagShowData + BookVersionTagShowData().apply {
                this.bookId = bookId
            }
        }
        PreferenceHelper.setObject(BookDetailPreference.KEY_HAS_SHOW_VERSION_TAG, cacheData)
    }
}
