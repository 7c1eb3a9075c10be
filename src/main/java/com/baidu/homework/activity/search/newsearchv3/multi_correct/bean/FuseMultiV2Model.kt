/*
 * Holds one page of a multi-photo correction flow: its image source, the extra rotation, the
 * request status and the result objects. The first read of isCompressed shrinks the image file in
 * place through compressImageFile. That method copies a gallery uri into the image directory when
 * path is empty, then fixes orientation, decodes within the fuse size, applies degree and
 * downscales to fit a square box. It then overwrites the file as JPEG and writes EXIF time and
 * device data, and the lazy delegate caches the outcome.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct.bean

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.camera.util.CameraUtil
import com.dradenor.parent.utils.PhotoUtils
import diagnostics.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Equality, hashing and copy() cover only the constructor properties, so a copy starts with a
 * fresh lazy flag and compresses again on its first read.
 */
data class FuseMultiV2Model(
    var path: String,
    var from: Int = 1,
    var degree: Int = 0,
    var type: String = "pictureTaken",
    var uri: Uri? = null,
    var status: Int = STATUS_INIT,
    var searchResult: FuseResultV2? = null,
    var correctSearchResult: FuseResultV2? = null,
    var optimize: Boolean = false,
    var mWrongBookList: List<String>? = null,
    var isReaded: Boolean = false,
    var isCorrect: Boolean = false,
    var correctImgBytes: ByteArray? = null,
    var correctDegree: Int = 0
) : Serializable, INoProguard {
    /**
     * Non-negative codes mark a page that is starting, loading or done; negative codes separate
     * the kinds of failure.
     */
    companion object {
        const val STATUS_INIT = 0
        const val STATUS_LOADING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = -1
        const val STATUS_NO_NETWORK = -2
        const val STATUS_FAILED_NETWORK = -3 // 网络连接失败，区别于无网络
        const val STATUS_OCR_NOTHING = -10 // OCR识别不出来
        const val STATUS_IMAGE_BLUR = -100
        const val STATUS_IMAGE_NOTHING = -101

        @JvmStatic
        fun buildModel(path: String, from: Int, degree: Int, status: Int, type: String = "pictureTaken", uri: Uri? = null): FuseMultiV2Model {
            // Arguments are positional in constructor order, with an empty FuseResultV2 as
            // searchResult; the later fields keep their defaults.
            return FuseMultiV2Model(path, from, degree, type, uri, status, FuseResultV2.empty2())
        }
    }

    private val log = Logger2.forTag("CompressImageLazy")

    private fun compressImageFile(): Boolean {
        try {
            try {
                log.info("compressImageFile start: $path, thread: ${Thread.currentThread().name}")

                //相册数据，保存一下
                if (type == "gallery" && path.isEmpty() && uri != null) {
                    val tmpImgName = "MULTIPLE_CAMERA" + String.format("_capture_photo_%d.jpg", System.currentTimeMillis())
                    val tmpImgFile = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), tmpImgName)
                    // A failed copy is swallowed, so path stays empty and the check below returns
                    // false.
                    try {
                        CameraUtil.copyGalleryImage(AppContext.application, uri, tmpImgFile)
                        // Reassigning path means later reads, and any later call, use the copied
                        // file instead of copying the uri again.
                        path = tmpImgFile.path
                    } catch (e: Exception) {
                    }

                }

                if (path.isEmpty()) {
                    return false
                }

                val bmpWidth = PhotoConstants.photoWidthFuse
                var bmp: Bitmap?
                try {
                    // An orientation fix that fails is only printed, and decoding still runs on
                    // the unfixed file.
                    PhotoImageUtils.fixImageOrientation(AppContext.application, path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bmp = BitmapUtils2.decodeFile(File(path), bmpWidth, bmpWidth, null)

                // degree is applied on top of the decoded bitmap; an OutOfMemoryError while
                // rotating ends with false and skips the final log.
                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.setRotate(degree.toFloat())
                    try {
                        bmp = PhotoUtils.getBitmapByMatrix(bmp, matrix, 8)
                    } catch (error: OutOfMemoryError) {
                        return false
                    }
                }

                try {
                    // A null decode skips writing and EXIF and reports failure.
                    if (bmp != null) {
                        val bitmapWidth = bmp.width
                        val bitmapHeight = bmp.height
                        var targetWidth: Int
                        var targetHeight: Int

                        // Scaling runs only when a side exceeds the box, and the height call swaps
                        // the dimension arguments. A result of 0 is raised to 1 because
                        // createScaledBitmap rejects zero sizes.
                        if (bitmapWidth > bmpWidth || bitmapHeight > bmpWidth) {
                            targetWidth = BitmapUtils2.getScaledSize(bmpWidth, bmpWidth, bitmapWidth, bitmapHeight)
                            targetHeight = BitmapUtils2.getScaledSize(bmpWidth, bmpWidth, bitmapHeight, bitmapWidth)

                            bmp = Bitmap.createScaledBitmap(bmp, if (targetWidth > 0) targetWidth else 1, if (targetHeight > 0) targetHeight else 1, true)

                        }

                        // This overwrites the source file, so for taken photos the original pixels
                        // are replaced and not kept.
                        val fos = FileOutputStream(path)
                        try {
                            bmp?.apply {
                                compress(Bitmap.CompressFormat.JPEG, PhotoConstants.photoQualityFuse, fos)
                            }
                        } finally {
                            try {
                                fos.close()
                            } catch (e: Exception) {
                            }
                        }

                        // The EXIF step runs after the stream is closed because ExifInterface
                        // rewrites the finished JPEG. The datetime tag holds server time in
                        // milliseconds as a decimal string.
                        val exifInterface = ExifInterface(path)
                        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, TimeUtils.getServerTimeMillis().toString())
                        PhotoImageUtils.writeDeviceInfo(AppContext.application, exifInterface)
                        exifInterface.saveAttributes()
                    } else {
                        return false
                    }
                    log.info("compressImageFile end suc: $path, thread: ${Thread.currentThread().name}")
                    return true
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                }
            } catch (error: OutOfMemoryError) {
                error.printStackTrace()
                log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        log.info("compressImageFile end failed: $path, thread: ${Thread.currentThread().name}")
        return false
    }

    // Compresses the image once, on first access
    val isCompressed: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Concurrent readers block until the first finishes, and a false result is cached, so a
        // failed page is not retried on this instance.
        compressImageFile()
    }
}
