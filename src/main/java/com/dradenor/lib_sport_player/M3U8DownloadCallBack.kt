/*
 * Receives the saved playlist path, or an empty path on failure, plus a type string.
 */
package com.dradenor.lib_sport_player

fun interface M3U8DownloadCallBack {
    fun callback(filePath: String, type: String)
}
