/*
 * Reads the bytes of the file that EncryptPhotoFiles maps the url to, returning null only on
 * OutOfMemoryError; other exceptions propagate.
 */
package com.baidu.homework.activity.midario.fragment

import com.baidu.homework.activity.midario.utils.EncryptPhotoFiles
import com.baidu.homework.common.utils.FileUtils

internal fun MidaRioBookDetailFragment.readEncryptedPhoto(url: String): ByteArray? {
    return try {
        val file = EncryptPhotoFiles.getTransitionFile(url)
        FileUtils.readBytes(file)
    } catch (e: OutOfMemoryError) {
        null
    }
}
