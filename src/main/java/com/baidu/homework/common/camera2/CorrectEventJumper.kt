/*
 * Routes the camera's correction events to the search screens. jumpToCorrectGuide has loadConfig
 * render a bundled example image to a temporary JPEG with EXIF data on the IO dispatcher and read
 * the bytes back. It then starts a screen chosen by the camera mode id and closes the camera
 * activity. jumpToFuseSearchActivity passes captured bytes straight to startCorrectSearchActivity.
 * The bytes may be null when loading fails, and the receiving screens get them as they are.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.graphics.Bitmap
import android.media.ExifInterface
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.camera.SearchLauncher
import com.baidu.homework.activity.search.correct.CorrectSearchActivity
import com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity
import com.baidu.homework.activity.search.correctall.CorrectSwitch
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.photo.core.PhotoHelper
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.getCoroutineScope
import com.baidu.homework.common.utils.ServerTimeUtils
import com.syronix.knowledge.R
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CorrectEventJumper : ICorrectEvent {

    override fun jumpToCorrectGuide(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {
        // The coroutine is tied to the activity's scope; only the file work runs on
        // Dispatchers.IO, and the screen start resumes on the launching context.
        activity.getCoroutineScope().launch {
            val bArray: ByteArray? = withContext(Dispatchers.IO) { loadConfig(strategy, transferEntity) }
            // This is set before the branch, so both targets see a camera source; in the mode 6
            // call below, the check therefore yields 0.
            transferEntity.isCamera = true
            // Ids 5 and 9 open the correction search with loading progress, 6 opens handwriting
            // search, and any other id starts nothing.
            when (strategy.modeItem.id) {
                5, 9 -> startCorrectSearchActivity(activity, bArray, true, transferEntity)
                6 -> {
                    SearchLauncher.startHandwritingSearch(
                        activity, bArray,
                        if (transferEntity.isCamera) 0 else 1, true, transferEntity.searchModes,
                        SearchLauncher.parseReferer(transferEntity.unvarnishedJson)
                    )
                }
            }
            // This runs after the branch for every mode id, including ids that started no screen.
            activity.finish()
        }
    }

    override fun jumpToFuseSearchActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        // The image bytes come from the caller, so no loading progress is requested, unlike the
        // guide path.
        startCorrectSearchActivity(activity, imageData, false, transferEntity)
    }

    override fun jumpToMultipleSearchActivity(activity: Activity) {
        val intent = CorrectMultiSearchActivity.createIntent(activity)
        activity.startActivity(intent)
        // Unlike the other paths, the current activity is left open here.
        activity.overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out)
    }

    /**
     * Returns null instead of throwing: the outer catch takes any Throwable from decoding, writing
     * or reading, and imgData then stays null.
     */
    private fun loadConfig(
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ): ByteArray? {
        var imgData: ByteArray? = null
        try {
            // Modes 6 and 9 use their own example drawables; every other mode uses the general
            // correction guide image.
            val bitmap = if (strategy.modeItem.id == 6) {
                BitmapUtils2.decodeResource(
                    BaseApplication.getApplication(),
                    R.drawable.fuse_handwriting_guide_example,
                    960,
                    1380
                )
            } else if (strategy.modeItem.id == 9) {
                // demoType 1 and 2 pick their own backgrounds; any other value, such as 0 or 3,
                // falls to the third.
                val res = when (transferEntity.demoType) {
                    1 -> com.dradenor.camera.R.drawable.fuse_search_camera_chinese_example_bg
                    2 -> com.dradenor.camera.R.drawable.fuse_search_camera_english_example_bg
                    else -> com.dradenor.camera.R.drawable.fuse_search_camera_math_example_bg
                }
                // Also records the demo type in CorrectSwitch, a side effect that only mode 9 has.
                CorrectSwitch.setMode(transferEntity.demoType)
                BitmapUtils2.decodeResource(
                    BaseApplication.getApplication(),
                    res,
                    915,
                    1317
                )
            } else {
                BitmapUtils2.decodeResource(
                    BaseApplication.getApplication(),
                    com.dradenor.camera.R.drawable.fuse_correct_guide_example,
                    984,
                    1440
                )
            }
            val tempDir: File = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP)
            // Because the name is fixed, each call overwrites the same temporary file.
            val file = File(tempDir, "crop_img")
            // 文件不存在自动生成
            if (!file.exists()) {
                file.createNewFile()
            }
            // use closes the stream before ExifInterface opens the file, so the JPEG is fully
            // written when its metadata is read.
            FileOutputStream(file).use { os ->
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    PhotoConstants.quality, os
                )
            }
            //压缩时候添加exif
            val exifInterface = ExifInterface(file.absolutePath)
            // The DateTime tag gets the raw server time in milliseconds as a decimal string, not a
            // formatted date.
            exifInterface.setAttribute(
                ExifInterface.TAG_DATETIME,
                "" + ServerTimeUtils.getServerTimeMillis()
            )
            PhotoHelper.applyExifInfo(BaseApplication.getApplication(), exifInterface)
            // A failed EXIF save is caught here, so the compressed image is still read and
            // returned without the new tags.
            try {
                exifInterface.saveAttributes()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The file is read after the attributes are saved, so the bytes include any EXIF data
            // that was written.
            imgData = FileUtils.readBytes(file)
            FileUtils.fileLength(file)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return imgData
    }

    // 打开批改搜索页并结束当前页面
    private fun startCorrectSearchActivity(
        activity: Activity,
        bArray: ByteArray?,
        needLoadingProgress: Boolean,
        transferEntity: TransferEntity
    ) {
        activity.startActivity(
            CorrectSearchActivity.createIntent(
                activity,
                bArray,
                false,
                false,
                SearchHelper.invertBoolToInt(transferEntity.isCamera),
                needLoadingProgress,
                transferEntity.searchModes
            )
        )
        // This is called right after startActivity so that the fade pair applies to this
        // transition.
        activity.overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out)
        activity.finish()
    }
}
