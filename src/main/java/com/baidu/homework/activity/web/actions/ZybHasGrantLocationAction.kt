/*
 * Tells the web page whether the app holds the coarse location permission. onAction stores the
 * callback, checks the permission and replies {"hasGrant":1} when it is granted or {"hasGrant":0}
 * when it is not. Nothing is requested from the user.
 */
package com.baidu.homework.activity.web.actions

import android.Manifest
import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject

class ZybHasGrantLocationAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept from onAction and read by callBack. While it is null, callBack sends nothing.
     */
    private var returnCallback: JsCallback? = null

    /**
     * Sends hasGrant, 1 or 0, to the stored callback. A patch may take over this step.
     */
    private fun callBack(hasGrant: Int) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Integer.TYPE)
        val thisObj = this
        val objArray = arrayOf<Any>(hasGrant)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14386, clzArray, Void.TYPE).isSupported) {
            return
        }
        if (returnCallback != null) {
            returnCallback?.call(JSONObject().put("hasGrant", hasGrant))
        }
    }

    /**
     * Returns true only when strictCheck grants ACCESS_COARSE_LOCATION. A patch may return its own
     * Boolean instead.
     */
    private fun checkPermission(activity: Activity): Boolean {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java)
        val thisObj = this
        var result = false
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), thisObj, patch, false, 14387, clzArray, Boolean::class.java)
        if (patchResult.isSupported) {
            val patchResultObject = patchResult.result
            return patchResultObject as Boolean;
        }
        if (PermissionCheck.strictCheck(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            result = true
        }
        return result
    }

    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: JsCallback) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, JSONObject::class.java, JsCallback::class.java)
        val thisObj = this
        val objArray = arrayOf<Any?>(activity, jsonObject, returnCallback)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14385, clzArray, Void.TYPE).isSupported) {
            return
        }
        // The callback must be stored before callBack runs, because callBack reads the field
        // rather than taking the callback as an argument.
        this.returnCallback = returnCallback
        if (checkPermission(activity)) {
            callBack(1)
        } else {
            callBack(0)
        }
    }



}
