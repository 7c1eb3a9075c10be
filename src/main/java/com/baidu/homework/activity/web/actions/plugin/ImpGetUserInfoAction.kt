/*
 * Answers a hybrid page's request for the current user's id, name and grade settings, read from
 * LoginManager and GradeCatalog.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_getuserinfoModel
import com.syronix.hybrid.plugin.call.PluginCall
import org.json.JSONException
import app.usergrade.GradeCatalog
import stats.LoginManager

class ImpGetUserInfoAction {

    fun onPluginAction(call: PluginCall, params: HYImp_getuserinfoModel.Param, callback: ResultCallback<HYImp_getuserinfoModel.Result>) {
        val result = HYImp_getuserinfoModel.Result()
        val lm = LoginManager.getInstance()
        try {
            if (lm.isLoggedIn) {
                // A uid of -1 counts as absent and is sent as an empty string, while for example
                // 12345 becomes "12345".
                if (lm.uid != -1L) {
                    result.uid = "" + lm.uid
                } else {
                    result.uid = ""
                }
                // A logged-in state with no user object still yields an empty name.
                result.uname = lm.user?.uname ?: ""
            } else {
                result.uid = ""
                result.uname = ""
            }
            // gradeId and the GradeCatalog fields are filled whether or not the user is logged in.
            result.gradeId = lm.gradeId
            result.gradeChangeTime = GradeCatalog.getLastChangeGradeTime()
            result.enrollmentYear = GradeCatalog.getEnrollmentYear()
            result.eduSystem = GradeCatalog.getEduSystem()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sent even when a JSONException stopped the assignments above, in which case the later
        // fields are left unset.
        callback.callback(result)
    }

}
