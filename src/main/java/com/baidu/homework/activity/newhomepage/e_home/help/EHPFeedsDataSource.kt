/*
 * Loads one page of articles over the network and turns it into the row models for the feeds list,
 * then returns a Kotlin Result to the caller's callback. request builds the input and hands
 * NetRequestHelper two anonymous listeners. The response listener maps the articles into
 * EHPFeedsListData rows, and the error listener wraps the NetError as a failure. Each method first
 * asks the Robust PatchProxy whether it takes the call, and if it does, the method returns without
 * running its own body or the callback.
 */
package com.baidu.homework.activity.newhomepage.e_home.help

import android.content.Context
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class EHPFeedsDataSource(private val context: Context) {
    fun request(callback: (Result<List<EHPFeedsListData>>) -> Unit) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 6093,
                arrayOf(Function1::class.java), Void.TYPE).isSupported) return
        val input = KsnapiArticleList.Input.buildInput(1)
        NetRequestHelper.request(context, input,
            object : NetRequestHelper.ResponseListener<KsnapiArticleList>() {
                override fun onResponse(response: KsnapiArticleList) {
                    if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 6094,
                            arrayOf(KsnapiArticleList::class.java), Void.TYPE).isSupported) return
                    val result = mutableListOf<EHPFeedsListData>()
                    // The title row is added only when there are articles, so an empty response
                    // gives an empty success list with no title and no footer.
                    if (response.list.isNotEmpty()) {
                        result.add(EHPFeedsListData.EHPFeedsTitleData(response.title))
                    }
                    // a single image gets its own layout, anything else uses the multi-image one
                    for (item in response.list) {
                        // Exactly one image picks the single row; zero images and two or more both
                        // fall to the multi-image row. For example, items with 1, 3 and 0 images
                        // become single, multi, multi.
                        if (item.img.size == 1) {
                            result.add(EHPFeedsListData.EHPFeedsSingleImageItem(item))
                        } else {
                            result.add(EHPFeedsListData.EHPFeedsMultiImageData(item))
                        }
                    }
                    // The title was added whenever the list had items, so this check passes
                    // exactly when articles arrived. Three articles give a title, three item rows
                    // and the footer, five rows in all.
                    if (result.isNotEmpty()) {
                        result.add(EHPFeedsListData.EHPFeedsFooterData("我是有底线的哦～"))
                    }

                    callback(Result.success(result))
                }

            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 6096,
                            arrayOf(NetError::class.java), Void.TYPE).isSupported) return
                    callback(Result.failure(e))
                }
            })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
