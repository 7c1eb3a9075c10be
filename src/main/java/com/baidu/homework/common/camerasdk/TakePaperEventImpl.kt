/*
 * Opens PaperEditActivity for the camera SDK's paper events. One path passes on the photos
 * BelnoToManager already holds. The other first writes a bundled demo drawable to a temporary JPEG
 * on an IO coroutine. It then registers that JPEG with BelnoToManager on the main thread and opens
 * the same screen. Each method first asks PatchProxy and returns at once when the result reports
 * isSupported.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.R
import com.baidu.homework.activity.user.ugc.BitmapUtils2
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.homework.take.paper.PaperEditActivity
import com.homework.take.paper.task.BelnoToManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakePaperEventImpl : ITakePaperEvent {
    override fun jumpToTakeDralaTor(activity: Activity, from: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, Integer.valueOf(from)),
                this, changeQuickRedirect, false, 15418,
                arrayOf<Class<*>>(Activity::class.java, Integer.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // FROM_CAMERA (0) maps to mode 1, and any other value, such as 1 from the gallery, maps to
        // 2. The photo list is read at call time, so the screen gets exactly what BelnoToManager
        // holds now.
        activity.startActivity(
            PaperEditActivity.createIntent(
                activity, if (from == FROM_CAMERA) 1 else
                    2,
                BelnoToManager.getInstance()
                    .getPhotos(),
                "1"
            )
        )

    }

    override fun jumpToTakePaperDemoResult(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, strategy, transferEntity),
                this,
                changeQuickRedirect,
                false,
                15417,
                arrayOf<Class<*>>(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Unknown demoType values fall back to the math drawable; for example, demoType 5 still
        // shows dialog_math.
        val resId = when (transferEntity.demoType) {
            DEMO_TYPE_CHINESE -> R.drawable.dialog_chinese
            DEMO_TYPE_ENGLISH -> R.drawable.dialog_english
            DEMO_TYPE_MATH -> R.drawable.dialog_math
            else -> R.drawable.dialog_math
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            // The launch happens only when the activity is a LifecycleOwner; otherwise nothing
            // opens. A null decode ends the coroutine without navigating.
            val bitmap = BitmapDecodeUtil.decodeResource(activity, resId, 876, 1380) ?: return@launch
            // The name embeds demoType, for example paper_img2 for English, so each subject reuses
            // one TMP file and a later call overwrites it.
            val file = File(
                DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                "paper_img${transferEntity.demoType}"
            )
            // Written as JPEG at quality 85; the file must exist before its path is handed to the
            // manager below.
            BitmapUtils2.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, 85, "")
            // Both the manager update and startActivity run on the main dispatcher.
            withContext(Dispatchers.Main) {
                val path = file.absolutePath
                // The image must be added before getPhotos() is read, so the intent carries it.
                BelnoToManager.getInstance().addPicture(activity, "1", path, true)
                // Mode is fixed at 1, the same value jumpToTakeDralaTor uses for FROM_CAMERA.
                activity.startActivity(
                    PaperEditActivity.createIntent(
                        activity, 1,
                        BelnoToManager.getInstance().getPhotos(), "1"
                    )
                )
            }
        }

    }

    /**
     * The DEMO_TYPE values are the demoType keys matched in jumpToTakePaperDemoResult.
     */
    companion object {
        /**
         * Hotfix patch hook checked by [PatchProxy]
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 来源相机
         */
        const val FROM_CAMERA = 0

        /**
         * 来源相册
         */
        private const val FROM_GALLERY = 1

        /**
         * 数学
         */
        const val DEMO_TYPE_MATH = 0

        /**
         * 语文
         */
        const val DEMO_TYPE_CHINESE = 1

        /**
         * 英语
         */
        const val DEMO_TYPE_ENGLISH = 2
    }
}
