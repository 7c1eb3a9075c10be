/*
 * Like ActivityRunnable, but each action also gets a result object, which run casts to the type
 * the opcode expects. Opcode 0 updates an AnswerSheet from a SeekMap and notifies its listener.
 * Opcode 2 shows decoded image bytes in a translate screen. The other branches hand the result to
 * a callback, handler or listener.
 */
package app.grade

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.view.inputmethod.InputMethodManager
import app.utils.BitmapUtils2
import com.homework.translate.TranslateLoadActivity
import com.syronix.camel.ZybCameraView
import com.syronix.camel.cameraview.CameraErrorHandler
import decoder.TaskHandle
import seek.SeekMap
import media.MediaEvents

/**
 * 按 opcode 分派执行、带结果参数的 Runnable。
 */
class ResultRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val result: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val sheet = target as AnswerSheet
                val seekMap = result as SeekMap
                // Only a sheet without headers keeps the incoming map; with headers an unseekable
                // map is stored. In both cases, durationUs and the seekable flag sent below come
                // from the incoming map.
                sheet.seekMap = if (sheet.headers == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                sheet.durationUs = seekMap.getDurationUs()
                // The sheet is live only when its length is not known and the duration equals that
                // constant. For example, lengthKnown false with that duration gives isLive true
                // and dataType 7, while lengthKnown true gives false and 1.
                val isLive = !sheet.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                sheet.isLive = isLive
                sheet.dataType = if (isLive) 7 else 1
                sheet.listener.onSourceInfoRefreshed(sheet.durationUs, seekMap.isSeekable(), sheet.isLive)
                // Skipped for a sheet that is already prepared, so maybeFinishPrepare is not
                // called again after preparation.
                if (!sheet.prepared) {
                    sheet.maybeFinishPrepare()
                }
            }
            1 -> {
                val manager = target as InputMethodManager
                val activity = result as Activity
                manager.showSoftInput(activity.currentFocus, 0)
            }
            2 -> {
                val activity = target as TranslateLoadActivity
                val bytes = result as ByteArray
                // A null decode result ends the branch without touching any view.
                val decoded = BitmapFactory.decodeByteArray(activity.imageData, 0, bytes.size)
                if (decoded != null) {
                    var bitmap: Bitmap = decoded
                    val rotateAngle = activity.rotateAngle
                    // A rotateAngle of 90 rotates by 270 degrees. The unrotated bitmap is then
                    // recycled, so only the rotated copy stays in use.
                    if (rotateAngle != 0 && activity.needRotate) {
                        val tmp: Bitmap = BitmapUtils2.rotateBitmap(bitmap, 360 - rotateAngle)
                        bitmap.recycle()
                        bitmap = tmp
                    }
                    val width = activity.touchImageView?.width?.toFloat() ?: 0.0f
                    val height = activity.touchImageView?.height?.toFloat() ?: 0.0f
                    activity.touchImageView?.setCenterRegion(RectF(0.0f, 0.0f, width, height))
                    activity.touchImageView?.showBitmapCenterCropForTranslate(bitmap, 0, 1.0f)
                    // Errors from the scan view are printed and not rethrown, so they do not
                    // escape run after the bitmap is already shown.
                    try {
                        activity.scanView?.setBitmap(bitmap, activity.rotateAngle)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                val handler = target as CameraErrorHandler
                handler.onError(result as Throwable)
            }
            4 -> {
                val callback = target as ZybCameraView.DirectTakePictureCallback
                val view = callback.`this$0`
                view.mDirectTakePictureListener.onDirectTakePicture(1, result as ByteArray, view.mPhotoPath, false, 0)
            }
            else -> {
                val holder = target as MediaEvents.ObserverHolder
                holder.listener.`this$0`.r.w(result as TaskHandle)
            }
        }
    }
}
