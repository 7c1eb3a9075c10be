/*
 * Reports the microphone (RECORD_AUDIO) permission state to a web page and asks the user through a
 * message dialog when the permission is missing. onAction replies with granted=1 at once if the
 * permission is held. Otherwise the dialog buttons decide: the left button reports 0, and the
 * right button starts a permission request. When that request is granted it reports 1, and when it
 * is refused it calls permissionDeniToast. Every reply goes through callbackData, and each method
 * first offers the call to the Robust PatchProxy.
 */
package com.dradenor.parent.activity.web.actions

import android.Manifest
import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import app.dialog2.DialogFactory
import org.json.JSONObject
import permission.MicPermissionHelper
import ui.ToastUtil

@FeAction(name = "microphonePermissionStatus")
class MicrophonePermissionStatus : WebAction() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Sends {"granted": status} to the page's JavaScript callback; callers here pass 1 when
     * recording is allowed and 0 when the user declines in the dialog.
     */
    fun callbackData(status: Int, returnCallback: HybridWebView.JsCallback) {
        // If a Robust patch is installed for this method, the patch runs instead and the body
        // below is skipped; the same guard opens every method and listener here.
        if (PatchProxy.proxy(arrayOf<Any>(status, returnCallback),
                this,
                changeQuickRedirect,
                false,
                50331,
                arrayOf(
                    Int::class.javaPrimitiveType,
                    HybridWebView.JsCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val jo = JSONObject()
        jo.put("granted", status)
        returnCallback.call(jo)
    }

    /**
     * Runs after a refused permission request and only informs the user; it never calls
     * callbackData, so the page gets no reply on this path.
     */
    fun permissionDeniToast(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                50330,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // When the permission is marked as always denied, the helper's microphone permission
        // dialog is shown; otherwise only a toast asks the user to enable recording and retry.
        if (PermissionCheck.hasAlwaysDeniedPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            MicPermissionHelper.showMicPermissionDialog(activity)
        } else {
            ToastUtil.showToast("录音权限未开启，请开启后重试")
        }
    }

    override fun onAction(
        activity: Activity,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                50329,
                arrayOf(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without RECORD_AUDIO the reply waits until the user taps a dialog button; with it, the
        // page gets granted=1 at once.
        if (!PermissionCheck.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            val builder = DialogFactory().messageDialog(activity)
            builder.message2 = "当前没有录音权限，请开启后再背诵"
            // message and footer are given the two button captions, and message2 holds the
            // explanation text.
            builder.message = "取消"
            builder.footer = "去设置"
            builder.title = "请开启录音权限"
            builder.setListener(object : ToastUtil.DialogButtonListener {
                    override fun OnLeftButtonClick() {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(0),
                                this,
                                changeQuickRedirect,
                                false,
                                50334,
                                arrayOfNulls<Class<*>>(0),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Declining reports granted=0 to the page.
                        callbackData(0, returnCallback)
                    }

                    override fun OnRightButtonClick() {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(0),
                                this,
                                changeQuickRedirect,
                                false,
                                50335,
                                arrayOfNulls<Class<*>>(0),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }

                        // The first lambda runs on grant and reports 1; the second runs on refusal
                        // and only shows a hint, so a refusal leaves the callback unanswered.
                        PermissionCheck.checkPermission(
                            activity,
                            { callbackData(1, returnCallback) },
                            { permissionDeniToast(activity) },
                            Manifest.permission.RECORD_AUDIO
                        )
                    }
                })
                .build()
            // Returns here so the granted=1 reply below is not sent while the dialog is pending.
            return
        }
        callbackData(1, returnCallback)
    }
}
