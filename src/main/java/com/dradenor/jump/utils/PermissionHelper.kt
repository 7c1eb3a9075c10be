/*
 * Walks an Activity through camera, storage and microphone permission requests in a fixed order
 * before a sport session starts, then reports the result through a stored callback.
 * showPermissionDialog shows a custom explanation dialog first when any of the three permissions
 * is missing. The chain then runs requestCameraPermission, then requestStoragePermission, then
 * requestRadioPermission, and the last step invokes mCallBack. A denied camera ends with the
 * Activity finishing, while a denied storage or microphone permission still lets the chain go on.
 * Two fields are shared across the steps: the callback set by each showPermissionDialog call and
 * the explanation dialog that the button listeners dismiss.
 */
package com.dradenor.jump.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.baidu.homework.base.Callback2
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.dradenor.jump.R
import com.dradenor.permission.PermissionCheck

/**
 * 检测/权限等
 *
 * @see isLandScapeMode
 */
class PermissionHelper {
    /**
     * Held so the custom dialog's button listeners can dismiss it after running their callback;
     * replaced each time customPermissionDialog builds a new dialog.
     */
    private var mPermissionDialog: AlertDialog? = null
    /**
     * Set by every showPermissionDialog call, so a second call before the chain ends sends the
     * result to the newer callback. Never invoked on paths that finish the Activity.
     */
    private var mCallBack: ((isRecordPermissionGranted: Boolean) -> Unit)? = null

    fun showPermissionDialog(type: Int, context: Activity, callback: (isRecordPermissionGranted: Boolean) -> Unit) {
        mCallBack = callback
        // sportName is only interpolated into the settings-prompt messages of the three request
        // steps, not into the explanation dialog.
        val sportName = if (type.isJumpMode()) {
            "跳绳"
        } else {
            "运动"
        }

        // The explanation dialog appears only when at least one of the three permissions is
        // missing; its cancel button finishes the Activity and its agree button starts the request
        // chain.
        if (!hasAllPermission(context)) {
            customPermissionDialog(context, cancel = {
                "EUE_021".log("type", type.toString())
                context.finish()
            }, confirm = {
                "EUE_020".log("type", type.toString())
                requestCameraPermission(sportName, type, context)
            }, type)
            "EUE_019".log("type", type.toString())
        } else {
            // With everything already granted, each step skips its request, so the chain falls
            // straight through to mCallBack(true).
            requestCameraPermission(sportName, type, context)
        }
    }

