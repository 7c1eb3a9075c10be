/*
 * Implements the camera SDK's wrong-book event callbacks for the host app. Most methods forward
 * straight to WrongBookHandleUtil. The two paper-retraining entries instead open PaperEditActivity
 * with the photo list held by the BelnoToManager singleton. The demo variant first decodes a
 * bundled image on the IO dispatcher and saves it to the TMP directory. Only then, back on the
 * main thread, does it register the file with the manager and start the editor, so the editor
 * receives the demo photo in its list.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.search.wrong.WrongBookHandleUtil
import com.baidu.homework.activity.user.ugc.BitmapUtils2
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.homework.take.paper.PaperEditActivity
import com.homework.take.paper.task.BelnoToManager
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.util.CameraWrongDemoViewController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WrongBookEventImpl : IWrongBookEvent {
    override fun showWrongDemoDialog(
        activity: Activity,
        listener: CameraWrongDemoViewController.OnWrongDemoClickListener
    ) {
        WrongBookHandleUtil.showWrongDemoDialog(activity, listener)
    }

    override fun jumpToWrongResultActivity(
        activity: Activity,
        imageData: ByteArray?,
        transferEntity: TransferEntity
    ) {
        WrongBookHandleUtil.jumpToWrongResultActivity(activity, imageData, transferEntity)
    }

    override fun jumpToWrongDemoResultActivity(activity: Activity, transferEntity: TransferEntity) {
        WrongBookHandleUtil.jumpToWrongDemoResultActivity(activity, transferEntity)
    }

    /**
     * A fromType of 0 maps to editor mode 1, and any other value maps to 2. The photo list is read
     * from the manager at call time and is not passed in by the caller.
     */
    override fun jumpToPaperRetrainingActivity(activity: Activity, fromType: Int) {
        activity.startActivity(
            PaperEditActivity.createIntent(
                activity,
                if (fromType == 0) 1 else 2,
                BelnoToManager.getInstance().getPhotos(),
                "1"
            )
        )
    }

    override fun jumpToPaperRetrainingDemoActivity(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {
        // Drawable resource of the demo paper image for the selected demo type
        var resId = 2131231802
        // Demo types other than 1 and 2, including 0, keep the default image.
        when (transferEntity.demoType) {
            1 -> {
                resId = 2131231795
            }
            2 -> {
                resId = 2131231796
            }
        }
        // If the activity is not a LifecycleOwner, the ?. chain skips the launch and nothing
        // happens. Otherwise the work runs in the activity's lifecycleScope, so it is cancelled if
        // the activity is destroyed.
        val lifecycleOwner = activity as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            val bitmap = BitmapDecodeUtil.decodeResource(
                activity,
                resId,
                876,
                1380
            )
            // A failed decode ends the coroutine with no navigation and no error feedback.
            if (bitmap != null) {
                // The file name ends with the demo type, so demo type 2 writes paper_img2.
                // Repeated runs of one type overwrite the same file.
                val saveFile = File(
                    DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                    "paper_img" + transferEntity.demoType
                )
                BitmapUtils2.saveBitmapToFile(
                    bitmap,
                    saveFile,
                    Bitmap.CompressFormat.JPEG,
                    85,
                    ""
                )
                // Switching to Main keeps the manager update and startActivity on the UI thread.
                withContext(Dispatchers.Main) {
                    // The image is added first so that getPhotos() below includes it.
                    BelnoToManager.getInstance()
                        .addPicture(activity, "1", saveFile.absolutePath, true)
                    activity.startActivity(
                        PaperEditActivity.createIntent(
                            activity,
                            1,
                            BelnoToManager.getInstance().getPhotos(),
                            "1"
                        )
                    )
                }
            }
        }
    }

    /**
     * This only delegates to the interface's default implementation, so its behaviour is whatever
     * IWrongBookEvent defines.
     */
    override fun jumpToWrongBookMainPage(activity: Activity, entity: TransferEntity) {
        super.jumpToWrongBookMainPage(activity, entity)
    }
}
