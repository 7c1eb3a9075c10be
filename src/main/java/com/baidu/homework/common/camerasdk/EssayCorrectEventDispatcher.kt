/*
 * Handles essay-correction events from the camera by validating the processing result and starting
 * an upload through EssayCorrectLauncher. jumpToEssayCorrectResult checks the msg status and file
 * list, then either shows a failure toast or uploads. The outcome reaches the optional listener
 * through EssayUploadCallback as uploadEssayFinish(true or false).
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.essay.EssayCorrectHelper
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import essay.correct.EssayCorrectLauncher
import java.io.File
import ui.ToastUtil
import com.syronix.lib_correct.api.UploadCallback

class EssayCorrectEventDispatcher : IEssayCorrectEvent {
    override fun jumpToEssayCorrectDemoResult(activity: Activity, strategy: BaseCameraStrategy, transferEntity: TransferEntity) {
        // Passes no files and no callback, so no listener is told of the outcome.
        EssayCorrectLauncher.uploadFiles(activity, null as List<File>?, -1001, "", null, 2)
    }

    override fun jumpToEssayCorrectResult(activity: Activity, code: Int, msg: Int, handleFileList: List<File>, uploadListener: EssayCorrectHelper.IEssayCorrectUploadEventListener?) {
        // msg -1 shows the low-storage toast; -2, -3 or an empty file list show the
        // processing-failure toast; every failure path reports false to the listener when one is
        // given.
        if (-1 == msg) {
            ToastUtil.showToast("手机空间不足,请清理后重试")
            if (uploadListener != null) {
                uploadListener.uploadEssayFinish(false)
            }

        } else {
            if (-2 != msg && -3 != msg && !handleFileList.isEmpty()) {
                val tmpFile = handleFileList.firstOrNull()
                // Stores the first file's path as sourceTag before uploading; the list is
                // non-empty here, so it is not null.
                EssayCorrectUtils.sourceTag = tmpFile?.getAbsolutePath()
                EssayCorrectLauncher.uploadFiles(activity, handleFileList, 9, "", EssayUploadCallback(uploadListener), 2)
            } else {
                ToastUtil.showToast("图片处理失败，请稍后重试")
                if (uploadListener != null) {
                    uploadListener.uploadEssayFinish(false)
                }
            }

        }
    }

    /**
     * Turns the upload result into a boolean for the listener; failure also shows a toast and logs
     * the code and message. A null listener is allowed.
     */
    private class EssayUploadCallback(private val listener: EssayCorrectHelper.IEssayCorrectUploadEventListener?) : UploadCallback {
        override fun onFailure(code: Int?, msg: String?) {
            ToastUtil.showToast("图片处理失败，请稍后重试")
            if (this.listener != null) {
                this.listener!!.uploadEssayFinish(false)
            }

            EssayCorrectUtils.logger.error("Correct.uploadImages failed, code: $code, msg: $msg")
        }

        override fun onSuccess() {
            if (this.listener != null) {
                this.listener!!.uploadEssayFinish(true)
            }

        }
    }
}
