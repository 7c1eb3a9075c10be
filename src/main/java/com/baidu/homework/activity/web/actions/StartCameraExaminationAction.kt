/*
 * Lets a web page open the exam-paper camera. onAction checks camera permission: if it is held,
 * the shared callback fires at once with true, and if not, an explanation dialog is shown whose
 * listener is given the same callback. Whatever reaches that callback goes to
 * onCameraPermissionResult, which is static so other callers can send results there too.
 */
package com.baidu.homework.activity.web.actions

import android.Manifest
import android.app.Activity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject
import permission.CameraPermissionDialogListener
import ui.DialogUtil

@FeAction(name = "app_cameraExamination")
class StartCameraExaminationAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // Built once so both the granted path and the dialog path end in the same handler.
        val cameraCallback = ResultCallback<Boolean> { isSuccess -> onCameraPermissionResult(activity, isSuccess) }
        // 没有相机权限时先弹窗说明
        if (!PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) {
            val dialogBuilder = DialogUtil().messageDialog(activity)
            dialogBuilder.message2 = "该服务需要相机权限拍摄试卷照片，请点击确认予以授权"
            dialogBuilder.message = "取消"
            dialogBuilder.footer = "确认"
            dialogBuilder.title = "开启相机权限"
            dialogBuilder.setListener(CameraPermissionDialogListener(cameraCallback, activity)).show()
            // Return here, because falling through would open the camera before the dialog is
            // answered.
            return
        }
        cameraCallback.callback(true)
    }

    companion object {
        /** The permission result (also through CameraExaminationCallback). */
        @JvmStatic
        fun onCameraPermissionResult(activity: Activity, isSuccess: Boolean?) {
            // 相机权限获取成功后打开拍照页面
            if (isSuccess != null && isSuccess) {
                // Only a non-null true gets here; false or null leaves the page as it is.
                val intent = CameraIntents.createCameraIntent(activity, 14)
                CameraIntentLauncher.startActivityWithTransition(activity, intent)
            }
        }
    }
}
