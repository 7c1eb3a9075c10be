/*
 * Implements the camera's wrong-book events by sending each request to a screen. Demo dialogs and
 * result pages go through SearchRouter, and paper retraining opens PaperEditActivity with the
 * photos held by the BelnoToManager singleton. Every method first asks PatchProxy, using the
 * shared changeQuickRedirect, and returns at once if the call is reported as supported. The demo
 * retraining path decodes a bundled image off the main thread and saves it to the temporary
 * directory. Only then, back on the main thread, does it add the image to the paper and open the
 * editor.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.search.SearchRouter
import com.baidu.homework.activity.user.ugc.BitmapSaver
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.homework.take.paper.PaperEditActivity
import com.homework.take.paper.task.BelnoToManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.R
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.util.CameraWrongDemoViewController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WrongBookEventHandler : IWrongBookEvent {

    /**
     * 跳转到错本首页
     */
    override fun jumpToWrongBookMainPage(activity: Activity?, entity: TransferEntity?) {
        // Each method uses this guard. The id and the argument types identify the method to the
        // redirect, and a supported result means the redirect has handled the call, so the body
        // must not run.
        if (PatchProxy.proxy(arrayOf(activity, entity), this, changeQuickRedirect, false, 14015, arrayOf(Activity::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Adds no behaviour of its own and falls back to the interface's default implementation.
        super<IWrongBookEvent>.jumpToWrongBookMainPage(activity, entity)
    }

    /**
     * 显示错本示例弹窗
     */
    override fun showWrongDemoDialog(activity: Activity, listener: CameraWrongDemoViewController.OnWrongDemoClickListener) {
        if (PatchProxy.proxy(arrayOf(activity, listener), this, changeQuickRedirect, false, 14010, arrayOf(Activity::class.java, CameraWrongDemoViewController.OnWrongDemoClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        SearchRouter.showDemoDialog(activity, listener)
    }

    override fun jumpToWrongResultActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf(activity, imageData, transferEntity), this, changeQuickRedirect, false, 14011, arrayOf(Activity::class.java, ByteArray::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        SearchRouter.launchPelriRia(activity, imageData, transferEntity)
    }

    override fun jumpToWrongDemoResultActivity(activity: Activity, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf(activity, transferEntity), this, changeQuickRedirect, false, 14012, arrayOf(Activity::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        SearchRouter.startPelriRiaWithDemo(activity, transferEntity)
    }

    override fun jumpToPaperRetrainingActivity(activity: Activity, fromType: Int) {
        if (PatchProxy.proxy(arrayOf(activity, fromType), this, changeQuickRedirect, false, 14013, arrayOf(Activity::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A fromType of 0 gives mode 1, and any other value, such as 3, gives 2. The shared
        // manager's photos are passed as they stand at this moment.
        activity.startActivity(
            PaperEditActivity.createIntent(
                activity, if (fromType == 0) 1 else 2,
                BelnoToManager.getInstance().photos, "1"
            )
        )
    }

    override fun jumpToPaperRetrainingDemoActivity(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf(activity, strategy, transferEntity), this, changeQuickRedirect, false, 14014, arrayOf(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unknown demo types, such as 5, fall back to the math image, the same one used for type
        // 0.
        val imgId = when (transferEntity.demoType) {
            0 -> R.drawable.fuse_search_camera_math_example_bg
            1 -> R.drawable.fuse_search_camera_chinese_example_bg
            2 -> R.drawable.fuse_search_camera_english_example_bg
            else -> R.drawable.fuse_search_camera_math_example_bg
        }
        // 后台解码示例图并存入临时目录，再回主线程加入试卷并打开编辑页
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            // A null decode result skips both saving and navigation.
            BitmapUtils2.decodeResource(activity, imgId, 876, 1380)?.also { bitmap ->
                val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "paper_img" + transferEntity.demoType)
                BitmapSaver.saveBitmapToFile(
                    bitmap, file, Bitmap.CompressFormat.JPEG, 85, ""
                )
                // Adding the picture and starting the activity are switched back to the main
                // thread, after the decode and save have finished.
                withContext(Dispatchers.Main) {
                    // The picture has to be added before createIntent reads photos, or the editor
                    // would open without the demo image.
                    BelnoToManager.getInstance().addPicture(activity, "1", file.absolutePath, true)
                    activity.startActivity(
                        PaperEditActivity.createIntent(
                            activity, 1,
                            BelnoToManager.getInstance().photos, "1"
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exposed as a plain static field for the PatchProxy calls. Nothing here assigns it, so it
         * stays null unless it is set from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
