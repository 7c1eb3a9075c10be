/*
 * Runs a topic search inside a producer and ends it after one value: the response on success, or
 * null on failure.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Description:
 *   搜索话题，发送结果（失败时为 null）后关闭通道
 */
 suspend fun ProducerScope<UgcstationTopicSearch?>.searchTopic(content: String, pn: Int, rn: Int, backClickListener: BackClickListener){
    val topicSearchInput = UgcstationTopicSearch.Input.buildInput(AppContextHolder.getAppId(), content, GradeHelper.getCurrentGrade(), pn, rn)
    NetRequest.request(backClickListener.context, topicSearchInput, object : NetRequest.ResponseListener<UgcstationTopicSearch>(){
        override fun onResponse(t: UgcstationTopicSearch?) {
            // trySend does not suspend, so it can be called from the network callback; a null
            // response is forwarded as null as well.
            this@searchTopic.trySend(t)
            this@searchTopic.close()
        }
    }, object : NetRequest.ErrorListener(){
        override fun onErrorResponse(error: NetException?) {
            this@searchTopic.trySend(null)
            this@searchTopic.close()
        }
    })
    // Keeps the producer suspended until one of the callbacks closes it, so the block does not
    // finish before the response arrives.
    awaitClose()
}