    private fun hasAllPermission(context: Activity): Boolean {
        return PermissionCheck.hasPermissions(
            context,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Step one. Camera is mandatory: every denial path ends with context.finish(), either directly
     * or after the settings prompt.
     */
    private fun requestCameraPermission(sportName: String, type: Int, context: Activity) {
        if (!PermissionCheck.hasPermissions(context, Manifest.permission.CAMERA)) {
            PermissionCheck.checkPermission(
                context,
                {
                    // The chain reaches the storage step only from here or from the
                    // already-granted branch, so later steps can assume the camera permission is
                    // held.
                    requestStoragePermission(sportName, type, context)
                    "EUE_003".log("type", type.toString())
                },
                {
                    // A permanent denial cannot be requested from the system again, so the user is
                    // offered the settings page instead; an ordinary denial just closes the
                    // Activity.
                    if (PermissionCheck.hasAlwaysDeniedPermission(context, Manifest.permission.CAMERA)) {
                        permissionCommonDialog(
                            context,
                            "相机功能将用于${sportName}计数，前往设置-手动打开相机。",
                            cancel = {
                                context.finish()
                            },
                            confirm = {
                                goToSettingPage(context)
                                context.finish()
                            }
                        )
                    } else {
                        context.finish()
                    }
                    "EUE_004".log("type", type.toString())
                },
                Manifest.permission.CAMERA
            )
            "EUE_002".log("type", type.toString())
        } else {
            requestStoragePermission(sportName, type, context)
        }
    }

    /**
     * Step two. Storage is optional: a denial, or cancelling the settings prompt, still goes on to
     * the microphone step, and only choosing settings finishes the Activity.
     */
    private fun requestStoragePermission(sportName: String, type: Int, context: Activity) {
        if (!PermissionCheck.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionCheck.checkPermission(
                context,
                {
                    requestRadioPermission(sportName, type, context)
                    "EUE_006".log("type", type.toString())
                },
                {
                    if (PermissionCheck.hasAlwaysDeniedPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionCommonDialog(
                            context,
                            "存储功能将用于保存${sportName}功能，前往设置-手动打开存储权限。",
                            cancel = {
                                requestRadioPermission(sportName, type, context)
                            },
                            confirm = {
                                goToSettingPage(context)
                                context.finish()
                            }
                        )
                    } else {
                        requestRadioPermission(sportName, type, context)
                    }
                    "EUE_007".log("type", type.toString())
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            "EUE_005".log("type", type.toString())
        } else {
            requestRadioPermission(sportName, type, context)
        }
    }

    /**
     * Final step; every path that does not open settings ends by invoking mCallBack with
     * hasAllRecordPermission.
     */
    private fun requestRadioPermission(sportName: String, type: Int, context: Activity) {
        if (!PermissionCheck.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            PermissionCheck.checkPermission(
                context,
                {
                    // Example: if storage was denied earlier and audio is granted here, the
                    // callback receives false.
                    mCallBack?.invoke(hasAllRecordPermission(context))
                    "EUE_036".log("type", type.toString())
                },
                {
                    if (PermissionCheck.hasAlwaysDeniedPermission(context, Manifest.permission.RECORD_AUDIO)) {
                        permissionCommonDialog(
                            context,
                            "麦克风功能将用于${sportName}视频录音，前往设置-手动打开麦克风权限。",
                            cancel = {
                                mCallBack?.invoke(hasAllRecordPermission(context))
                            },
                            confirm = {
                                goToSettingPage(context)
                                context.finish()
                            }
                        )
                    } else {
                        mCallBack?.invoke(hasAllRecordPermission(context))
                        "EUE_037".log("type", type.toString())
                    }
                },
                Manifest.permission.RECORD_AUDIO
            )
            "EUE_035".log("type", type.toString())
        } else {
            mCallBack?.invoke(hasAllRecordPermission(context))
        }
    }

    /**
     * Opens the system app-details screen for this package; each caller finishes the Activity
     * right after, so the chain does not resume when the user comes back.
     */
    private fun goToSettingPage(context: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }


    private fun customPermissionDialog(
        activity: Activity?,
        cancel: Callback2?,
        confirm: Callback2?,
        type: Int
    ) {
        // Returning here runs neither cancel nor confirm, so the chain stops and mCallBack is
        // never invoked.
        if (activity == null || activity.isFinishing) return

        try {
            // Landscape types use a separate layout; both layouts must contain the view ids looked
            // up below.
            val layoutId = if (type.isLandScapeMode()) R.layout.jump_permission_dialog_view_land else R.layout.jump_permission_dialog_view
            val view = activity.layoutInflater.inflate(layoutId, null, false)
            val titleView = view.findViewById<TextView>(R.id.jump_permission_dialog_view_title_des)
            val desView1 = view.findViewById<TextView>(R.id.jump_permission_dialog_radio_des)
            val desView2 = view.findViewById<TextView>(R.id.jump_permission_dialog_storage_des)
            // The layout's own texts are kept for jump mode, and other modes get generic sport
            // wording.
            if (!type.isJumpMode()) {
                titleView.text = "运动开始前，请同意以下权限"
                desView1.text = "用于生成运动视频中的录音，提升技术准确性"
                desView2.text = "用于保存运动功能和优化运动动作识别功能"
            }
            view.findViewById<View>(R.id.jump_permission_dialog_view_cancel).setOnClickListener {
                cancel?.call()
                mPermissionDialog?.dismiss()
            }
            view.findViewById<View>(R.id.jump_permission_dialog_view_agree).setOnClickListener {
                // Confirm starts the camera request before the dialog is dismissed.
                confirm?.call()
                mPermissionDialog?.dismiss()
            }

            // Not cancelable and not closable by an outside touch, so the user can leave only
            // through the two buttons.
            mPermissionDialog = AlertDialog.Builder(activity).setCancelable(false).setView(view).create()
            mPermissionDialog?.setCanceledOnTouchOutside(false)
            mPermissionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mPermissionDialog?.show()
        } catch (t: Throwable) {
            // Any failure while inflating or showing the dialog is treated like a cancel, which in
            // showPermissionDialog finishes the Activity.
            cancel?.call()
        }
    }

    private fun permissionCommonDialog(
        activity: Activity?,
        content: String,
        cancel: Callback2?,
        confirm: Callback2?
    ) {
        if (activity == null || activity.isFinishing) return
        // The left button is cancel and the right button is "go to settings"; what each one does
        // is left to the caller's callbacks.
        DialogUtils().messageDialog(activity).setMessage2(content).setLeftText("取消").setRightText("去设置")
            .setTitle("").setShowTitle(false).setShowDivider(false)
            .setButtonListener(object : DialogUtils.DialogButtonListener {
                override fun OnLeftButtonClick() {
                    cancel?.call()
                }

                override fun OnRightButtonClick() {
                    confirm?.call()
                }
            })
            .create()
    }

    /**
     * Leaves out camera because this is called only after the camera step has succeeded; it is
     * true only when storage and audio are both granted.
     */
    private fun hasAllRecordPermission(context: Activity): Boolean {
        return PermissionCheck.hasPermissions(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
    }
}
