/*
 * Reads a local file's bytes from a URI string's path; any failure, including null input, returns
 * null.
 */
package com.homework.ai_tab.net.multi.impl

import android.net.Uri
import com.baidu.homework.common.utils.FileUtils
import java.io.File

internal fun loadPicCoroutine(pic: String?) =
    try {
        val uri = Uri.parse(pic)
        val file = File(uri.path)
        FileUtils.readBytes(file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
