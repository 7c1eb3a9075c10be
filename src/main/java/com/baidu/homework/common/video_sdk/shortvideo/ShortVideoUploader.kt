/*
 * Bridges the clip module's upload interface to UgcContentUploadUtils. The uploaded media's
 * results come back as one comma-joined string; an empty result list gives an empty string, not
 * null.
 */
package com.baidu.homework.common.video_sdk.shortvideo

import android.content.Context
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcContentUploadUtils
import com.zhihu.matisse.internal.entity.Item
import com.syronix.homework.video.clip.proxy.MediaUploadInterface

object ShortVideoUploader: MediaUploadInterface {
    override suspend fun mediaUpload(context: Context, mediaList: List<Item>) : String? {
        val list = UgcContentUploadUtils.uploadFiles(context, mediaList)
        return list.joinToString(",")
    }
}
