/*
 * Prepares page data: it decodes the packed page content string, copies a parsed PageContent into
 * a KeyInfo, and joins page ids from an action list. pageContent2KeyInfo() uses replaceProvTitle()
 * for the title and ImpStaticsUtils for the flowPond field. Each method first lets PatchProxy
 * answer through changeQuickRedirect and returns early when it reports isSupported.
 */
package com.dradenor.imp.util

import android.util.Base64
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.imp.constant.ProvinceUtil
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.NativeData
import com.dradenor.imp.models.PageContent
import java.net.URLDecoder
import java.util.UUID

object ImpDataUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun replaceProvTitle(pageTitle: String?, provId: String?): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(pageTitle, provId),
                this,
                changeQuickRedirect,
                false,
                45287,
                arrayOf(String::class.java, String::class.java),
                String::class.java
            )
        if (result.isSupported) return result.result as String
        // A null title yields an empty result; otherwise ProvinceUtil's name for provId is put
        // into the title.
        if (pageTitle == null) {
            return ""
        }
        var title = pageTitle
        if (title.contains("")) {
            val provName = ProvinceUtil.getProvName(provId)
            title = title.replace("", "${provName.ifEmpty { "" }}")
        }
        return title
    }

    fun getGradListIds(pageActionList: List<NativeData.PageActionItem>): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(pageActionList),
                this,
                changeQuickRedirect,
                false,
                45288,
                arrayOf(MutableList::class.java),
                String::class.java
            )
        if (result.isSupported) return result.result as String
        // Appends each pageId with a trailing comma, then cuts the last comma off, so ids 3 and 7
        // give "3,7". An empty list leaves length 0, so lastCommaIndex is -1 and the result is
        // empty.
        val gradeLit = StringBuilder()
        for (i in pageActionList.indices) {
            gradeLit.append(pageActionList[i].pageId).append(",")
        }
        val lastCommaIndex = gradeLit.length - 1
        if (lastCommaIndex < 0) return ""
        return gradeLit.substring(0, lastCommaIndex)
    }

    /**
     * 将[PageContent]转换为[KeyInfo]
     * */
    fun pageContent2KeyInfo(pageContent: PageContent?, mKeyInfo: KeyInfo?) {
        if (PatchProxy.proxy(
                arrayOf(pageContent, mKeyInfo),
                this,
                changeQuickRedirect,
                false,
                45285,
                arrayOf(PageContent::class.java, KeyInfo::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Does nothing if either argument is null; otherwise it fills mKeyInfo in place, and null
        // numeric fields from pageContent become 0.
        if (mKeyInfo == null || pageContent == null) return
        mKeyInfo.run {
            pageId = pageContent.pageId ?: 0
            actId = pageContent.actId ?: ""
            // Reads mKeyInfo.prov, so the province must be set before this call.
            pageTitle = replaceProvTitle(pageContent.pageTitle, mKeyInfo.prov)
            nativeStayDialog = pageContent.nativeStayDialog ?: 0
            businessType = pageContent.businessType ?: 0
            // Each call starts a new session with a fresh random UUID.
            sessionId = UUID.randomUUID().toString()
            bgColor = pageContent.bgColor
            // Rewrites the lastpageid parameter inside the current flowPond, and keeps the old
            // flowPond if ImpStaticsUtils returns null.
            flowPond = ImpStaticsUtils.replaceFlowPondParam(mKeyInfo.flowPond, "lastpageid", pageContent.pageId.toString()) ?: flowPond
        }
    }

    fun parsePageContent(pageContent: String?): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(pageContent),
                this,
                changeQuickRedirect,
                false,
                45286,
                arrayOf(String::class.java),
                String::class.java
            )
        if (result.isSupported) return result.result as String
        // Input containing % is treated as URL-encoded and is decoded as UTF-8 first; that step
        // also turns any + into a space. The text is then Base64-decoded with DEFAULT flags, and
        // the bytes go to ImpUtils.decompress(), whose result is logged and returned.
        val isEncoded = pageContent?.contains("%") ?: false
        impLog("isEncoded:$isEncoded")
        val decodedString = Base64.decode(
            if (isEncoded) URLDecoder.decode(
                pageContent,
                "utf-8"
            ) else pageContent, Base64.DEFAULT
        )
        return ImpUtils.decompress(decodedString).also {
            impLog("pageContentJson:$it")
        }
    }

}
