/*
 * Shows modal permission dialogs for four numeric request types and reports the outcome through an
 * optional Boolean callback. permissionRequestDialog explains a permission and, on confirm,
 * requests it through KtVarargCastExceptionFix. permissionAlwaysDenyDialog handles already blocked
 * permissions by sending the user to a settings screen. After each request, setPermissionType
 * stores an always-denied flag in PreferenceHelper. Both dialogs do nothing when the Activity is
 * null or finishing, and then the callback is never invoked.
 */
package com.dradenor.parent.utils

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.R
import com.dradenor.permission.PermissionCheck
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import ui.ToastUtil

object PermissionDialogUtil {
    /**
     * Type codes accepted by both dialog methods; STORAGE_TYPE and STORAGE_TYPE_INDEX request the
     * same permissions and differ only in the message text.
     */
    const val STORAGE_TYPE = 1
    const val CAMERA_TYPE = 2
    const val RECORD_TYPE = 3
    const val STORAGE_TYPE_INDEX = 4

    /**
     * Exposed as a plain Java field and shared by both storage types, so the same array instance
     * is passed on to the request.
     */
    @JvmField
    val STORAGE_PERMISSION_ARRAY =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun permissionRequestDialog(activity: Activity?, type: Int, callback: ((Boolean) -> Unit)? = null) {
        if (activity != null && !activity.isFinishing) {
            var title: String
            var message: String
            val permissions: Array<String>
            // Picks title, message and permissions from the type; for example CAMERA_TYPE yields a
            // one-element CAMERA array, while an unknown type gets empty texts and an empty
            // permission array.
            when (type) {
                STORAGE_TYPE -> {
                    title = "读写存储权限"
                    message = activity.getString(R.string.error_write_permission)
                    permissions = STORAGE_PERMISSION_ARRAY
                }
                CAMERA_TYPE -> {
                    title = "相机权限"
                    message = activity.getString(R.string.camera_permission_open_tips)
                    permissions = arrayOf(Manifest.permission.CAMERA)
                }
                RECORD_TYPE -> {
                    title = "通话录音权限"
                    message = "允许作业帮开启录音权限吗？\n若不允许，则无法帮助您识别和检查语音内容"
                    permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                }
                STORAGE_TYPE_INDEX -> {
                    title = "设备存储权限"
                    message = activity.getString(R.string.error_write_permission_tip)
                    permissions = STORAGE_PERMISSION_ARRAY
                }
                else -> {
                    title = ""
                    message = ""
                    permissions = arrayOf()
                }
            }

            // The dialog is non-cancelable and cannot be dismissed by touching outside, so the
            // outcome comes from the two buttons, or from the catch below if building fails.
            try {
                ToastUtil().messageDialog(activity).apply {
                    this.message2 = message
                    this.message = "取消"
                    this.footer = "确认"
                    this.title = title
                    this.cancelable = false
                    this.canceledOnTouchOutside = false
                    setListener(object : ToastUtil.DialogButtonListener {
                        override fun OnLeftButtonClick() {
                            callback?.invoke(false)
                        }

                        // Confirming does not report here; the result is reported from
                        // requirePermission's positive or negative callback.
                        override fun OnRightButtonClick() {
                            requirePermission(permissions, activity, callback)
                        }
                    }).build()
                }
            } catch (e: Exception) {
                // A failure while building or showing the dialog is reported as a refusal.
                callback?.invoke(false)
            }
        }
    }

