/*
 * Receives M3u8Loader's result: file path, source host, status and message.
 */
package com.baidu.homework.common.video.multiple.exo

interface PlayCallback {
    fun onResult(filePath: String, sourceHost: String, status: String, message: String?)
}
