/*
 * Sends essay images to CorrectSdk for correction. The demo path uploads with no files, the code
 * -1001 and no callback. The real path rejects an empty list with a toast, records the first
 * file's path as the source, uploads with code 9 and reports the outcome to the listener through
 * EssayUploadCallback.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import com.baidu.homework.activity.search.SearchAdsHelper
import com.syronix.design.dialog.DialogBuilder
import com.syronix.lib_correct.CorrectSdk
import com.syronix.lib_correct.api.UploadCallback
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.essay.EssayCorrectHelper
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.File

class EssayCorrectEventJumper : IEssayCorrectEvent {

    override fun jumpToEssayCorrectDemoResult(
        activity: Activity,
        strategy: BaseCameraStrategy,
        transferEntity: TransferEntity
    ) {
        CorrectSdk.upload(activity, null, -1001, SearchAdsHelper.getCameraFrom(), null)
    }

    override fun jumpToEssayCorrectResult(
        activity: Activity,
        from: Int,
        handleFileList: List<File>,
        listener: EssayCorrectHelper.IEssayCorrectUploadEventListener?
    ) {
        // On an empty list the listener is never called, so a caller waiting on uploadEssayFinish
        // gets no result.
        if (handleFileList.isEmpty()) {
            DialogBuilder.showToast("图片处理失败，请稍后重试")
            return
        }

        handleFileList.firstOrNull().let {
            SearchAdsHelper.setSource(it?.absolutePath)
        }
        CorrectSdk.upload(activity, handleFileList, 9, SearchAdsHelper.getCameraFrom(), EssayUploadCallback(listener))
    }

    /**
     * Maps the SDK result to a boolean for the listener; with a null listener, a failure leaves
     * only the toast and the log.
     */
    class EssayUploadCallback(private val listener: EssayCorrectHelper.IEssayCorrectUploadEventListener?) : UploadCallback {
        override fun onFailure(code: Int?, msg: String?) {
            DialogBuilder.showToast("图片处理失败，请稍后重试")
            listener?.uploadEssayFinish(false)
            SearchAdsHelper.logger.error("Correct.uploadImages failed, code: $code, msg: $msg")
        }

        override fun onSuccess() {
            listener?.uploadEssayFinish(true)
        }
    }
}
