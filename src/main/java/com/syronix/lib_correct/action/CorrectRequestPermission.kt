/*
 * Requests one runtime permission for a web page and replies with "checkPermissions" set to "1" or
 * "0". The first PermissionCheck callback replies "1" at once; the second shows a settings dialog
 * only for an always-denied permission. That dialog either replies "0" on cancel or opens the
 * settings page, whose return onActivityResult answers by re-checking the stored permission. The
 * callback and permission name live in fields so these later paths can reply after onAction
 * returns.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import ui.ToastUtil
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.syronix.lib_correct.util.log
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject

@FeAction(name = "correct_setPhonePermission")
class CorrectRequestPermission : WebAction() {

    /**
     * Read by the dialog and onActivityResult after onAction returns; each accepted request
     * replaces it.
     */
    var returnCallback: HybridWebView.JsCallback? = null
    var permission: String? = null
    val dialogUtil = DialogUtils()

    override fun onAction(
        activity: Activity?,
        obj: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null || obj == null) {
            return
        }
        val permission = obj.optString("permission", "")
        // Stored before the empty check, so an empty request still overwrites the name read by
        // logStorage and onActivityResult, while returnCallback keeps its previous value.
        this.permission = permission
        if (TextUtils.isEmpty(permission)) {
            return
        }
        this.returnCallback = returnCallback
        PermissionCheck.checkPermission(activity, {
            this.returnCallback?.call(JSONObject().put("checkPermissions", "1"))
        }, {
            // A denial that is not always-denied sends no reply at all.
            if (PermissionCheck.hasAlwaysDeniedPermission(activity, permission)) {
                tipNoRecordPermission(activity)
            }
        }, *arrayOf(permission))
    }

    @Suppress("DEPRECATION")
    private fun tipNoRecordPermission(b: Activity) {
        dialogUtil.messageDialog(b)
            .title("提示")
            .message("获取权限失败，请前往手机设置允许光速写作使用")
            .leftButton("取消")
            .rightButton("去设置")
            .buttonClickListener(object : ToastUtil.DialogButtonListener {
                override fun OnLeftButtonClick() {
                    returnCallback?.call(JSONObject().put("checkPermissions", "0"))
                    logStorage("STORAGE_ALWAYS_DENY_CANCEL_CLICK")
                }

                override fun OnRightButtonClick() {
                    try {
                        // result is handled in onActivityResult with request code 115
                        PermissionCheck.launchSettingPage(b, 115)
                        logStorage("STORAGE_ALWAYS_DENY_CONFIRM_CLICK")
                    } catch (t: Exception) {
                        // If the settings page cannot be launched, only a toast appears and the
                        // page never gets a reply.
                        ToastUtil.showToast("\u8bbe\u7f6e\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5230\u8bbe\u7f6e\u9875\u9762\u4fee\u6539\uff01")
                    }
                }
            })
            .show()
        // Logged right after show(), before any button is pressed.
        logStorage("STORAGE_ALWAYS_DENY_DIALOG_SHOW")
    }

    override fun onActivityResult(
        webActivity: Activity?,
        webView: HybridWebView,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(webActivity, webView, requestCode, resultCode, data)
        // Re-checking the stored permission here lets the reply reflect what the user changed in
        // settings; other request codes reach only the superclass.
        if (requestCode == 115) {
            if (PermissionCheck.hasPermissions(webActivity, permission)) {
                returnCallback?.call(JSONObject().put("checkPermissions", "1"))
            } else {
                returnCallback?.call(JSONObject().put("checkPermissions", "0"))
            }
        }
    }

    private fun logStorage(stat: String) {
        // A null or different permission name logs nothing, so statistics cover only the storage
        // permission.
        if (TextUtils.equals("android.permission.WRITE_EXTERNAL_STORAGE", permission)) {
            stat.log()
        }
    }

}
