/*
 * Reads the encrypted photo for a url on the IO dispatcher, then shows it with the given listener;
 * null or empty bytes show a decrypt-failure error instead.
 */
package com.baidu.homework.activity.midario.fragment

import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MidaRioBookDetailFragment.showImage(
    url: String,
    imageShowStatusListener: MidaRioResourceDownloader.EncryptTaskCallback?
) {
    val bytes = withContext(Dispatchers.IO) { readEncryptedPhoto(url) }
    if (bytes == null || bytes.isEmpty()) {
        showError("", "onDecryptFail")
        return
    }
    showPicture(bytes, imageShowStatusListener)
}
