package com.syronix.homework.video.clip.ui.activity

import android.content.Context

/**
 * Maps collect to a like action: 1 sends "add" and any other value sends "del"; a null videoId is
 * sent as an empty contentId.
 */
suspend fun shortVideoViewModelLike(collect: Int, model: ShortVideoViewModel, context: Context, videoId: String?){
    val str = if(collect == 1) "add" else "del"
    model.doLikeRequest(context = context, likestatus = str, contentId = videoId?:"")
}
