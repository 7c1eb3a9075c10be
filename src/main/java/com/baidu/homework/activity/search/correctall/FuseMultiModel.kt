/*
 * Holds one photo in a multi-photo check together with its rotation, status code, search result
 * and wrong-book list. It compresses the photo file in place the first time isCompressed is read.
 * Compression runs an EXIF rotate-and-replace step, decodes a bitmap bounded by the fuse width,
 * applies the extra degree rotation, caps the longer side, rewrites the file as JPEG and then
 * writes EXIF info. The result is true only when the file was rewritten; any caught Exception or
 * OutOfMemoryError yields false.
 */
package com.baidu.homework.activity.search.correctall

import android.graphics.Bitmap
import android.graphics.Matrix

import com.baidu.homework.activity.search.core.FuseResult
import com.baidu.homework.base.AppContextHolder
import diagnostics.Logger2
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.dradenor.camera.util.ExifUtils
import com.dradenor.parent.utils.PhotoUtils

import java.io.File
import java.io.FileOutputStream

data class FuseMultiModel(
    var path: String,
    var from: Int = 1,
    var degree: Int = 0,
    var status: Int = STATUS_INIT,
    var searchResult: FuseResult? = null,
    var optimize: Boolean = false,
    var mWrongBookList: List<String>? = null,
    var isReaded: Boolean = false //是否已读
) {
    companion object {

        /**
         * 初始状态
         */
        const val STATUS_INIT = 0

        /**
         * 加载中，upload中，search中
         */
        const val STATUS_LOADING = 1

        /**
         * 成功
         */
        const val STATUS_SUCCESS = 2

        /**
         * 失败
         */
        const val STATUS_FAILED = -1

        /**
         * 无网络
         */
        const val STATUS_NO_NETWORK = -2

        /**
         * 上传失败
         */
        const val STATUS_FAILED_NETWORK = -3

        /**
         * 未检测到
         */
        const val STATUS_OCR_NOTHING = -10

        /**
         * 图片模糊
         */
        const val STATUS_IMAGE_BLUR = -100

        /**
         * 图片未提供
         */
        const val STATUS_IMAGE_NOTHING = -101

        @JvmStatic
        fun buildModel(path: String, from: Int, degree: Int = 0, status: Int = STATUS_INIT): FuseMultiModel {
            // Seeds searchResult with FuseResult.create() rather than null. optimize is false, the
            // wrong-book list is null and isReaded keeps its default of false.
            return FuseMultiModel(path, from, degree, status, FuseResult.create(), false, null)
        }
    }

    /**
     * The lazy body runs at most once per instance, so later reads return the cached Boolean. The
     * first read does file I/O on the calling thread. Being outside the constructor, it takes no
     * part in data-class equals or copy.
     */
    val isCompressed by lazy {
        this.compressImageFile()
    }

    /**
     * Declared after isCompressed; this works because the lazy body only runs after construction
     * has finished.
     */
    private val log = Logger2.forTag("CompressImageLazy")

    /**
     * 压缩图片文件
     */
    private fun compressImageFile(): Boolean {
        try {
            log.info("compressImageFile start: $path, thread: ${Thread.currentThread().name}")
            if (path.isEmpty()) {
                return false
            }
            var bmp: Bitmap? = null
            val maxSize: Int = PhotoConstants.photoWidthFuse
            try {
                try {
                    // A failure here is only printed, and decoding continues on whatever file is
                    // on disk.
                    ExifUtils.rotateImage90DegreeAndReplace(AppContextHolder.getApplication(), path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val bitmap = BitmapDecodeUtil.decodeScaledBitmap(
                    File(path),
                    maxSize,
                    maxSize
                )
                bmp = bitmap
                // With degree 0 the decoded bitmap is kept as is. An OutOfMemoryError while
                // rotating returns false without writing the failure log.
                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.setRotate(degree.toFloat())
                    bmp = try {
                        PhotoUtils.getBitmapByMatrix(
                            bitmap,
                            matrix,
                            8
                        )
                    } catch (e: OutOfMemoryError) {
                        return false
                    }
                }
            } catch (oome: OutOfMemoryError) {
                oome.printStackTrace()
                log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
                return false
            }
            try {
                if (bmp != null) {
                    val w = bmp.width
                    val h = bmp.height
                    val max = if (w > h) w else h
                    if (max > maxSize) {
                        // Each side's size is clamped to at least 1 below, because
                        // createScaledBitmap rejects zero dimensions.
                        val scaledW = BitmapDecodeUtil.getScaledSize(maxSize, maxSize, w, h)
                        val scaledH = BitmapDecodeUtil.getScaledSize(maxSize, maxSize, h, w)
                        bmp = Bitmap.createScaledBitmap(bmp, if (scaledW > 0) scaledW else 1, if (scaledH > 0) scaledH else 1, true)
                    }
                    // Opening the stream truncates the original file, so from here the image
                    // exists only as bmp.
                    val fos = FileOutputStream(path)
                    try {
                        // The Boolean result of compress is not checked; success is reported once
                        // closing finishes without an exception.
                        bmp?.compress(Bitmap.CompressFormat.JPEG, PhotoConstants.photoQualityFuse, fos)
                    } finally {
                        try {
                            fos.close()
                        } catch (e: Exception) {
                        }
                    }
                    // Runs after the stream is closed, so it works on the finished JPEG.
                    ExifUtils.setExifInfo(path)
                } else {
                    log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
                    return false
                }
                log.info("compressImageFile end suc: $path, thread: ${Thread.currentThread().name}")
                return true
            } catch (oome: OutOfMemoryError) {
                oome.printStackTrace()
                log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a generic Exception was caught above.
        log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
        return false
    }
}
