/*
 * Event carrying a publish attempt's picked item, title, content and file upload state.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.utils.INoProguard
import com.zhihu.matisse.internal.entity.Item

data class PublishResultEvent(
    val item: Item?,
    val title: String,
    val content: String,
    /**文件是否上传成功了**/
    val uploadStatus: Int
) : INoProguard {
    /**
     * Codes for uploadStatus; nothing in the constructor limits the Int to these values.
     */
    companion object {
        const val FILE_UPLOAD_UPLOADING = 0
        const val FILE_UPLOAD_SUCCESSED = 1
        const val FILE_UPLOAD_FAILED = 2
    }
}
