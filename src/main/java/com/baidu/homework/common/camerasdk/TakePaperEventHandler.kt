/*
 * Opens the paper editing screen from camera events. It uses either the photos PhotoUploadManager
 * already holds or, for a demo, a bundled image that is first decoded, saved to a temporary file
 * and handed to PhotoUploadManager. Both paths end in PaperEditActivity.createIntent with
 * PhotoUploadManager's shared photo list. Each override first asks PatchProxy whether to take over
 * the call.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.article.BitmapUtils2 as BitmapFileUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.homework.take.paper.PaperEditActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.belnoto.PhotoUploadManager
import java.io.File

class TakePaperEventHandler : ITakePaperEvent {
    override fun jumpToTakeDralaTor(activity: Activity, resultType: Int) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(
                arrayOf(activity, resultType), this, changeQuickRedirect, false, 16621,
                arrayOf(Activity::class.java, Integer.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Maps resultType 0 to edit type 1 and every other value, for example 3, to 2.
        var type = resultType
        if (type == 0) {
            type = 1
        } else {
            type = 2
        }
        activity.startActivity(
            PaperEditActivity.createIntent(
                activity,
                type,
                PhotoUploadManager.INSTANCE.photos,
                "1"
            )
        )
    }

    override fun jumpToTakePaperDemoResult(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(
                arrayOf(activity, strategy, transferEntity), this, changeQuickRedirect, false, 16620,
                arrayOf(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Drawable resource of the demo image for each demo type
        var resId = 2131232036
        // Demo types other than 0, 1 and 2 keep the default, which is the same resource as type 0.
        when (transferEntity.demoType) {
            0 -> resId = 2131232036

            1 -> resId = 2131232029

            2 -> resId = 2131232030
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO){
            val bitmap = BitmapUtils2.decodeResource(activity,resId,876,1380)
            // If decoding yields null, no file is written and no screen opens.
            bitmap?.run {
                // The name starts with the demo type, so type 2 gives "2paper_img" in the
                // temporary directory, and a later run of the same type reuses that path.
                val imageFile =
                    File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                        String.format("%spaper_img", transferEntity.demoType))
                BitmapFileUtils.saveBitmapToFile(this, imageFile, 85, "")
                // uploadPhoto is called on the main thread before createIntent reads photos.
                withContext(Dispatchers.Main){
                    PhotoUploadManager.INSTANCE.uploadPhoto(activity, imageFile.absolutePath)
                    activity.startActivity(
                        PaperEditActivity.createIntent(
                            activity,
                            1,
                            PhotoUploadManager.INSTANCE.photos,
                            "1"
                        )
                    )
                }
            }
        }
    }

    /**
     * changeQuickRedirect is passed to each PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
