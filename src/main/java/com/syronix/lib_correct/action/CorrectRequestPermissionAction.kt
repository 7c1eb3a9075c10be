/*
 * Handles the page's request for one runtime permission, named in its "permission" field, and
 * answers through the page's callback with a "checkPermissions" value of "1" or "0". onAction
 * stores the permission and the callback in fields, then calls PermissionCheck. A grant answers
 * "1" at once, and a permanent denial opens the dialog from tipNoRecordPermission. That dialog's
 * cancel button answers "0", while its settings button opens the settings page with request code
 * 115, and onActivityResult then rechecks the stored permission for that code. A denial that is
 * not permanent gets no reply here.
 */
package com.syronix.lib_correct.action

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import app.dialog2.DialogFactory
import org.json.JSONObject
import app.image4.EventLogger
import ui.ToastUtil

@FeAction(name = "correct_setPhonePermission")
class CorrectRequestPermissionAction : WebAction() {
    /**
     * Overwritten by every onAction call that gets past its null check, with "" when the field is
     * missing. onActivityResult and logStorage read it later, so a newer request replaces the
     * permission they check.
     */
    var permission: String? = null
    /**
     * Kept so that the dialog buttons and onActivityResult can answer the page after onAction has
     * returned. It is replaced only when a non-empty permission arrives.
     */
    var returnCallback: HybridWebView.JsCallback? = null
    val dialogUtil = DialogFactory()

    private fun logStorage(stat: String) {
        // When an installed patch reports this call as supported, the patch has handled it and the
        // body is skipped. The same check opens each method below.
        if (PatchProxy.proxy(arrayOf<Any>(stat), this, changeQuickRedirect, false, 39554,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Events are recorded only for the storage permission. For any other permission, or null,
        // nothing is logged.
        if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission)) {
            EventLogger.logEvent(stat)
        }
    }

    /**
     * Builds the dialog for a permission the user denied for good. The left button answers the
     * page with "0", and the right button sends the user to the settings page, whose return
     * reaches onActivityResult.
     */
    private fun tipNoRecordPermission(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 39552,
                arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        val confirm = dialogUtil.messageDialog(activity)
        confirm.title = "提示"
        confirm.message2 = "获取权限失败，请前往手机设置允许光速写作使用"
        confirm.message = "取消"
        confirm.footer = "去设置"
        confirm.setListener(object : ToastUtil.DialogButtonListener {
            override fun OnLeftButtonClick() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39558,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                returnCallback?.call(JSONObject().put("checkPermissions", "0"))
                logStorage("STORAGE_ALWAYS_DENY_CANCEL_CLICK")
            }

            override fun OnRightButtonClick() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39559,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                try {
                    // The request code 115 must match the check in onActivityResult, because that
                    // is where the page gets its answer once the user comes back from settings.
                    PermissionCheck.launchSettingPage(activity, 115)
                    logStorage("STORAGE_ALWAYS_DENY_CONFIRM_CLICK")
                } catch (e: Exception) {
                    // If the settings page cannot be opened, the user only sees a toast and the
                    // page is not answered here.
                    ToastUtil.showToast("设置打开失败，请手动到设置页面修改！")
                }
            }
        }).build()
        // Logged each time the dialog is built, whether or not the user then taps a button.
        logStorage("STORAGE_ALWAYS_DENY_DIALOG_SHOW")
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, jsonObject, returnCallback), this, changeQuickRedirect,
                false, 39551, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java,
                        HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Without an activity or parameters nothing is requested and the callback is never called.
        if (activity == null || jsonObject == null) {
            return
        }
        // A missing field gives "". That still overwrites permission, but it skips the request
        // below.
        val permissionStr = jsonObject.optString("permission", "")
        permission = permissionStr
        if (!TextUtils.isEmpty(permissionStr)) {
            this.returnCallback = returnCallback
            // The failure branch acts only when PermissionCheck reports the permission as always
            // denied. Any other failure returns without calling the callback.
            PermissionCheck.checkPermission(activity, { success ->
                if (!PatchProxy.proxy(arrayOf<Any?>(this, success), null, changeQuickRedirect, true, 39555,
                        arrayOf<Class<*>>(CorrectRequestPermissionAction::class.java, List::class.java),
                        Void.TYPE).isSupported) {
                    this.returnCallback?.call(JSONObject().put("checkPermissions", "1"))
                }
            }, { fail ->
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, permissionStr, this, fail), null, changeQuickRedirect,
                        true, 39556, arrayOf<Class<*>>(Activity::class.java, String::class.java,
                                CorrectRequestPermissionAction::class.java, List::class.java), Void.TYPE).isSupported
                        && PermissionCheck.hasAlwaysDeniedPermission(activity, permissionStr)) {
                    tipNoRecordPermission(activity)
                }
            }, permissionStr)
        }
    }

    override fun onActivityResult(webActivity: Activity?, webView: HybridWebView,
                                  requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(webActivity, webView, requestCode, resultCode, data), this,
                changeQuickRedirect, false, 39553,
                arrayOf<Class<*>>(Activity::class.java, HybridWebView::class.java, Int::class.java, Int::class.java, Intent::class.java),
                Void.TYPE).isSupported) {
            return
        }
        super.onActivityResult(webActivity, webView, requestCode, resultCode, data)
        // Only the result for code 115 is handled. resultCode is ignored, and the answer comes
        // from checking the stored permission again.
        if (requestCode == 115) {
            if (PermissionCheck.hasPermissions(webActivity, permission)) {
                val callback = returnCallback
                if (callback != null) {
                    callback.call(JSONObject().put("checkPermissions", "1"))
                }
            } else {
                val callback = returnCallback
                if (callback != null) {
                    callback.call(JSONObject().put("checkPermissions", "0"))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
