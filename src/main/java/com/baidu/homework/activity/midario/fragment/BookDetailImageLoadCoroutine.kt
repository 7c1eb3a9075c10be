package com.baidu.homework.activity.midario.fragment

import com.baidu.homework.common.utils.BitmapUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Empty or undecodable bytes call retryLoad() instead of showing an image.
 */
private suspend fun MidaRioBookDetailFragment.loadBookDetailImage(url: String) {
    val bytes = withContext(Dispatchers.IO) { readImageBytes(url) }
    if (bytes == null || bytes.isEmpty()) {
        retryLoad()
        return
    }
    // A size of -1 means the bytes could not be decoded as an image
    val imageSize = BitmapUtils2.getImageSize(bytes)
    if (imageSize.x == -1 || imageSize.y == -1) {
        retryLoad()
        return
    }
    showPicture(bytes, null)
}
