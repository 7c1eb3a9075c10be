/*
 * Turns a web page's JSON payload into a product card, sends it into the Qiyu chat through
 * MessageService, then closes the bottom popup. Every field is read with optString, so a missing
 * key becomes an empty string rather than an error. Tags are parsed one by one, and a malformed
 * entry is printed and skipped without stopping the send.
 */
package com.dradenor.parent.qiyu.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.msg.MessageService
import com.dradenor.parent.qiyu.PopupWindowHelper
import org.json.JSONException
import org.json.JSONObject

object GoodsCardInfoSender {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val PICTURE = "picture"
    private const val TITLE = "title"
    private const val DESC = "desc"
    private const val URL = "url"
    private const val NOTE = "note"
    private const val TAG = "tag"

    fun sendCard(params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 50604, arrayOf<Class<*>>(JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null payload sends nothing and leaves the popup open.
        if (params == null) {
            return
        }

        val tagArray = params.optJSONArray(TAG)
        // A missing or non-array "tag" value gives a count of zero, so the card is sent with an
        // empty tag list.
        val tagArrayCount = tagArray?.length() ?: 0
        var tagArrayResult = ArrayList<ProductDetail.Tag>(tagArrayCount)

        tagArray?.let {
            for (tagIndex in 0 until tagArrayCount) {
                @Suppress("CatchGeneralException")
                try {
                    // getJSONObject throws JSONException when an element is not an object, and the
                    // catch drops only that element; for example, [{...}, 5, {...}] yields two
                    // tags.
                    val tag = tagArray.getJSONObject(tagIndex)
                    val productTag = ProductDetail.Tag()
                    productTag.setLabel(tag.optString(TITLE))
                    productTag.setUrl(tag.optString(URL))

                    tagArrayResult.add(productTag)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        //主动发送带产品链接的商品消息
        MessageService.sendProductMessage(
            ProductDetail.Builder()
                .setTitle(params.optString(TITLE))
                .setDesc(params.optString(DESC))
                .setPicture(params.optString(PICTURE))
                .setUrl(params.optString(URL))
                .setNote(params.optString(NOTE))
                .setTags(tagArrayResult)
                .setAlwaysSend(true)
                .setShow(1)
                .build()
        )

        // Runs only after sendProductMessage returns; if the payload was null this line is never
        // reached.
        PopupWindowHelper.dismissBottomPopWindow()
    }
}
