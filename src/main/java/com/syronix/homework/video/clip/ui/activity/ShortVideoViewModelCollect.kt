/*
 * Sends an add or delete collect request for a video and publishes the result only for adds.
 */
package com.syronix.homework.video.clip.ui.activity

import android.content.Context

internal suspend fun ShortVideoViewModel.collectVideo(like: Int, context: Context, videoId: String?) {
    // A like of 1 gives "add"; any other value, such as 0, gives "del".
    val collectStatus = if (like == 1) "add" else "del"

    // A null id is sent as an empty string.
    val targetId: String = videoId ?: ""
    val collected = doCollectRequest(context, collectStatus, targetId)

    // Only an added collect is published
    if (like == 1) {
        _collectFlow.emit(collected)
    }
}
