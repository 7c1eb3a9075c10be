/*
 * Reports a playlist download's local file, segment host, error type and message.
 */
package com.dradenor.sdk.player.ui.download

interface M3U8DownloadCallBack {
    fun callback(filePath: String, tsOriginalDomain: String, type: String, message: String? = null)
}
