/*
 * Success callback for a grade update request. The public entry casts the response and hands it to
 * a private overload, which logs an event, shows grade tips, closes the waiting dialog, writes the
 * new grade id and grade cid into the logged-in user, closes the helper's dialog, saves the grade
 * with the constructor's cid, shows an edit toast and finally requests fresh user info. Both
 * methods first give a patch the chance to take over the call.
 */
package com.baidu.homework.activity.user.util

import com.baidu.homework.activity.index.GradeTipsHelper
import com.baidu.homework.activity.user.UserInfoRequests
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserGradeUpdate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger
import stats.LoginManager

class GradeUpdateResponseListener(
    private val helper: SelectGradeHelper,
    private val gradeId: Int,
    private val gradeName: String,
    private val cid: Int
) : NetRequest.ResponseListener<Any?>() {
    override fun onResponse(obj: Any?) {
        if (PatchProxy.proxy(
                arrayOf(obj),
                this,
                changeQuickRedirect,
                false,
                13238,
                arrayOf<Class<*>>(
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or non-UserGradeUpdate response makes this cast throw before any of the update
        // steps run.
        onResponse(obj as UserGradeUpdate)
    }

    /**
     * Each step below runs in this order, so the dialogs are closed before the grade is saved and
     * the user info is requested last.
     */
    private fun onResponse(response: UserGradeUpdate) {
        if (PatchProxy.proxy(
                arrayOf<Any>(response),
                this,
                changeQuickRedirect,
                false,
                13237,
                arrayOf<Class<*>>(
                    UserGradeUpdate::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        StatisticsLogger.logEvent("USER_GRADE_UPDATE")
        GradeTipsHelper.showGradeTipsIfNeeded()
        helper.dialogUtil.dismissWaitingDialog()
        // With no logged-in user the stored user is left untouched, but the grade is still saved
        // and the toast still shown.
        val user = LoginManager.getInstance().getUser()
        if (user != null) {
            user.gradeId = gradeId
            // The user's grade cid comes from the response, while the save below uses the cid
            // passed to the constructor.
            user.gradeCid = response.gradeCid
            LoginManager.getInstance().saveUser(user)
        }
        helper.dialogUtil.dismissDialog()
        helper.saveGrade(gradeId, gradeName, cid)
        helper.showEditToast(cid)
        UserInfoRequests.requestUserInfo(helper.activity, null, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
