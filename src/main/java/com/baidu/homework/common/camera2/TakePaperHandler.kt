/*
 * Opens PaperEditActivity with the photos held in BelnoToManager.instance. For a demo, a
 * background coroutine writes a bundled example image to a temporary JPEG. On the main thread,
 * that file is registered with BelnoToManager before the editor starts. A real capture opens the
 * editor directly with whatever photos are already registered.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.user.ugc.BitmapUtils2
import com.baidu.homework.common.utils.BitmapUtils2 as BitmapUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.homework.take.paper.PaperEditActivity
import com.homework.take.paper.task.BelnoToManager
import com.dradenor.camera.R
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相机大题拍照事件处理器
 * 处理拍照Demo结果跳转和拍照结果跳转
 */
class TakePaperHandler : ITakePaperEvent {

    companion object

    /**
     * 跳转到拍照Demo结果页
     */
    override fun jumpToTakePaperDemoResult(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {
        // demoType 0, 1 and 2 each pick their own drawable; any other value falls back to the same
        // image as 0.
        val drawableRes = when (transferEntity.demoType) {
            0 -> R.drawable.fuse_search_camera_math_example_bg
            1 -> R.drawable.fuse_search_camera_chinese_example_bg
            2 -> R.drawable.fuse_search_camera_english_example_bg
            else -> R.drawable.fuse_search_camera_math_example_bg
        }
        // 生命周期跟随activity利用kt协程实现异步保存图片
        val lifecycleOwner = (activity as? LifecycleOwner) ?: return
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtil.decodeResource(activity,
                drawableRes,
                876,
                1380)
            // If decoding yields null, no file is written and no screen is opened.
            bitmap?.let {
                // The name depends only on demoType, so repeating a demo overwrites that type's
                // earlier file.
                val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                    "paper_img" + transferEntity.demoType
                )
                BitmapUtils2.saveBitmapToFile(it, file, Bitmap.CompressFormat.JPEG, 85, "")
                withContext(Dispatchers.Main){
                    // 回到主线程
                    BelnoToManager.instance.addPicture(activity,
                        "1",
                        file.absolutePath, true)
                    // 启动相应Activity
                    val intent = PaperEditActivity.createIntent(activity,
                        1,
                        BelnoToManager.instance.photos,
                        "1")
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * 跳转到拍照结果页
     */
    override fun jumpToTakeDralaTor(activity: Activity, from: Int) {
        val intent = PaperEditActivity.createIntent(activity,
            if (from == 0) 1 else 2,
            BelnoToManager.instance.photos,
            "1")
        activity.startActivity(intent)
    }
}
