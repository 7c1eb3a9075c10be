/*
 * Turns picked image URIs into WebP bytes and PUTs them to the feedback model's upload URLs.
 * uploadImages launches a coroutine in GlobalScope, so the work continues after the caller
 * returns. compressImages loads each URI in turn through Glide via loadBitmap and encodes it with
 * compressToWebp, keeping a null in place of each failure. The resulting list is matched to dwURLs
 * by index, and each upload is queued on the client from HttpClientHolder.
 */
package com.homework.alrato.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.alrato.model.FeedbackSubmitModel
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 建议反馈图片上传
 */
object FeedbackImages {
    
    /**
     * 压缩图片为 WebP 格式
     * @param bitmap 原始图片
     * @param quality 压缩质量 (0-100)
     * @param maxSizeKb 最大文件大小（KB），0 表示不限制
     */
    internal fun compressToWebp(bitmap: Bitmap, quality: Int, maxSizeKb: Int): ByteArray? {
        return try {
            val outputStream = ByteArrayOutputStream()
            // WEBP is deprecated from API 30, where the lossy variant is chosen explicitly.
            val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }
            
            var currentQuality = quality
            // Worked example: start at 80 with a 500 KB limit; qualities 80, 75 and so on down to
            // 25 are tried while the size stays above the limit, then the loop stops even if the
            // last result is still too large. Size uses whole kilobytes, so 500.9 KB counts as 500
            // and passes. reset discards the previous attempt, so only the last encoding is
            // returned.
            if (maxSizeKb > 0) {
                // 带目标大小的压缩循环
                do {
                    outputStream.reset()
                    bitmap.compress(format, currentQuality, outputStream)
                    val sizeKb = outputStream.size() / 1024
                    currentQuality -= 5
                } while (sizeKb > maxSizeKb && currentQuality > 20)
            } else {
                bitmap.compress(format, currentQuality, outputStream)
            }
            
            val result = outputStream.toByteArray()
            outputStream.close()
            result
        } catch (e: Exception) {
            // Any encoding failure yields null, which compressImages stores for that URI.
            e.printStackTrace()
            null
        }
    }

    internal suspend fun loadBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? = withContext(Dispatchers.IO) {
        // Bridges Glide's callback into the suspend function: onResourceReady resumes with the
        // bitmap and onLoadFailed resumes with null, while width and height go to CustomTarget as
        // the requested size.
        return@withContext suspendCoroutine<Bitmap?> { continuation ->
            Glide.with(context).asBitmap().load(uri).into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    continuation.resume(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    continuation.resume(null)
                }
            })
        }

    }

    /**
     * 读取并压缩所选图片
     */
    suspend fun compressImages(
        context: Context,
        uris: List<Uri>,
        width: Int = 800,
        height: Int = 800,
        quality: Int = 80,
        maxSizeKb: Int = 500
    ): List<ByteArray?> = withContext(Dispatchers.IO) {
        val result = ArrayList<ByteArray?>()
        for (uri in uris) {
            // One entry per uri, null where loading or compression failed, so indices match uris.
            // The bitmap belongs to Glide and is not recycled here.
            result.add(loadBitmap(context, uri, width, height)?.let { compressToWebp(it, quality, maxSizeKb) })
        }
        result
    }

    /**
     * 上传压缩后的图片（WebP 格式）
     */
    fun uploadImages(activity: Activity, model: FeedbackSubmitModel?, uriList: ArrayList<Uri>) {
        // With no model or no URLs there is nothing to upload, so no compression runs.
        model ?: return
        if (model.dwURLs.isNullOrEmpty()) return

        // The coroutine is not tied to the activity; the activity is only used as Glide's context.
        GlobalScope.launch {
            val images = compressImages(activity, uriList)

            // Image i goes to URL i; a failed image or an index past the end leaves that URL
            // with no upload.
            model.dwURLs.forEachIndexed { i, url ->

                try {
                    val imageBytes = images[i] ?: return@forEachIndexed

                    val requestBody = WebpRequestBody(imageBytes)

                    val request = Request.Builder()
                        .url(url)
                        .put(requestBody)
                        .addHeader("Content-Type", "image/webp")
                        .build()
                    // 异步上传，忽略结果
                    HttpClientHolder.getClient().newCall(request).enqueue(UploadCallback())

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }


}
