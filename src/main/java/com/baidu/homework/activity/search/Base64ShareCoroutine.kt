/*
 * Decodes a base64 image into an app-private file, then hands that file and the share texts to the
 * share facade for a direct image share.
 */
package com.baidu.homework.activity.search

import android.app.Activity
import android.util.Base64
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.share.ShareUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the base64 image to a local file, then shares it on the main thread.
 */
suspend fun base64ShareCoroutine(
    img: String,
    activity: Activity,
    title: String,
    text: String,
    url: String,
    fileExtension: String,
    weiboSuffix: String,
    origin: String,
    aiExif: String,
    shareType: EssayCorrectUtils.EssayJsBridge,
    typeList: List<Int>

) {

    // Decoding and the file write run on the caller's dispatcher; only the share step switches to
    // the main thread. Malformed base64 makes decode throw before any file is opened.
    val bytes = Base64.decode(img, Base64.DEFAULT)
    // Because the file name is fixed, each call overwrites the image from the previous share.
    val file = File(activity.application.filesDir, "base64img.jpg")
    val fileOutputStream = FileOutputStream(file)
    fileOutputStream.use { it.write(bytes) }

    withContext(Dispatchers.Main) {
        val sd =
            ShareUtils.ShareData()
        sd.activity = activity
        sd.title = title
        sd.content = text
        sd.description = url
        sd.tag = fileExtension
        sd.path = origin
        sd.file = file
        sd.mode = ShareUtils.ShareMode.SHARE_URL2IMG
        sd.type = 2
        sd.shareTitle = aiExif
        sd.listener = shareType.shareResultUtil.listener
        sd.modes = null
        sd.channels = typeList
        ShareUtilsFacade.shareDirect(sd)
    }
}