    /**
     * Unlike permissionRequestDialog, the right button leads to a settings screen instead of a new
     * permission request.
     */
    @JvmStatic
    fun permissionAlwaysDenyDialog(activity: Activity?, type: Int, callback: ((Boolean) -> Unit)? = null) {
        if (activity != null && !activity.isFinishing) {
            var title: String
            var message: String
            when (type) {
                CAMERA_TYPE -> {
                    title = "相机权限被禁用"
                    message = activity.getString(R.string.ban_camera_tips)
                }
                RECORD_TYPE -> {
                    title = "开启录音权限"
                    message = "此操作需要开启录音权限！\n请到设置->应用->作业帮->权限，打开录音权限"
                }
                // Both storage types share one text here.
                STORAGE_TYPE, STORAGE_TYPE_INDEX   -> {
                    title = "读写存储权限被禁用"
                    message = "请开启读写设备照片和文件权限\n入口：设置-应用-作业帮-权限，打开读写设备照片和文件权限"
                }
                else -> {
                    title = ""
                    message = ""
                }
            }

            try {
                ToastUtil().messageDialog(activity).apply {
                    this.message2 = message
                    this.message = "取消"
                    this.footer = "去设置"
                    this.title = title
                    this.cancelable = false
                    this.canceledOnTouchOutside = false
                    setListener(object : ToastUtil.DialogButtonListener {
                        override fun OnLeftButtonClick() {
                            callback?.invoke(false)
                        }

                        override fun OnRightButtonClick() {
                            // true is reported before settings are opened and means the user chose
                            // to go there, not that the permission is now granted.
                            callback?.invoke(true)
                            try {
                                when (type) {
                                    // Storage types open the page through
                                    // PermissionCheck.launchSettingPage with the argument 100;
                                    // every other type, unknown ones included, uses
                                    // IntentUtils.startPermissionManager. A Throwable here only
                                    // shows a toast, since the callback has already fired.
                                    STORAGE_TYPE, STORAGE_TYPE_INDEX -> {
                                        PermissionCheck.launchSettingPage(activity, 100)
                                    }
                                    else -> {
                                        IntentUtils.startPermissionManager(activity)
                                    }
                                }
                            } catch (e: Throwable) {
                                ToastUtil.showToast("设置打开失败，请手动到设置页面修改！")
                            }
                        }
                    }).build()
                }
            } catch (e: Exception) {
                callback?.invoke(false)
            }
        }
    }

    private fun requirePermission(
        permissions: Array<String>,
        activity: Activity,
        callback: ((Boolean) -> Unit)? = null
    ) {
        KtVarargCastExceptionFix.requirePermission(activity, permissions, object : KtVarargCastExceptionFix.FixCallBack<String>{
            override fun positive(vararg alwaysDenyPermissions: String) {
                // The always-deny flag is recorded on both outcomes before the callback runs, so a
                // callback that reads PreferenceHelper already sees it.
                setPermissionType(permissions, activity)

                callback?.invoke(true)
            }

            override fun negative(vararg alwaysDenyPermissions: String) {
                setPermissionType(permissions, activity)

                callback?.invoke(false)
            }

        })
    }

    /**
     * Checks permissions in array order; one counts only if it is not granted and also reported as
     * always denied. Example: for STORAGE_PERMISSION_ARRAY with READ granted and WRITE always
     * denied, READ is skipped and WRITE sets the storage flag.
     */
    @JvmStatic
    fun setPermissionType(permissions: Array<String>, activity: Activity) {
        // Only the first always-denied permission is recorded
        for (permission in permissions) {
            if (!PermissionCheck.hasPermissions(activity, permission) &&
                PermissionCheck.hasAlwaysDeniedPermission(activity, permission)) {
                if (TextUtils.equals(Manifest.permission.RECORD_AUDIO, permission)) {
                    PreferenceHelper.setBoolean(PermissionPreference.PERMISSION_RECORD_VIDEO_ALWAYS_DENY, true)
                } else if (TextUtils.equals(Manifest.permission.CAMERA, permission)) {
                    PreferenceHelper.setBoolean(PermissionPreference.PERMISSION_CAMERA_ALWAYS_DENY, true)
                } else {
                    // Any permission other than RECORD_AUDIO or CAMERA, such as either storage
                    // permission, sets the storage flag.
                    PreferenceHelper.setBoolean(PermissionPreference.INIT_PERMISSION_STORAGE_ALWAYS_DENY, true)
                }
                break
            }
        }
    }
}
