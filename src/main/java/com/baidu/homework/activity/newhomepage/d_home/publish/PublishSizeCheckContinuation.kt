/*
 * Runs the picked items through prepareImages, rejects any file of 200M or more, and uploads the
 * rest with prepareFiles, returning the online list. Every failure, including the size check,
 * returns an empty list, so callers cannot tell an oversized file from other errors.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import com.zhihu.matisse.internal.entity.Item

/**
 * 检查资源大小并上传，失败时返回空列表
 */
suspend fun checkPublishSize(
    context: Context,
    uriLists: List<Item>,
): List<String> {
    return runCatching {
        val path = UgcContentUploadUtils.prepareImages(context, uriLists)
        //检查文件大小，不能达到200m
        val fileInfo = path.joinToString("\n") {
            "${it.file?.name},${it.sizeM}M"
        }
        path.forEach {
            if (it.sizeM >= 200f) {
                throw UgcContentUploadUtils.ContentException("您上传的文件过大，暂不支持上传")
            }
        }
        val onlineList = UgcContentUploadUtils.prepareFiles(context, path)
        onlineList
    }.fold(
        onFailure = {
            it.toString()
            emptyList()
        },
        onSuccess = { _onlineList ->
            if (_onlineList.size != uriLists.size) {
                "获取到待上传资源总个数 " + _onlineList.size + "   本地资源总个数 " + uriLists.size
            }
            _onlineList
        }
    )
}
