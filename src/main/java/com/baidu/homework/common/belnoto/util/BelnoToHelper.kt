/*
 * Helpers for picking images and getting camera access from an Activity. openPhoto opens a
 * multi-select image picker, or, when no app handles ACTION_PICK, a GET_CONTENT picker behind a
 * storage-read permission check. checkCameraPermission reports success at once if the camera
 * permission is held; otherwise a confirm dialog requests it, and on denial
 * showCameraPermissionFailedDialog offers a settings button that opens an in-app guide page.
 * copyPoint returns a new Point, so callers can change it without touching the source.
 */
package com.baidu.homework.common.belnoto.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.base.UrlHelper
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.FileBytesUtils
import com.dradenor.permission.PermissionCheck

/**
 * @description: 作业本上传工具类
 */
object BelnoToHelper {
    @JvmStatic
    fun copyPoint(oldPoint: Point): Point {
        return Point(oldPoint.x, oldPoint.y)
    }

    /**
     * 调用相册
     */
    @JvmStatic
    fun openPhoto(activity: Activity?, requestCode: Int) {
        // When external storage is unavailable it returns without opening any picker, so the
        // caller never gets a result for requestCode.
        if (!FileBytesUtils.isExternalStorageAvailable()) {
            return
        }
        try {
            val intent = Intent()
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.action = Intent.ACTION_PICK
            // 判断当前手机是否支持获取相册，针对一些机型没有相册应用
            if (activity?.packageManager != null && intent.resolveActivity(activity.packageManager) == null) {
                val i = Intent("android.intent.action.GET_CONTENT", null)
                i.type = "image/*"
                // 判断当前手机是否支持获取相册，针对一些机型没有相册应用;如果不支持
                if (activity.packageManager != null && i.resolveActivity(activity.packageManager) == null) {
                    return
                }
                // GET_CONTENT is launched only after read-storage permission is granted; denial
                // shows a toast instead.
                PermissionCheck.checkPermission(activity, {
                    activity.startActivityForResult(i, requestCode)
                }, {
                    DialogUtil.showToast("请开启SD卡读写权限后重试！")
                }, Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                activity?.startActivityForResult(
                    Intent.createChooser(intent, "选择图片"), requestCode
                )
            }
        } catch (e: Exception) {
        }
    }



    @JvmStatic
    fun showCameraPermissionFailedDialog(activity: Activity?) {
        val dialogUtil = DialogUtil()
        val dialogBuilder = dialogUtil.messageDialog(activity)
        dialogBuilder.title("温馨提示")
        dialogBuilder.message("获取相机权限失败，\r\n请前往系统设置允许示例应用使用相机")
        dialogBuilder.leftButton("取消")
        dialogBuilder.rightButton("去设置")
        dialogBuilder.clickListener(object : DialogUtil.DialogButtonListener {
            public override fun OnLeftButtonClick() {}
            public override fun OnRightButtonClick() {
                if (activity != null) {
                    activity.startActivity(
                        ZybWebActivity.createIntent(activity, UrlHelper.buildUrl("zyb://base-vue/page/photo-guide"))
                    )
                }
            }
        })
        // The dialog is built either way but shown only for a live, non-finishing activity.
        if (activity != null && !activity.isFinishing) {
            dialogBuilder.show()
        }
    }

    @JvmStatic
    fun checkCameraPermission(activity: Activity?, callBack: ResultCallback<Boolean>?) {
        // If the camera permission is already held, the callback gets true right away and no
        // dialog appears; this method never passes false.
        if(!PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) {
            val dialogUtil = DialogUtil()
            val dialogBuilder = dialogUtil.messageDialog(activity)
            dialogBuilder.message("该服务需要相机权限拍摄试卷照片，请点击确认予以授权")
            dialogBuilder.leftButton("取消")
            dialogBuilder.rightButton("确认")
            dialogBuilder.title("开启相机权限")
            dialogBuilder.clickListener(object : DialogUtil.DialogButtonListener {
                override fun OnLeftButtonClick() {}
                override fun OnRightButtonClick() {
                    // The request runs against the application object; a grant reports true, and a
                    // denial opens the settings-guide dialog.
                    PermissionCheck.checkPermission(
                        BaseApplication.getApplication(), {
                            callBack?.callback(true)
                        }, {
                            showCameraPermissionFailedDialog(activity)
                        }, Manifest.permission.CAMERA
                    )
                }
            }).show()
        } else {
            callBack?.callback(true)
        }
    }
}
