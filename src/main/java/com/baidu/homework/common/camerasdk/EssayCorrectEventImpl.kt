/*
 * Connects the camera SDK's essay correction events to the Correct library's image upload. The
 * demo event uploads no files with code -1001. The result event turns a bad handle status into a
 * toast, or uploads the processed files and reports the outcome through the optional listener.
 * Each local failure path calls uploadEssayFinish(false) and returns, and the upload callbacks
 * report true on success and false on failure.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.Correct
import com.syronix.lib_correct.export.ICorrectResultListener
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.essay.EssayCorrectHelper
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File

class EssayCorrectEventImpl : IEssayCorrectEvent {
    override fun jumpToEssayCorrectDemoResult(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, strategy, transferEntity), this, changeQuickRedirect, false, 15399, arrayOf<Class<*>>(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        Correct.uploadImages(activity, null, -1001, "", null)
    }

    override fun jumpToEssayCorrectResult(activity: Activity, from: Int, handleStatus: Int, handleFileList: List<File>, listener: EssayCorrectHelper.IEssayCorrectUploadEventListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, from, handleStatus, handleFileList, listener), this, changeQuickRedirect, false, 15400, arrayOf<Class<*>>(Activity::class.java, Int::class.java, Int::class.java, List::class.java, EssayCorrectHelper.IEssayCorrectUploadEventListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Status -1 gets its own storage message and is checked before the generic failure case.
        if (-1 == handleStatus) {
            DialogUtil.showToast("手机空间不足,请清理后重试")
            listener?.uploadEssayFinish(false)
            return
        }
        // Statuses -2 and -3 and an empty file list share the processing-failure toast, so the
        // upload below always receives at least one file.
        if (-2 == handleStatus || -3 == handleStatus || handleFileList.isEmpty()) {
            DialogUtil.showToast("图片处理失败，请稍后重试")
            listener?.uploadEssayFinish(false)
            return
        }

        // After the empty check the first file exists, and its path becomes
        // EssayCorrectUtils.sourceTag before the upload starts.
        val firstFilePath = handleFileList.firstOrNull()?.absolutePath
        EssayCorrectUtils.sourceTag = firstFilePath
        // Upload code 9 here differs from the demo's -1001, and the anonymous listener forwards
        // the result to the caller's listener.
        Correct.uploadImages(activity, handleFileList, 9, "", object : ICorrectResultListener {
            override fun onUploadSuccess() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15402, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                listener?.uploadEssayFinish(true)
            }

            // Shows the same toast as the local failures and reports false, then logs code and
            // msg, either of which may be null.
            override fun onUploadFail(code: Int?, msg: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, 15401, arrayOf<Class<*>>(Int::class.javaObjectType, String::class.java), Void.TYPE).isSupported) {
                    return
                }
                DialogUtil.showToast("图片处理失败，请稍后重试")
                listener?.uploadEssayFinish(false)
                EssayCorrectUtils.logger.error("Correct.uploadImages failed, code: $code, msg: $msg")
            }

        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
