/*
 * Gates camera use behind the runtime CAMERA permission with explanatory dialogs. When the
 * permission is already held, requestCameraPermission calls back at once. Otherwise it shows a
 * rationale dialog whose confirm button starts the permission check, reporting true on grant and
 * falling back to showCameraDeniedDialog otherwise. The callback only ever receives true, and
 * cancelling or being denied leaves it uncalled. copyPoint returns a separate Point for callers
 * that must not share mutable Points.
 */
package com.baidu.homework.common.belnoto.util

import android.Manifest
import android.app.Activity
import android.graphics.Point
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.base.ServerConfig
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder
import com.dradenor.permission.PermissionCheck

object CameraPermissionHelper {

    @JvmStatic
    fun requestCameraPermission(activity: Activity?, callback: ResultCallback<Boolean>?) {
        if (!PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) {
            val builder: MessageDialogBuilder = DialogUtil().messageDialog(activity)
                    .setMessage2("该服务需要相机权限拍摄试卷照片，请点击确认予以授权")
                    .leftButton("取消").rightButton("确认")
                    .setTitle("开启相机权限")
                    .setListener(object : DialogUtil.DialogButtonListener {
                        override fun OnRightButtonClick() {
                            // Requests with the application context; the first lambda reports true
                            // to the caller, and the second shows the denied dialog for the
                            // original activity.
                            PermissionCheck.checkPermission(BaseApplication.getApplication(), {
                                callback?.callback(true)
                            }, {
                                showCameraDeniedDialog(activity)
                            }, Manifest.permission.CAMERA
                            )
                        }

                        override fun OnLeftButtonClick() {}
                    })
            // Nothing is shown until create() runs, after the listener is attached.
            builder.create()
        } else {
            callback?.callback(true)
        }
    }

    /**
     * 权限拒绝后弹框提示
     */
    @JvmStatic
    fun showCameraDeniedDialog(activity: Activity?) {
        val dialog = DialogUtil().messageDialog(activity)
        dialog
                .setTitle("温馨提示")
                .setMessage2("获取相机权限失败，\r\n请前往系统设置允许示例应用使用相机")
                .leftButton("取消")
                .rightButton("去设置")
        dialog
                .setListener(object : DialogUtil.DialogButtonListener {
                    override fun OnRightButtonClick() {
                        // With a null activity the button does nothing; otherwise it opens
                        // ZybWebActivity on the photo-guide route resolved by ServerConfig.
                        if (activity != null) {

                            activity.startActivity(ZybWebActivity.createIntent(activity,
                                    ServerConfig.resolveUrl("zyb://base-vue/page/photo-guide")));
                        }
                    }

                    override fun OnLeftButtonClick() {

                    }

                })
        // Skips showing when the activity is missing or finishing, so no dialog is built on a
        // window that is going away.
        if (activity != null && !activity.isFinishing) {
            dialog.create()
        }
    }

    /**
     * Returns a new Point with the same coordinates, so changing the copy leaves the source
     * untouched.
     */
    @JvmStatic
    fun copyPoint(oldPoint: Point): Point {
        return Point(oldPoint.x, oldPoint.y)
    }

}
