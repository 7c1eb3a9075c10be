/*
 * Copies each selected item into its own temp file in parallel on the IO dispatcher and returns
 * one ResourceBean per item.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import picker.MimeType

/**
 * 在 IO 线程并发把所选条目写入临时文件
 */
suspend fun CoroutineScope.uploadItems(uriList: List<Item>, context: Context): List<UgcContentUploadUtils.ResourceBean>{
    val jobs = uriList.mapIndexed { index, item ->
        this@uploadItems.async(Dispatchers.IO) {
            Thread.currentThread().name
            val mimeType = UgcContentUploadUtils.getMimeType(context, item.uri)
            val file = UgcContentUploadUtils.createTempFile(index, mimeType)
            val saveSuccess = UgcContentUploadUtils.saveUriToFile(context, item.uri, file, mimeType)
            file.absolutePath
            // Video mime types are tagged 2 and all others 1; a failed save is recorded in the
            // bean instead of stopping the other jobs.
            UgcContentUploadUtils.ResourceBean(file, if(MimeType.isVideo(mimeType)) 2 else 1, saveSuccess)
        }
    }
    // awaitAll keeps the order of uriList and rethrows if any job fails; an empty list gives an
    // empty result.
    return jobs.awaitAll().toMutableList()
}
