package com.syronix.homework.video.clip.ui.activity

import android.content.Context
import com.zhihu.matisse.internal.entity.Item

/**
 * Uploads the picked photos through the shared upload manager, then posts the comment with the
 * returned string as pics and emits the result on the comment flow. No photos, no manager or a
 * null upload result all send empty pics.
 */
suspend fun shortVideoViewModelSendComment(photoList: List<Item>, context: Context, model: ShortVideoViewModel, contentId: String, comment: String){
    val phoneUriString = if(photoList.isNotEmpty()) {
        ShortVideoViewModel.mediaUploadWrapperManager?.mediaUpload(
            context = context.applicationContext,
            mediaList = photoList
        ) as String?
    } else {
        ""
    }?:""
    val commentBean = model.doCommentRequest(context, type = 1, contentId = contentId, pid = "", content = comment, pics = phoneUriString)
    model._commentFlow.emit(commentBean)
}
