/*
 * Answers a page's request to show a permission dialog for camera, storage or video recording,
 * replying through the page's JS callback with an isGranted field. For each type it first checks a
 * stored always-deny flag and, if that is set, goes straight to the always-deny dialog. Otherwise
 * it shows the request dialog and falls back to the always-deny dialog when the user declines. A
 * grant replies 1, and the always-deny dialog replies 0 only when its result is false; a true
 * result sends nothing.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.common.tool.SwitchFunction
import com.dradenor.annotation.FeAction
import com.dradenor.parent.utils.PermissionDialogUtil
import org.json.JSONObject

/**
 * app_ks_showPermissionDialog
 */
@FeAction(name = "app_ks_showPermissionDialog")
class ShowPermissionDialogAction : WebAction() {

    companion object {

        private const val INPUT_PARAM_PERMISSION_TYPE = "PermissionType"

        /**
         * Values of isGranted sent back to the page.
         */
        private const val PERMISSION_GRANTED = 1

        private const val PERMISSION_DENIED = 0
    }

    override fun onAction(
        activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?
    ) {
        // Without an activity, params or callback, no dialog is shown and the page gets no reply.
        if (activity == null || params == null || returnCallback == null) {
            return
        }
        // A missing PermissionType defaults to -1; that and any value other than 2, 5 or 3 match
        // no branch, so no dialog appears and no reply is sent.
        when (params.optInt(INPUT_PARAM_PERMISSION_TYPE, -1)) {
            // camera
            2 -> {
                // When camera access is recorded as always denied, only the always-deny dialog is
                // shown; the return keeps the request dialog from also opening.
                if (PreferenceHelper.getBoolean(PermissionPreference.PERMISSION_CAMERA_ALWAYS_DENY)) {
                    PermissionDialogUtil.permissionAlwaysDenyDialog(
                        activity,
                        2
                    ) {
                        notifyPermissionResult(this, returnCallback, it)
                    }
                    return
                }
                PermissionDialogUtil.permissionRequestDialog(
                    activity,
                    2
                ) {
                    // A grant replies isGranted 1 at once; a refusal opens the always-deny dialog,
                    // whose false result replies isGranted 0.
                    if (it) {
                        returnCallback.call(buildData(PERMISSION_GRANTED))
                    } else {
                        PermissionDialogUtil.permissionAlwaysDenyDialog(
                            activity,
                            2
                        ) { retain ->
                            notifyPermissionResult(this, returnCallback, retain)
                        }
                    }
                }
            }
            // storage, shown with dialog type 1
            5 -> {
                // The storage branch passes dialog type 1 rather than 5 to both dialogs. For the
                // stored always-deny case it hands a SwitchFunction, built from this action and
                // the callback, as the result handler.
                if (PreferenceHelper.getBoolean(PermissionPreference.INIT_PERMISSION_STORAGE_ALWAYS_DENY)) {
                    PermissionDialogUtil.permissionAlwaysDenyDialog(
                        activity,
                        1,
                        @Suppress("UNCHECKED_CAST") (SwitchFunction(1, this, returnCallback) as (Boolean) -> Unit)
                    )
                    return
                }
                PermissionDialogUtil.permissionRequestDialog(
                    activity,
                    1
                ) {
                    if (it) {
                        returnCallback.call(buildData(PERMISSION_GRANTED))
                    } else {
                        PermissionDialogUtil.permissionAlwaysDenyDialog(
                            activity,
                            1
                        ) { retain ->
                            notifyPermissionResultAlt(this, returnCallback, retain)
                        }
                    }
                }
            }
            // video recording
            3 -> {
                // Video recording follows the same order as the camera branch, with type 3 passed
                // to both dialogs.
                if (PreferenceHelper.getBoolean(PermissionPreference.PERMISSION_RECORD_VIDEO_ALWAYS_DENY)) {
                    PermissionDialogUtil.permissionAlwaysDenyDialog(
                        activity,
                        3
                    ) {
                        notifyPermissionResult(this, returnCallback, it)
                    }
                    return
                }
                PermissionDialogUtil.permissionRequestDialog(
                    activity,
                    3
                ) {
                    if (it) {
                        returnCallback.call(buildData(PERMISSION_GRANTED))
                    } else {
                        PermissionDialogUtil.permissionAlwaysDenyDialog(
                            activity,
                            3
                        ) { retain ->
                            notifyPermissionResult(this, returnCallback, retain)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh object for each reply; for example, buildData(1) gives {"isGranted":1}.
     */
    private fun buildData(isGranted: Int): JSONObject {
        return JSONObject().apply {
            put("isGranted", isGranted)
        }
    }

    /**
     * Sends isGranted 0 only when retain is false; a true retain leaves the page with no reply.
     * The data is built through the action argument rather than this, which lets DispatchCallback
     * call it with the instance it holds.
     */
    fun notifyPermissionResult(
        action: ShowPermissionDialogAction,
        returnCallback: HybridWebView.JsCallback,
        retain: Boolean
    ) {
        if (!retain) {
            returnCallback.call(action.buildData(PERMISSION_DENIED))
        }
    }

    /**
     * Behaves the same as notifyPermissionResult; the storage branch's request path uses this one.
     */
    fun notifyPermissionResultAlt(
        action: ShowPermissionDialogAction,
        returnCallback: HybridWebView.JsCallback,
        retain: Boolean
    ) {
        if (!retain) {
            returnCallback.call(action.buildData(PERMISSION_DENIED))
        }
    }
}
