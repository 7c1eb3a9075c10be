/*
 * Cuts the activity's bitmap to its crop rectangle and writes the result to a cache file through
 * BitmapCompressor. It then stamps EXIF data into that file, reads the bytes into
 * activity.imageBytes and deletes the file, and it also saves a copy to currentFilePath. The
 * cropped bitmap is recycled whether or not saving succeeds. Next, on the main thread, if image
 * bytes are present, it shows a result dialog that cannot be dismissed and submits the bytes with
 * a feedback request whose callbacks do nothing.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.view.LayoutInflater
import android.widget.TextView

import com.baidu.homework.R
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.camera.util.ExifUtils

import imaging.BitmapCompressor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.math.max

class SaveCroppedImage(
    private val activity: UnloadCropActivity,
    private val currentFilePath: File
) {
    suspend fun save() {
        // The path traces the crop rectangle's four corners. It is null when there is no crop
        // rectangle.
        val resultPath = activity.cropRect?.let { rectf ->
            Path().apply {
                moveTo(rectf.left, rectf.top)
                lineTo(rectf.left, rectf.bottom)
                lineTo(rectf.right, rectf.bottom)
                lineTo(rectf.right, rectf.top)
                close()
            }
        }
        val bitmap = activity.bitmap
        // Cut the bitmap down to the crop path; the whole bitmap is kept when there is no path
        val croppedBitmap = if (bitmap != null && !bitmap.isRecycled) {
            // With no path this stays at (0,0,0,0), so the source rectangle starts at the origin
            // and the whole bitmap is copied.
            val resultBorder = RectF()
            var boundWidth = bitmap.width
            var boundHeight = bitmap.height
            resultPath?.apply {
                // For a crop rectangle of (100,50,500,350), the bounds give a 400 by 300 output.
                computeBounds(resultBorder, true)
                boundWidth = resultBorder.width().toInt()
                boundHeight = resultBorder.height().toInt()
                // This moves the path so its top-left corner sits at (0,0), which matches the
                // coordinates of the new bitmap.
                offset(-resultBorder.left, -resultBorder.top)
            }
            // A crop with zero or negative size gives null, so nothing is saved.
            if (boundWidth > 0 && boundHeight > 0) {
                val resultBitmap: Bitmap =
                    Bitmap.createBitmap(boundWidth, boundHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(resultBitmap)
                // This is the source area in the original bitmap. In the example above it is
                // (100,50,500,350), and it is drawn onto the destination rl, which fills the whole
                // result.
                val rr =
                    Rect(
                        resultBorder.left.toInt(),
                        resultBorder.top.toInt(),
                        resultBorder.left.toInt() + boundWidth,
                        resultBorder.top.toInt() + boundHeight
                    )
                val rl = Rect().apply { set(0, 0, boundWidth, boundHeight) }
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                resultPath?.apply {
                    paint.isAntiAlias = true
                    canvas.drawFilter =
                        PaintFlagsDrawFilter(
                            0,
                            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                        )
                    // The path is painted first. The SRC_IN mode then lets the bitmap show only
                    // where the path was painted.
                    canvas.drawPath(this, paint)
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                    // The fill type is set after the path was drawn, so it does not affect this
                    // draw.
                    fillType = Path.FillType.EVEN_ODD
                }
                // The recycled state is checked again just before the source bitmap is read.
                if (!bitmap.isRecycled) {
                    canvas.drawBitmap(bitmap, rr, rl, paint)
                }
                // This moves the path back to its first position.
                resultPath?.offset(resultBorder.left, resultBorder.top)
                resultBitmap
            } else null
        } else null
        croppedBitmap?.apply {
            try {
                val bitmapWidth = width
                val bitmapHeight = height
                val unloadCropFile =
                    File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE), "unload_crop_img")
                // Large images are saved with a lower quality
                BitmapCompressor.saveBitmapToFile(
                    this, unloadCropFile,
                    if (max(bitmapHeight, bitmapWidth) > 1024) activity.minDistance else 100,
                    activity.inputImagePath
                )
                // EXIF is written after the file exists, and saveAttributes rewrites the file with
                // the tags.
                ExifInterface(unloadCropFile.absolutePath).apply {
                    setAttribute(ExifInterface.TAG_DATETIME, TimeUtils.getServerTimeMillis().toString())
                    ExifUtils.setExifInfo(activity, this)
                    saveAttributes()
                }
                // The bytes are read after the EXIF step, so they include the tags. The cache file
                // is deleted afterwards.
                activity.imageBytes = FileUtils.readBytes(unloadCropFile)
                FileUtils.deleteFile(unloadCropFile)
                // This second copy skips the EXIF step.
                BitmapUtils2.saveBitmap(this, currentFilePath, activity.minDistance)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Recycling in finally frees the cropped bitmap even after an exception. The
                // activity's own bitmap is not touched.
                recycle()
            }
        }
        withContext(Dispatchers.Main) {
            // The dialog and the upload happen only when image bytes exist.
            activity.imageBytes?.also { imageBytes ->
                val view = LayoutInflater.from(activity).inflate(R.layout.view_paper_report_result, null)
                val tvPicStatus = view.findViewById<TextView>(R.id.report_pic_status)
                // The cancel button is the only way out, because the dialog cannot be cancelled or
                // dismissed by an outside touch.
                view.findViewById<TextView>(R.id.report_cancel).setOnClickListener { activity.finish() }
                tvPicStatus.text = activity.hint
                activity.dialogUtil.viewDialog(activity).apply {
                    customView = view
                    controller = UnloadDialogCustomizer()
                    canceledOnTouchOutside = false
                    cancelable = false
                    createDialog()
                }
                // The response and the error are both ignored, so the upload result has no effect
                // here.
                NetRequest.submit(
                    BaseApplication.getApplication(), FeedbackData.FeedbackRequest(), imageBytes,
                    object : NetRequest.ResponseListener<FeedbackData>() {
                        override fun onResponse(response: FeedbackData?) {}
                    },
                    object : NetRequest.ErrorListener() {
                        override fun onErrorResponse(netError: NetError?) {}
                    }
                )
            }
        }
    }
}
