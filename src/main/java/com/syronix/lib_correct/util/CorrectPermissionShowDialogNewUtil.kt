/*
 * Gates camera and storage features behind a runtime permission check. If access is already held,
 * the caller's success callback runs at once; otherwise a two-button explanation dialog is shown.
 * In both methods the right button hands the request to PermissionCheck with two Action handlers,
 * the left button runs the cancel callback, and a refusal can lead on to the settings page. The
 * activity is reached through a WeakReference that the button handlers re-read on each click.
 */
package com.syronix.lib_correct.util

import android.Manifest
import android.app.Activity
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.yanzhenjie.permission.Action
import com.syronix.lib_correct.R
import com.dradenor.permission.PermissionCheck
import java.lang.ref.WeakReference

/**
 * Holds no state; every entry point is a companion function, so callers use the class name without
 * creating an instance.
 */
class CorrectPermissionShowDialogNewUtil {

    companion object {
        /**
         * Requests only Manifest.permission.CAMERA; the callbacks default to no-ops, so a caller
         * may pass just the activity and the success callback.
         */
        fun showPermissionCameraDialog(
            activity: Activity,
            hasPermissCallback: () -> Unit,
            errrCallback: () -> Unit = {},
            cancelCallback: () -> Unit = {},
            permissionCode: Int = 1111,
            needToSetting: Boolean = true
        ) {
            // The listener below reads the activity through this reference rather than through
            // mActivity, so the dialog's handlers keep no strong reference of their own to it.
            val weakReference = WeakReference(activity)
            // If the reference is already empty here, nothing happens, not even a callback.
            weakReference.get()?.let { mActivity ->
                if (PermissionCheck.hasPermissions(
                        mActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // Already granted: no dialog is built and the success callback runs before
                    // this method returns.
                    hasPermissCallback.invoke()
                } else {
                    // cancelable(false) and canceledOnTouchOutside(false) ask that back presses
                    // and outside taps leave the dialog open, so the user leaves it through one of
                    // the two buttons.
                    DialogUtil().messageDialog(mActivity)
                        .title(mActivity.resources.getString(R.string.no_permission_camera_title))
                        .message(mActivity.resources.getString(R.string.no_permission_camera_wrong))
                        .leftButton(mActivity.resources.getString(R.string.no_permission_camera_no))
                        .rightButton(mActivity.resources.getString(R.string.no_permission_camera_yes))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .setListener(object : DialogUtil.DialogButtonListener {
                            // Left button: only the cancel callback runs; no permission request is
                            // made.
                            override fun OnLeftButtonClick() {
                                cancelCallback.invoke()
                            }

                            // Right button: the first Action passed to checkPermission handles the
                            // granted outcome and the second the refused one.
                            override fun OnRightButtonClick() {
                                PermissionCheck.checkPermission(
                                    weakReference.get(),
                                    Action<List<String>> {
                                        // This is the same success callback as the already-granted
                                        // path, so callers see one entry point either way.
                                        hasPermissCallback.invoke()
                                    },
                                    Action<List<String>> { list ->
                                        errrCallback.invoke()
                                        // errrCallback has already run here, so it fires even when
                                        // settings is then opened. Settings launches only when the
                                        // permission is reported always-denied and needToSetting
                                        // is true; with needToSetting=false a permanent refusal
                                        // ends after errrCallback.
                                        if (PermissionCheck.hasAlwaysDeniedPermission(
                                                weakReference.get(),
                                                Manifest.permission.CAMERA
                                            ) && needToSetting
                                        ) {
                                            // permissionCode is 1111 unless the caller passes
                                            // another value, and is handed to the settings launch.
                                            PermissionCheck.launchSettingPage(
                                                weakReference.get(),
                                                permissionCode
                                            )
                                        }
                                    },
                                    Manifest.permission.CAMERA
                                )
                            }
                        }).show()
                }
            }
        }

        /**
         * Follows the camera flow but passes READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
         * together to every check and request.
         */
        fun showPermissionStorageDialog(
            activity: Activity,
            hasPermissCallback: () -> Unit,
            errrCallback: () -> Unit = {},
            cancelCallback: () -> Unit = {},
            permissionCode: Int = 1111,
            needToSetting: Boolean = true
        ) {
            val weakReference = WeakReference(activity)
            weakReference.get()?.let { mActivity ->
                if (PermissionCheck.hasPermissions(
                        mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    hasPermissCallback.invoke()
                } else {
                    // The title and right-button text use the storage strings; the rest of the
                    // dialog set-up matches the camera method.
                    DialogUtil().messageDialog(mActivity)
                        .title(mActivity.resources.getString(R.string.no_permission_storage_title))
                        .message(mActivity.resources.getString(R.string.no_permission_camera_wrong))
                        .leftButton(mActivity.resources.getString(R.string.no_permission_camera_no))
                        .rightButton(mActivity.resources.getString(R.string.no_permission_storage_yes))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .setListener(object : DialogUtil.DialogButtonListener {
                            override fun OnLeftButtonClick() {
                                cancelCallback.invoke()
                            }

                            override fun OnRightButtonClick() {
                                PermissionCheck.checkPermission(
                                    weakReference.get(),
                                    Action<List<String>>
                                    {
                                        hasPermissCallback.invoke()
                                    },
                                    Action<List<String>> { list ->
                                        errrCallback.invoke()
                                        // The always-denied check receives both storage
                                        // permissions, and settings opens only when it passes and
                                        // needToSetting is true.
                                        if (PermissionCheck.hasAlwaysDeniedPermission(
                                                weakReference.get(),
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            ) && needToSetting
                                        ) {
                                            // Unless overridden, this uses the same default code
                                            // 1111 as the camera method, so both settings launches
                                            // share one code.
                                            PermissionCheck.launchSettingPage(
                                                weakReference.get(),
                                                permissionCode
                                            )
                                        }
                                    },
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            }
                        })
                        .show()
                }
            }
        }
    }
}
