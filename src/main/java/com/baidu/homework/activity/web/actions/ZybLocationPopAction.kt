/*
 * Shows a province, city and region picker to the web page and sends back the selected area.
 * onAction builds a SchoolPickerHelper only when the activity is a ZybWebActivity. Its selection
 * lambda hands the names and ids to callbackWithArea, which returns them to the page as JSON. In
 * any other activity, no picker is shown and the page never gets a reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.user.SchoolPickerHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class ZybLocationPopAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Static, so a patch for it is called with a null target. A null name makes JSONObject.put
         * remove that key, so the page sees the key missing rather than null. The three ids are
         * ints and are always present.
         */
        private fun callbackWithArea(callback: JsCallback?, province: String?, city: String?, region: String?, provinceId: Int, cityId: Int, regionId: Int) {
            val patch = this.changeQuickRedirect
            val clzArray = arrayOf(JsCallback::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE)
            val thisObj: Any? = null
            val objArray = arrayOf<Any?>(callback, province, city, region, provinceId, cityId, regionId)
            if (PatchProxy.proxy(objArray, thisObj as Any?, patch, true, 14389, clzArray, Void.TYPE).isSupported) {
                return
            }
            // Any exception, including one thrown by callback.call, is swallowed, and the page may
            // then get no reply.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("province", province)
                jsonObject.put("city", city)
                jsonObject.put("region", region)
                jsonObject.put("provinceId", provinceId)
                jsonObject.put("cityId", cityId)
                jsonObject.put("regionId", regionId)
                callback?.call(jsonObject)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: JsCallback) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, JSONObject::class.java, JsCallback::class.java)
        val thisObj = this
        val objArray = arrayOf<Any?>(activity, jsonObject, returnCallback)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14388, clzArray, Void.TYPE).isSupported) {
            return
        }
        if (activity is ZybWebActivity) {
            // Passed unchanged to SchoolPickerHelper as its trace page id.
            val tracePageId = "zybSelectSchoolArea"
            SchoolPickerHelper(activity, { province, city, region, provinceId, cityId, regionId ->
                callbackWithArea(returnCallback, province, city, region, provinceId, cityId, regionId)
            }, tracePageId).showPicker()
        }
    }
}
