/*
 * Saves a picture to a timestamped PNG in the public DCIM folder and reports the outcome with a
 * loading dialog and a toast. run passes each Boolean from the helper's save flow either to a
 * single false or to the helper's scan flow for the same path. It hands every resulting Boolean to
 * the reporter, which closes the loading dialog.
 */
package com.baidu.homework.activity.midario.utils

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import ui.ToastUtil

class SaveImageCoroutine(private val helper: MidaRioDownloadHelper) {
    suspend fun run() {
        // The millisecond timestamp gives each call its own file name unless two calls land in the
        // same millisecond.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + System.currentTimeMillis() + ".png"

        // flowOn moves only savePicFlow to the IO dispatcher, so onStart and collection, which
        // show dialogs and toasts, stay in the caller's context.
        helper.savePicFlow(path).flowOn(Dispatchers.IO)
                .onStart {
                    // 显示 LoadingDialog
                    ShowSavingDialog(helper).show()
                }
                .flatMapConcat { granted -> SaveIfGrantedFlow(helper, path).invoke(granted) }
                .collectLatest { result -> ReportSaveResult(helper).report(result) }
    }


    private class ShowSavingDialog(private val helper: MidaRioDownloadHelper) {
        fun show() {
            MidaRioDownloadHelper.helperOf(helper).showLoadingDialog(helper.activity, "图片保存中...", CancelDialogListener(helper, 0))
        }
    }

    private class SaveIfGrantedFlow(private val helper: MidaRioDownloadHelper, private val destPath: String) {
        operator fun invoke(granted: Boolean): Flow<Boolean> {
            // A false input skips scanning and emits false, which the reporter shows as a failure
            // toast.
            return if (!granted) EmitFalseFlow().asFlow()
            else helper.scanFileFlow(destPath)
        }

        private class EmitFalseFlow {
            fun asFlow(): Flow<Boolean> {
                return flow { emit(false) }
            }
        }
    }

    private class ReportSaveResult(private val helper: MidaRioDownloadHelper) {
        fun report(result: Boolean) {
            MidaRioDownloadHelper.helperOf(helper).dismissLoadingDialog()
            if (result) {
                // Only on success is the helper's other dialog closed too.
                MidaRioDownloadHelper.helperOf(helper).dismissDialog()
                ToastUtil.showToast("保存成功")
            } else {
                ToastUtil.showToast("保存失败")
            }
        }
    }
}
