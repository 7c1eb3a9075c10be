/*
 * Publishes a picked set of images, or one video, as a new content item: local items are turned
 * into resources, held to a 200M limit, uploaded, and the returned online URLs are packed into a
 * create request. Every failure path, whether thrown, an empty result or a count mismatch, ends in
 * a PublishResultEvent on the EventBus instead of a return value. On success the function suspends
 * until the create request's callbacks resume the continuation they are handed. uriLists[0] is
 * read on every outcome, so callers must pass at least one item.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.model.v1.UgcstationContentCreate
import com.baidu.homework.common.net.NetRequest
import com.zhihu.matisse.internal.entity.Item
import com.dradenor.gson.GsonUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import eventbus.EventBus

/**
 * 上传作品资源并创建内容，结果通过 [PublishResultEvent] 通知
 */
suspend fun publishContent(
    context: Context,
    uriLists: List<Item>,
    isVideo: Boolean,
    title: String,
    content: String,
    topicIdList: String,
    isAiCompliance: Int
) {
    // Anything thrown inside this block, including the deliberate ContentException, is caught and
    // routed to onFailure.
    runCatching {
        val path = UgcContentUploadUtils.prepareImages(context, uriLists)
        // For a video, the item itself becomes one more resource at position path.size + 1 and is
        // appended to the same mutable list prepareImages returned.
        val path2 = if (isVideo) {//是否视频
            //视频文件追加到资源列表末尾
            val videoFrame = UgcContentUploadUtils.toResourceBean(context, uriLists[0], path.size + 1)
            path.apply {
                add(videoFrame)
            }
        } else {
            path
        }
        //检查文件大小，不能达到200m
        val fileInfo = path2.joinToString("\n") {
            "${it.file?.name},${it.sizeM}M"
        }
        // The size check runs before prepareFiles, so an oversized file stops the whole publish
        // before any upload; 199.9M passes, 200.0M fails.
        path2.forEach {
            if (it.sizeM >= 200f) {//文件大小为200M 及以上
                throw UgcContentUploadUtils.ContentException("您上传的文件过大，暂不支持上传")
            }
        }
        val onlineList = UgcContentUploadUtils.prepareFiles(context, path2)
        onlineList
    }.fold(
        onFailure = {
            UgcContentUploadUtils.uploadJob?.cancel()
            if (it is UgcContentUploadUtils.ContentException && !it.message.isNullOrEmpty()) {//文件过大提示
                // After cancelling any running uploadJob, only a ContentException that carries a
                // message gets the oversize text; every other failure gets the retry text.
                EventBus.getDefault()
                    .post(
                        PublishResultEvent(
                            uriLists[0],
                            "作品发布失败！",
                            "文件过大，不能超过200m哦",
                            2
                        )
                    )
            } else {//通用提示
                EventBus.getDefault()
                    .post(
                        PublishResultEvent(
                            uriLists[0],
                            "作品发布失败！",
                            "点击可重新上传作品～",
                            2
                        )
                    )
            }
            it.toString()
        },
        onSuccess = { _onlineList ->
            if (_onlineList.isEmpty()) {//容错，上传成功资源总长度为0
                "获取到待上传资源总个数 " + _onlineList.size + "   本地资源总个数 " + uriLists.size
                EventBus.getDefault()
                    .post(
                        PublishResultEvent(
                            uriLists[0],
                            "作品发布失败！",
                            "点击可重新上传作品～",
                            2
                        )
                    )
            } else if (isVideo && _onlineList.size != uriLists.size + 1 || !isVideo && _onlineList.size != uriLists.size) {
                //容错，上传成功资源总个数不对（视频+封面 / 图片）
                "获取到待上传资源总个数 " + _onlineList.size + "   本地资源总个数 " + uriLists.size
                // Expected counts: one video item must yield 2 online entries, and 3 images must
                // yield exactly 3; any other count aborts here.
                EventBus.getDefault().post(
                    PublishResultEvent(
                        uriLists[0],
                        "作品发布失败！",
                        "因部分内容丢失导致失败",
                        2
                    )
                )
            } else {
                //图片视频URL 上行
                val onlineVideoUrl = if (isVideo) {
                    // The first online entry is sent as the video URL.
                    GsonUtils.toJson(UgcContentUploadUtils.VideoInfo(_onlineList[0]))
                } else {
                    ""
                }
                //视频取缩略图尺寸，图片逐张读取尺寸
                val onlineImageUrl = if (isVideo) {
                    //bitmap 空，传0
                    //获取视频缩略图
                    val videoUrl = _onlineList[1]
                    // The second online entry is sent as the cover, sized from the local thumbnail
                    // of the picked item; a null bitmap gives 0 x 0.
                    val bitmapCover = MediaStore.Video.Thumbnails.getThumbnail(
                        context.contentResolver,
                        uriLists[0].id,
                        1,
                        null
                    )
                    val videoCover = UgcContentUploadUtils.ImageList(
                        videoUrl,
                        bitmapCover?.width ?: 0,
                        bitmapCover?.height ?: 0
                    )
                    GsonUtils.toJson(arrayListOf(videoCover))
                } else {
                    val imageList = ArrayList<UgcContentUploadUtils.ImageList>()
                    // The count check above guarantees uriLists has as many items as _onlineList,
                    // so uriLists[index] stays in range.
                    _onlineList.forEachIndexed { index, s ->
                        val uri = uriLists[index].uri
                        val size = readImageSize(context, uri) //读取图片尺寸
                        imageList.add(
                            UgcContentUploadUtils.ImageList(
                                s,
                                size?.first ?: 0,
                                size?.second ?: 0
                            )
                        )
                    }
                    GsonUtils.toJson(imageList)
                }
                val input = UgcstationContentCreate.Input.buildInput(
                    "knowledge",
                    title,
                    if (isVideo) {
                        //视频
                        12
                    } else {
                        //图片
                        11
                    },
                    content,
                    onlineVideoUrl,
                    onlineImageUrl,
                    topicIdList,
                    GradeHelper.getCurrentGrade().toString(),
                    isAiCompliance
                )
                // Both callbacks receive the continuation and the items, so the function does not
                // return until one of them resumes it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    NetRequest.request(
                        context, input,
                        PublishResponseCallback(continuation, uriLists),
                        UploadFailureListener(continuation, uriLists)
                    )
                }
            }
        }
    )
}


/**
 * Reads an image's pixel size from its content URI without decoding pixels, and returns null if
 * the stream can't be opened or reading throws.
 */
fun readImageSize(context: Context, uri: Uri): Pair<Int, Int>? {
    return try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true // 只解析尺寸不加载像素，节省内存
            }
            // With inJustDecodeBounds set, no bitmap is produced; only the out fields of options
            // are filled.
            BitmapFactory.decodeStream(input, null, options)
            Pair(options.outWidth, options.outHeight)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
