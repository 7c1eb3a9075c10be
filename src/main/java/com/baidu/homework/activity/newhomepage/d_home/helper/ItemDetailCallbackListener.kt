/*
 * Converts a post-detail response into an ItemDetailResponse for the given callback, copying the
 * post id and the thumb-up and collect flags and formatting both counts with
 * NumberParser.formatCount.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcContentPostdetail
import com.baidu.homework.common.utils.NumberParser
import com.dradenor.base.Callback

//请求详情数据
internal class ItemDetailCallbackListener(private val callBack: Callback<DHPFeedListCoroutineHelper . ItemDetailResponse >)
    : NetRequestHelper.ResponseListener<UgcContentPostdetail>() {
    override fun onResponse(response: UgcContentPostdetail?) {
        // A null response or a null postDetail skips the callback entirely.
        response?.postDetail?.let {
            callBack?.onResult(
                DHPFeedListCoroutineHelper.ItemDetailResponse(
                    it.postId, it.isThumbup, NumberParser.formatCount(it.thumbupNum), it.isCollect, NumberParser.formatCount(it.collectNum)
                )
            )
        }
    }

}
