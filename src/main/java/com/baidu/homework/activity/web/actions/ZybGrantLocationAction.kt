/*
 * Returns the user's province, city and district to the web page, asking for location permission
 * first if needed. onAction stores the activity and callback in lateinit fields, so it must run
 * before getLocation, the dialog buttons or onActivityResult use them. With ACCESS_COARSE_LOCATION
 * granted, getLocation asks LocationUtils for a location, and onLocationReceived turns the result
 * into a reply. Without the permission, a dialog offers cancel, which replies with empty strings,
 * or confirm. Confirm either fetches the location directly or opens location settings, and
 * onActivityResult rechecks the permission when the user comes back. Every path ends in
 * returnCallback, whose JSON always holds the keys province, city and region.
 */
package com.baidu.homework.activity.web.actions

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.baidu.homework.activity.user.util.LocationHelper
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.common.utils.LocationUtils.LocationInfo
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject
import ui.ToastUtil

class ZybGrantLocationAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static bridge from the location callback to the instance. A null info gives the
         * all-empty reply, so the page is answered even when no location is found.
         */
        private fun onLocationReceived(instance: ZybGrantLocationAction, info: LocationInfo?) {
            val patch = this.changeQuickRedirect
            val clzArray = arrayOf(ZybGrantLocationAction::class.java, LocationInfo::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(instance, info), null, patch, true, 14382, clzArray, Void.TYPE).isSupported) {
                return
            }
            if (info != null) {
                instance.returnCallback(info.province, info.city, info.district)
            } else {
                instance.returnCallback()
            }
        }

    }

    /**
     * Set once per instance and matched in onActivityResult to recognise the return from location
     * settings.
     */
    private val REQUEST_CODE: Int = generateRequestCode()
    /**
     * Reading this lateinit field before onAction has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var returnCallback: JsCallback
    private lateinit var activity: Activity

    /**
     * Only coarse location is checked. A patch may return its own Boolean instead.
     */
    private fun checkPermission(activity: Activity): Boolean {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java)
        val thisObj = this
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(activity), thisObj, patch, false, 14378, clzArray, Boolean::class.java)
        if (patchResult.isSupported) {
            val patchResultObject = patchResult.result
            return patchResultObject as Boolean;
        } else {
            return PermissionCheck.strictCheck(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * The district is sent under the key "region". Calling this with no arguments gives
     * {"province":"","city":"","region":""}, which serves as the failure or cancel answer.
     */
    private fun returnCallback(province: String = "", city: String = "", district: String = "") {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(String::class.java, String::class.java, String::class.java)
        if (PatchProxy.proxy(arrayOf<Any>(province, city, district), this, patch, false, 14380, clzArray, Void.TYPE).isSupported) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("province", province)
        jsonObject.put("city", city)
        jsonObject.put("region", district)
        returnCallback.call(jsonObject)
    }

    fun getLocation() {
        val patch = changeQuickRedirect
        val thisObj = this
        if (PatchProxy.proxy(arrayOf<Any>(), thisObj, patch, false, 14379, arrayOf<Class<Any>>(), Void.TYPE).isSupported) {
            return
        }
        // The lambda captures this instance, so the reply goes to the callback stored by the most
        // recent onAction.
        LocationUtils.requestLocationWithCallback(activity, { info -> onLocationReceived(this, info) }, false)
    }


    override fun onAction(activity: Activity, jsonObject: JSONObject?, returnCallback: JsCallback) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, JSONObject::class.java, JsCallback::class.java)
        val thisObj = this
        val objArray = arrayOf<Any?>(activity, jsonObject, returnCallback)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14376, clzArray, Void.TYPE).isSupported) {
            return
        }
        // Both fields are stored before any branch because getLocation, the dialog listener and
        // onActivityResult all read them later.
        this.activity = activity
        this.returnCallback = returnCallback
        // Only exceptions thrown while checking, fetching or building the dialog are caught here
        // and answered with empty strings. Button clicks run later, outside this try.
        try {
            if (checkPermission(activity)) {
                getLocation()
            } else {
                // The page may supply its own explanation in location_message. A null JSON, a
                // missing key or an empty string falls back to the built-in text.
                var content = jsonObject?.optString("location_message")
                if (content.isNullOrEmpty()) {
                    content = "如果正常使用附近的学校功能，需要开启位置权限。"
                }
                val title = "开启位置权限"
                val left = "取消"
                val right = "确认"

                val dialog = ToastUtil().messageDialog(activity)
                dialog.title = title
                dialog.message = left
                dialog.footer = right
                dialog.message2 = content
                dialog.setListener(object : ToastUtil.DialogButtonListener {
                            @JvmField
                            var changeQuickRedirect: ChangeQuickRedirect? = null

                            // Cancel still answers the page, with empty strings, so the page gets
                            // a reply instead of waiting.
                            override fun OnLeftButtonClick() {
                                val patch = this.changeQuickRedirect
                                val clzArray = arrayOf<Class<*>>()
                                if (PatchProxy.proxy(arrayOf<Any>(), this, patch, false, 14383, clzArray, Void.TYPE).isSupported) {
                                    return
                                }
                                this@ZybGrantLocationAction.returnCallback()
                            }

                            override fun OnRightButtonClick() {
                                val patch = this.changeQuickRedirect
                                val clzArray = arrayOf<Class<*>>()
                                if (PatchProxy.proxy(arrayOf<Any>(), this, patch, false, 14384, clzArray, Void.TYPE).isSupported) {
                                    return
                                }
                                // This preference decides between fetching the location directly
                                // and sending the user to settings.
                                val refuseAndNeverAsk = PreferenceHelper.getBoolean(PermissionPreference.INIT_PERMISSION_ALWAYS_DENY3)
                                if (!refuseAndNeverAsk) { //若权限还没在拒绝并勾选不再提示的状态
                                    getLocation()
                                } else {
                                    // 点击设置时弹回来没权限
                                    val locationHelper = LocationHelper()
                                    // The settings screen is opened with REQUEST_CODE, so its
                                    // result comes back through onActivityResult below.
                                    locationHelper.openLocationSettings(activity, REQUEST_CODE)
                                }
                            }
                        }).build()
            }
        } catch (e: Exception) {
            this@ZybGrantLocationAction.returnCallback()
        }

    }

    /**
     * Fetches the location only when the request code matches and the permission is now granted.
     * Every other result, including unrelated request codes, answers the page with empty strings.
     */
    override fun onActivityResult(webActivity: Activity?, webView: HybridWebView, requestCode: Int, resultCode: Int, data: Intent?) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, HybridWebView::class.java, Integer.TYPE, Integer.TYPE, Intent::class.java)
        if (PatchProxy.proxy(arrayOf<Any?>(webActivity, webView, requestCode, resultCode, data), this, patch, false, 14377, clzArray, Void.TYPE).isSupported) {
            return
        }

        super.onActivityResult(webActivity, webView, requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && checkPermission(activity)) {
            getLocation()
        } else {
            returnCallback()
        }
    }


}
