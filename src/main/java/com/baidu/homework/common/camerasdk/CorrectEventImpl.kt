/*
 * Implements the camera SDK's correction callbacks by turning a camera mode and a TransferEntity
 * into a newly started activity. jumpToCorrectGuide decodes a bundled guide picture on the IO
 * dispatcher and writes it to a temporary JPEG with EXIF data, which it then reads back as bytes.
 * After that it opens either the correction search screen or the handwriting screen and finishes
 * the camera activity. The public fuse-search jump delegates to a private overload with isGuide
 * false, and that overload also finishes the activity. Every method first offers the call to
 * PatchProxy and returns early when it reports support.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.graphics.Bitmap
import android.media.ExifInterface
import com.baidu.homework.R
import com.baidu.homework.activity.search.correct.CorrectSearchActivity
import com.baidu.homework.activity.search.correctall.CorrectAllUtils
import com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity
import com.baidu.homework.activity.search.handwriting.HandwritingUtils
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.photo.core.PhotoConstants
import com.dradenor.camera.util.ExifUtils
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileBytesUtils
import com.baidu.homework.common.utils.lifecycleOwnerGetCurrentScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CorrectEventImpl : ICorrectEvent {

    override fun jumpToCorrectGuide(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, strategy, transferEntity), this, changeQuickRedirect, false, 15386, arrayOf<Class<*>>(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Carries the bytes out of the IO block to the jump code. If anything in the try fails, it
        // stays null and the jump still runs with a null image.
        val imageData = Ref.ObjectRef<ByteArray?>()
        activity.lifecycleOwnerGetCurrentScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    // mode 6 is the handwriting guide, modes 5 and 9 pick the guide image by demo type
                    val bitmap = when (strategy.modeItem.id) {
                        6 -> {
                            BitmapDecodeUtil.decodeResource(BaseApplication.getApplication(), R.drawable.search_all_answer_guide, 960, 1380)
                        }
                        5, 9 -> {
                            val guideDrawable = when (transferEntity.demoType) {
                                1 -> R.drawable.search_allcorrect_guide_1
                                2 -> R.drawable.search_allcorrect_guide_2
                                else -> R.drawable.search_correct_guide
                            }
                            // Stores the demo type in shared state for every demo type, including
                            // values other than 1 and 2 that fall back to the default guide
                            // picture.
                            CorrectAllUtils.correctAllGuideIndex = transferEntity.demoType
                            BitmapDecodeUtil.decodeResource(BaseApplication.getApplication(), guideDrawable, 915, 1317)
                        }
                        else -> {
                            BitmapDecodeUtil.decodeResource(BaseApplication.getApplication(), R.drawable.search_correct_guide, 915, 1317)
                        }
                    }
                    // Uses a fixed file name under the TMP directory. The stream below overwrites
                    // the file, and it is deleted once its bytes are read.
                    val tmpImage = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "crop_img")
                    if (!tmpImage.exists()) {
                        tmpImage.createNewFile()
                    }
                    // use closes the stream even if compress throws, and the stream is closed
                    // before ExifInterface reopens the file by path.
                    FileOutputStream(tmpImage).use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, PhotoConstants.photoQuality, it)
                    }
                    val exifInterface = ExifInterface(tmpImage.absolutePath)
                    // Stamps the current time as the EXIF DateTime, then hands the same interface
                    // to ExifUtils before saving.
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME, TimeUtils.getCurrentTime().toString())
                    ExifUtils.setExifInfo(BaseApplication.getApplication(), exifInterface)
                    // A failed EXIF save is only logged, so the file bytes are still read, just
                    // without the new attributes.
                    try {
                        exifInterface.saveAttributes()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    imageData.element = FileBytesUtils.readBytes(tmpImage)
                    FileBytesUtils.deleteFile(tmpImage)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // Runs only after the IO block has completed, so imageData.element is final by now.
            transferEntity.isCamera = true
            // Modes 5 and 9 open the correction search as a guide and mode 6 opens handwriting.
            // Any other mode starts nothing but still reaches finish below.
            if (strategy.modeItem.id == 5 || strategy.modeItem.id == 9) {
                jumpToFuseSearchActivity(activity, imageData.element, true, transferEntity)
            } else if (strategy.modeItem.id == 6) {
                val firstInCamera = if (!transferEntity.isCamera) 1 else 0
                val biFromInfo = HandwritingUtils.getReferer(transferEntity.unvarnishedJson)
                HandwritingUtils.startHandwritingActivity(activity, imageData.element, firstInCamera, true, transferEntity.searchModes, biFromInfo)
            }
            // Reached in every branch, including modes 5 and 9 where the private overload has
            // already called finish.
            activity.finish()
        }
    }

    override fun jumpToFuseSearchActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, imageData, transferEntity), this, changeQuickRedirect, false, 15387, arrayOf<Class<*>>(Activity::class.java, ByteArray::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The non-guide entry opens the same screen as the guide path, with isGuide false.
        jumpToFuseSearchActivity(activity, imageData, false, transferEntity)
    }

    override fun jumpToMultipleSearchActivity(activity: Activity, type: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 15388, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.startActivity(CorrectMultiSearchActivity.createIntent(activity))
        // Slides the new screen in from the right and the old one out to the left. Unlike the
        // fuse-search jump, this does not finish the calling activity.
        activity.overridePendingTransition(R.anim.activity_anim_in_from_right, R.anim.activity_anim_out_from_left)
    }

    private fun jumpToFuseSearchActivity(activity: Activity, imageData: ByteArray?, isGuide: Boolean, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, imageData, isGuide, transferEntity), this, changeQuickRedirect, false, 15389, arrayOf<Class<*>>(Activity::class.java, ByteArray::class.java, Boolean::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Passes the image bytes, which may be null, two fixed false flags, the camera flag
        // converted by SearchHelper.invertBoolToInt, the guide flag and the search modes.
        activity.startActivity(CorrectSearchActivity.createIntent(activity, imageData, false, false, SearchHelper.invertBoolToInt(transferEntity.isCamera), isGuide, transferEntity.searchModes))
        activity.overridePendingTransition(R.anim.activity_anim_in_from_right, R.anim.activity_anim_out_from_left)
        activity.finish()
    }

    companion object {
        /**
         * Patch hook that every PatchProxy.proxy call in this class reads.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
