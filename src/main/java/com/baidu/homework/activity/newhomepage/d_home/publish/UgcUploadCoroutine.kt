package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.CoroutineScope

/** The block ViewClickDispatcher launches to upload and publish a work: it runs [publishContent] with what it was given. */
class UgcUploadCoroutine(
    private val context: Context,
    private val uriLists: List<Item>,
    private val isVideo: Boolean,
    private val title: String,
    private val content: String,
    private val topicIdList: String,
    private val isAiCompliance: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        publishContent(context, uriLists, isVideo, title, content, topicIdList, isAiCompliance)
}
