/*
 * Bridges a hybrid page's request to bind a phone: for a JS plugin call it registers an
 * activity-result callback, launches the phone-binding screen once a request code is issued, and
 * on return reports whether the logged-in user now has a phone number. The reply is built from the
 * current login state, not from the returned ActivityResult.
 */
package com.baidu.homework.activity.web.actions.plugin

import android.text.TextUtils
import com.baidu.homework.R
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_bindPhoneModel
import com.syronix.hybrid.plugin.call.JSPluginCall
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.activity.result.ActivityResult
import com.dradenor.activity.result.IActivityResultCallback
import org.json.JSONException
import stats.LoginManager
import stats.StatsLogger

class ImpBindPhoneAction {

    fun onPluginAction(call: PluginCall, params: HYImp_bindPhoneModel.Param?, callback: ResultCallback<HYImp_bindPhoneModel.Result>) {
        // Only a JSPluginCall is handled; for any other call type nothing is launched and the
        // callback is never invoked.
        if (call is JSPluginCall) {

            val activity = call.activity
            call.registerActivityResult(object : IActivityResultCallback {
                override fun onActivityResult(result: ActivityResult) {
                    val user = LoginManager.getInstance().user
                    try {
                        val r = HYImp_bindPhoneModel.Result()
                        // Gives 1 when a user exists and has a non-empty phone, otherwise 0; for
                        // example, no logged-in user gives 0.
                        r.result = (if (user == null || TextUtils.isEmpty(user.phone)) 0 else 1).toLong()
                        callback.callback(r)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onRequestCodeGet(requestCode: Int) {
                    val topic = activity.getString(R.string.double_security_verification)
                    val subtitle = activity.getString(R.string.zyb_homework_text_bind_phone)
                    StatsLogger.source = "4"
                    activity.startActivityForResult(ModifyPhoneActivity.createHintIntent(activity, topic, subtitle, true), requestCode)
                }

            })
        }
    }

}
