/*
 * Provides the media-upload interface by uploading the selected items through
 * UgcContentUploadUtils.uploadFiles and joining the returned values into one comma-separated
 * string.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import android.content.Context
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcContentUploadUtils
import com.zhihu.matisse.internal.entity.Item
import com.syronix.homework.video.clip.proxy.MediaUploadInterface

object MediaUploadWrapperImpl : MediaUploadInterface {

    override suspend fun mediaUpload(context: Context, mediaList: List<Item>): String {
        return UgcContentUploadUtils.uploadFiles(context, mediaList).joinToString(",")
    }

}
