/*
 * Turns gallery picks into local files and uploads them, returning the server's strings.
 * prepareImages copies each picked image out of MediaStore into a temp file and recompresses large
 * ones. toResourceBean uses an item's own file when it exists, and otherwise saves a video
 * thumbnail as JPEG. uploadFiles builds these beans and uploads them one after another, stopping
 * at the first error, while uploadResources uploads in parallel and keeps only successes; both go
 * through uploadResource.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationContentUpload
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import picker.MimeType
import java.io.File
import java.io.FileOutputStream

object UgcContentUploadUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    class ContentException(message: String) : Exception(message)

    /**
     * Converts the items concurrently in this scope; awaitAll keeps input order, and if one
     * conversion throws, the scope cancels the rest and rethrows.
     */
    private suspend fun prepareFiles(context: Context, files: List<Item>): List<ResourceBean> = coroutineScope {
        files.mapIndexed { index, item ->
            async {
                toResourceBean(context, item, index)
            }
        }.awaitAll()
    }

    /**
     * Each image is resolved by its MediaStore id, copied to a temp file named by its list index,
     * and sized; the beans keep the default resourceType of 1.
     */
    suspend fun prepareImages(context: Context, localImages: List<Item>): MutableList<ResourceBean> = coroutineScope {
        localImages.mapIndexed { index, item ->
            async {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.b0)
                val mimeType = getMimeType(context, uri)
                val imageFile = createTempFile(index, mimeType)
                val sizeM = saveUriToFile(context, uri, imageFile, mimeType)
                ResourceBean(file = imageFile, sizeM = sizeM)
            }
        }.awaitAll().toMutableList()
    }

    var uploadJob: Job? = null

    /**
     * All beans are prepared first, then uploaded one at a time by map. getOrThrow rethrows the
     * first failure, so later files are not uploaded and nothing is returned; on success the
     * strings follow item order.
     */
    suspend fun uploadFiles(context: Context, item: List<Item>): List<String> = withContext(Dispatchers.IO) {
        prepareFiles(context, item).map { bean ->
            uploadResource(context, bean).getOrThrow()
        }
    }

    /**
     * Suspends until UploadResponseListener or ResourceUploadErrorListener resumes the
     * continuation; an upload error, or a response without body, comes back as a failed Result.
     */
    private suspend fun uploadResource(context: Context, resource: ResourceBean): Result<String> = runCatching {
        suspendCancellableCoroutine<String> { continuation ->
            NetRequest.upload(context, UgcstationContentUpload.Input.buildInput(resource.resourceType), "file", resource.file,
                UploadResponseListener(continuation, resource), ResourceUploadErrorListener(continuation, resource))
        }
    }

    /**
     * Both overloads erase to prepareFiles(Context, List) on the JVM, so this one needs a distinct
     * JVM name.
     */
    @JvmName("uploadResources")
    suspend fun prepareFiles(context: Context, resources: List<ResourceBean>): List<String> = coroutineScope {
        val deferred = resources.map { resource ->
            async(Dispatchers.IO) {
                uploadResource(context, resource)
            }
        }
        // failed uploads are left out of the returned list
        deferred.awaitAll().mapNotNull { it.getOrNull() }
    }

    fun toResourceBean(context: Context, item: Item, index: Int): ResourceBean {
        // A readable local path is uploaded as is; the size is bytes divided by 1024 twice, e.g.
        // 5242880 bytes gives 5.0.
        val path = item.g0
        if (!path.isNullOrEmpty() && File(path).exists()) {
            return ResourceBean(File(path), 1, File(path).length() / 1024f / 1024f)
        }
        // Without a usable path, the mini thumbnail looked up by the item's MediaStore id is
        // uploaded instead.
        val videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, item.b0, MediaStore.Video.Thumbnails.MINI_KIND, null)
        val target = createTempFile(index, "image/jpeg")
        val size = saveBitmapToFile(context, videoThumbnail!!, target, "image/jpeg")
        return ResourceBean(target, 1, size)
    }

    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, targetFile: File, mimeType: String): Float {
        FileOutputStream(targetFile).use { outputStream ->
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }
            // Always JPEG at quality 100, whatever mimeType says; orientation is then corrected on
            // the written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        PhotoImageUtils.fixImageOrientation(context, targetFile.absolutePath)
        return targetFile.length() / 1024f / 1024f
    }

    fun saveUriToFile(context: Context, src: Uri, des: File, mimeType: String?): Float {
        val boolean = MimeType.isImageOrGif(mimeType)
        val inputStream = context.contentResolver.openInputStream(src)
        // available() is taken as the file size; a null stream counts as 0, so the file is copied
        // rather than compressed.
        val size = inputStream?.available()?.toLong() ?: 0L
        // Integer division floors, so 3.9 MB becomes 3 and is copied unchanged; only 4 MB and
        // above is compressed.
        val availableMB = (size / 1024L / 1024L)
        inputStream?.close()

        if (boolean && availableMB > 3L) {//是图片格式并且文件大小爱你大于3M进行压缩
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false // loadMode6为true只加载相关信息
            }
            var bitmap: Bitmap? = null
            // The whole image is decoded into memory and re-encoded at quality 90, keeping PNG or
            // WEBP and using JPEG otherwise.
            context.contentResolver.openInputStream(src)?.use { inputStream ->
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            }
            FileOutputStream(des).use { outputStream ->
                bitmap?.compress(when (mimeType) {
                    "image/png" -> Bitmap.CompressFormat.PNG
                    "image/webp" -> Bitmap.CompressFormat.WEBP
                    else -> Bitmap.CompressFormat.JPEG
                }, 90, outputStream)
            }
            bitmap?.recycle()
        } else {
            FileOutputStream(des).use { output ->
                context.contentResolver.openInputStream(src).use { input ->
                    des.takeIf { it.exists() } ?: run { des.createNewFile() }
                    input?.copyTo(output)
                }
            }
        }
        // Orientation is fixed for every image, whether compressed or copied.
        if (boolean) {
            PhotoImageUtils.fixImageOrientation(context, des.absolutePath)
        }
        return des.length() / 1024f / 1024f
    }

    fun createTempFile(index: Int, mineType: String?): File {
        // The name depends only on media type and index, e.g. 2 with "image/png" gives
        // demoapp_gallery_photo_2.png, so an existing file is reused and overwritten; an empty
        // type leaves a trailing dot.
        val prefix = if (MimeType.isVideo(mineType)) "demoapp_gallery_video_%d.%s" else "demoapp_gallery_photo_%d.%s"
        val format = mineType?.split("/")?.last()
        val directoryName = String.format(prefix, index, format)
        return File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), directoryName).apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    /**
     * Gives an empty string for a null uri or when the query finds no row; the column value itself
     * may be null.
     */
    fun getMimeType(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return ""
        }
        val projection = arrayOf(MediaStore.MediaColumns.MIME_TYPE)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
            }
        }
        return ""
    }

    data class ResourceBean(
        var file: File? = null,
        var resourceType: Int = 1,
        var sizeM: Float = 0f,//文件大小兆M
        var url: String? = null,
        var cover: String? = null,
    ) : INoProguard

    data class ImageList(
        val url: String,
        val width: Int,
        val height: Int,
    ) : INoProguard

    data class VideoInfo(val url: String,) : INoProguard
}
