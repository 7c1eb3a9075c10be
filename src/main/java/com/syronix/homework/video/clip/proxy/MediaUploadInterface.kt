/*
 * Suspending upload of picked media items that resolves to a String, which may be null.
 */
package com.syronix.homework.video.clip.proxy

import android.content.Context
import com.zhihu.matisse.internal.entity.Item

interface MediaUploadInterface {

    suspend fun mediaUpload(
        context: Context,
        mediaList: List<Item>
    ): String?
}
