/*
 * Converts the customer-service JSON from a web page into a QiyuInfo for
 * QiYuServiceImpl.invokeCustomService. It fills one ConsultSource with the page source, a product
 * card, quick-entry buttons built from the "bot" array, and the group, FAQ-group and robot ids.
 * The bot URLs are collected in a separate list, added in the same step as their quick entries,
 * and returned as QiyuInfo.urls. Missing keys fall back to the optString, optLong and optBoolean
 * defaults instead of failing.
 */
package com.dradenor.parent.qiyu.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.QuickEntry
import com.dradenor.parent.qiyu.service.QiYuServiceImpl.QiyuInfo
import org.json.JSONException
import org.json.JSONObject

object QiYuInfoCollector {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val USERTYPE = "userType"
    private const val SOURCEURL = "sourceUrl"
    /**
     * The page source is read from the key "frStr", not from a key matching the constant's name.
     */
    private const val SOURCEPAGE = "frStr"

    private const val PICTURE = "picture"
    private const val TITLE = "title"
    private const val DESC = "desc"
    private const val URL = "url"
    private const val NOTE = "note"
    private const val TAG = "tag"
    private const val FAQID = "faqId"
    private const val GROUPID = "groupId"
    private const val ROBOMAINID = "roboId"
    private const val ROBOTFIRST = "robotFirst"
    private const val BOT = "bot"

    fun transfer(params: JSONObject?): QiyuInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 50605, arrayOf<Class<*>>(JSONObject::class.java), QiyuInfo::class.java)
        if (result.isSupported) {
            return result.result as QiyuInfo
        }

        // A null payload skips all parsing and returns a QiyuInfo with an empty user type, null
        // source and empty URL list.
        if (params == null) return QiyuInfo.with(null, null, null)

        val userType = params.optString(USERTYPE) //用户来源type
        // The "sourceUrl" value is used twice: here as the first argument, and again as uri
        // further down.
        val source = ConsultSource(params.optString(SOURCEURL), params.optString(SOURCEPAGE), "")

        val tagArray = params.optJSONArray(TAG)
        val tagArrayCount = tagArray?.length() ?: 0
        var tagArrayResult = ArrayList<ProductDetail.Tag>(tagArrayCount)

        tagArray?.let {
            for (index in 0 until tagArrayCount) {
                @Suppress("CatchGeneralException")
                try {
                    // A non-object element throws JSONException and is skipped, so the tag count
                    // can be lower than the array length.
                    val tag = tagArray.getJSONObject(index)
                    val productTag = ProductDetail.Tag()
                    productTag.setLabel(tag.optString(TITLE))
                    productTag.setUrl(tag.optString(URL))

                    tagArrayResult.add(productTag)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // Unlike GoodsCardInfoSender, the card is stored on the source here rather than sent
        // through MessageService.
        source.productDetail = ProductDetail.Builder()
            .setTitle(params.optString(TITLE))
            .setDesc(params.optString(DESC))
            .setPicture(params.optString(PICTURE))
            .setUrl(params.optString(URL))
            .setTags(tagArrayResult)
            .setNote(params.optString(NOTE))
            .setAlwaysSend(true)
            .setShow(1)
            .build()
        source.isSendProductonRobot = false

        val botArray = params.optJSONArray(BOT)
        val botArrayCount = botArray?.length() ?: 0
        // Replaces the source's quick-entry list with a fresh one sized to the bot array.
        source.quickEntryList = ArrayList(botArrayCount)
        val botArrayResult = ArrayList<String>(botArrayCount)

        botArray?.let {
            for (index in 0 until botArrayCount) {
                @Suppress("CatchGeneralException")
                try {
                    val bot = botArray.getJSONObject(index)
                    val botTitle = bot.optString(TITLE)
                    val botUrl = bot.optString(URL)

                    botArrayResult.add(botUrl)
                    // Each entry gets id 0 and an empty third argument; its URL is stored only in
                    // botArrayResult, added together with it, so entry i pairs with urls[i].
                    source.quickEntryList.add(QuickEntry(0L, botTitle, ""))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        source.uri = params.optString(SOURCEURL) //【可选】自定义URI
        // optLong returns 0 when the key is missing or not numeric; for example, "abc" gives 0.
        val groupId: Long = params.optLong(GROUPID)  //【可选】分组ID
        source.groupId = groupId
        source.faqGroupId = params.optLong(FAQID)
        source.robotId = params.optLong(ROBOMAINID)//【可选】机器人ID
        // Defaults to true when robotFirst is absent, so the page must send false to skip
        // robot-first handling.
        source.robotFirst = params.optBoolean(ROBOTFIRST, true)//【可选】是否机器人优先接待，默认优先
        // urls holds only the bot URLs, never the product card's url.
        return QiyuInfo.with(
            userType = userType,
            source = source,
            urls = botArrayResult
        )
    }
}
