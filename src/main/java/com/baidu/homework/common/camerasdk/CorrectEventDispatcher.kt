/*
 * Routes camera-side correction events to the app's search screens, building each target intent
 * and then finishing the camera activity. Direct jumps pass the captured bytes straight to
 * startSearchActivity. The guide jump first prepares demo image bytes on the IO dispatcher, then
 * picks a destination by mode id. That demo image is the remote demoImageUrl loaded through Glide,
 * or else a bundled drawable; it is JPEG-encoded with EXIF data through a temp file. Each launched
 * intent carries a fresh id from generateRequestId, which draws on the shared Random.
 */
package com.baidu.homework.common.camerasdk

import com.baidu.homework.R
import app.abtest4.AbTestGate
import android.app.Activity
import android.graphics.Bitmap
import android.media.ExifInterface
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.baidu.homework.common.utils.lifecycleOwnerGetCurrentScope
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.TimeUtils
import com.bumptech.glide.Glide
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import handwriting.HandwritingSearchLauncher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search.share.MultiPhotoCorrectManager
import app.search.intent.SearchIntentKt.createIntent
import app.search.intent.SearchIntentKt.createMultiCorrectIntent

class CorrectEventDispatcher : ICorrectEvent {
    /**
     * One Random instance is shared by every generateRequestId call on this dispatcher.
     */
    private val random = Random()

    override fun jumpToFuseSearchActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        // isGuide is false here, unlike the guide flow, which passes true.
        startSearchActivity(activity, imageData, false, transferEntity)
    }

    override fun jumpToCorrectGuide(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        // Holds the bytes produced inside withContext so the launch body can read them after it
        // returns; element stays null if preparation fails.
        val imageData = Ref.ObjectRef<ByteArray>()
        activity.lifecycleOwnerGetCurrentScope().launch {
            // Prepare the demo image off the main thread and keep its bytes in imageData
            withContext(Dispatchers.IO) {
                try {
                    val url = transferEntity.demoImageUrl
                    var bmp: Bitmap? = null
                    // An empty URL skips the network load; any Glide failure is only logged,
                    // leaving bmp null so the bundled fallback below is used.
                    if (url.isNotEmpty()) {
                        try {
                            bmp = Glide
                                    .with(BaseApplication.getApplication()!!)
                                    .asBitmap()
                                    .load(url)
                                    .submit()
                                    .get()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }

                    }

                    // Fallback drawable depends on mode id: 6 uses the formula demo at 960x1380;
                    // 5, 9 and 19 choose by demoType (1 handwriting search, 2 handwriting
                    // calculate, others calculate) at 915x1317; any other mode uses the calculate
                    // demo.
                    if (bmp == null) {
                        val modeId = strategy.modeItem.id
                        if (modeId == 6) {
                            bmp = BitmapUtils2.decodeResource(BaseApplication.getApplication(),
                                    R.drawable.formula_demo, 960, 1380)
                        } else if (modeId == 5 || modeId == 9 || modeId == 19) {
                            val tmpId: Int
                            when (transferEntity.demoType) {
                                1 -> tmpId = R.drawable.handwritingsearch_demo
                                2 -> tmpId = R.drawable.handwriting_calculate_demo
                                else -> tmpId = R.drawable.calculate_demo
                            }
                            bmp = BitmapUtils2.decodeResource(BaseApplication.getApplication(), tmpId, 915, 1317)
                        } else {
                            bmp = BitmapUtils2.decodeResource(BaseApplication.getApplication(), R.drawable.calculate_demo, 915, 1317)
                        }
                    }

                    // Fixed name in the TMP directory, so each call overwrites the same file; it
                    // is deleted after reading, but stays behind if a step in between throws.
                    val mCacheFile = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "crop_img")

                    if (!mCacheFile.exists()) {
                        mCacheFile.createNewFile()
                    }

                    // bmp!! throws if decoding also returned null; the outer catch swallows that,
                    // so imageData.element stays null and the navigation below still runs.
                    FileOutputStream(mCacheFile).use { fos ->
                        bmp!!.compress(Bitmap.CompressFormat.JPEG,
                                PhotoConstants.photoQualityCorrect,
                                fos)
                    }

                    // EXIF is added after compress by reopening the file, so the saved bytes carry
                    // the DateTime (server time in millis as text) and device info; a save failure
                    // is only logged and the bytes are read without them.
                    val exif = ExifInterface(mCacheFile.absolutePath)
                    exif.setAttribute("DateTime", TimeUtils.getServerTimeMillis().toString())
                    PhotoImageUtils.writeDeviceInfo(BaseApplication.getApplication(), exif)

                    try {
                        exif.saveAttributes()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    imageData.element = FileUtils.readBytes(mCacheFile)
                    FileUtils.deleteFile(mCacheFile)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Set before the branch, so searchType on the next lines and in startSearchActivity
            // always resolves to 0 in this flow.
            transferEntity.isCamera = true
            val modeId = strategy.modeItem.id
            // Modes 5, 9 and 19 open the search page, mode 6 opens handwriting search
            if (modeId != 5 && modeId != 9 && modeId != 19) {
                if (modeId == 6) {
                    val searchType = if (!transferEntity.isCamera) 1 else 0
                    val referer = HandwritingSearchLauncher.parseReferer(transferEntity.unvarnishedJson)
                    HandwritingSearchLauncher.startHandwritingSearch(activity,
                            imageData.element,
                            searchType,
                            true,
                            transferEntity.searchModes,
                            referer)
                }
            } else {
                startSearchActivity(activity, imageData.element, true, transferEntity)
            }

            // Runs for every mode, including ids that match neither branch and so launch nothing.
            activity.finish()
        }
    }

    /**
     * Models come from the MultiPhotoCorrectManager singleton, so it must already hold the
     * captured photos when this is called.
     */
    override fun jumpToMultipleSearchActivity(activity: Activity, type: String) {
        val intent = createMultiCorrectIntent(activity,
                MultiPhotoCorrectManager.instance.models,
                generateRequestId()
        )

        activity.startActivity(intent)
        activity.finish()
    }

    private fun startSearchActivity(activity: Activity, imageData: ByteArray?, isGuide: Boolean, entity: TransferEntity) {
        // The search type is 1 for non-camera input and 0 for camera; the current AbTestGate tier
        // and two empty strings are passed through unchanged.
        val intent = createIntent(
                activity,
                imageData,
                if (!entity.isCamera) 1 else 0,
                isGuide,
                entity.demoType,
                entity.searchModes,
                AbTestGate.getTier(),
                entity.unvarnishedJson,
                "",
                "",
                generateRequestId()
        )

        activity.startActivity(intent)
        // Uses the null in and out animations for the switch to the search screen.
        activity.overridePendingTransition(
                R.anim.activity_null_in,
                R.anim.activity_null_out
        )
        activity.finish()
    }

    /**
     * Concatenates the CUID, current millis and a random int as text; with CUID "abc", millis 1000
     * and random -42 the id is "abc1000-42", since nextInt can be negative.
     */
    private fun generateRequestId(): String {
        val randomValue = this.random.nextInt()
        return BaseApplication.getCuid() + System.currentTimeMillis() + randomValue
    }
}
