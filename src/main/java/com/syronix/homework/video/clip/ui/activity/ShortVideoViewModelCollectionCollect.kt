/*
 * Sends an add or delete collect request for a collection and publishes the result only for adds,
 * on the same _collectFlow the video collect uses.
 */
package com.syronix.homework.video.clip.ui.activity

import android.content.Context

internal suspend fun ShortVideoViewModel.collectCollection(like: Int, context: Context, collectionId: String?) {
    val collectStatus = if (like == 1) "add" else "del"

    // A null id is sent as an empty string.
    val targetId: String = collectionId ?: ""
    val collected = doCollectionCollectRequest(context, collectStatus, targetId)

    // Only an added collect is published
    if (like == 1) {
        _collectFlow.emit(collected)
    }
}
