/*
 * Asks the server for an app update, sending the device model and the current grade, then settles
 * the outcome in one of three ways. A non-empty apkUrl with forceUp 1 stores the force flag and
 * the response in preferences and reports false without showing anything. Any other non-empty
 * apkUrl passes the dialog controller, activity, response, task and listener to AppUpdateHelper,
 * which then reports the outcome. An empty apkUrl clears both stored values and reports false. A
 * network error also reports false, leaving stored values untouched.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.AppUpdateHelper
import com.dradenor.api.ApiCore
import com.dradenor.api.entity.CheckAppUpdateStatus

class UpdateDialogTask : ZybDialogTask(10008) {

    /**
     * Always true, so the update check runs each time the task is run.
     */
    override fun isEnable(): Boolean {
        return true
    }

    override fun execute(activity: Activity) {
        ApiCore.getInstance().checkAppUpdate(BaseApplication.getApplication(), Build.MODEL, GradeHelper.getCurrentGrade(),
                object : NetRequestHelper.ResponseListener<CheckAppUpdateStatus>() {
                    override fun onResponse(response: CheckAppUpdateStatus) {
                        if (!TextUtils.isEmpty(response.apkUrl)) {
                            // Only exactly 1 counts as forced. Any other value, such as 0 or 2,
                            // takes the optional dialog branch.
                            if (response.forceUp == 1) {
                                // 有新版本且是强更
                                PreferenceUtil.setBoolean(CommonPreference.FORCE_UPDATE, true)
                                PreferenceUtil.setObject(CommonPreference.UPDATE_DATA, response)
                                mExecuteListener?.executed(this@UpdateDialogTask, false)
                            } else {
                                // The listener and this task are handed over, so AppUpdateHelper reports
                                // the outcome.
                                AppUpdateHelper.showUpdateDialogWithTask(mDialogUtil, activity, response, true, this@UpdateDialogTask, mExecuteListener)
                            }
                        } else {
                            // 无更新
                            PreferenceUtil.setBoolean(CommonPreference.FORCE_UPDATE, false)
                            // Clears update data that an earlier forced response may have stored,
                            // so it no longer applies once the server reports no update.
                            PreferenceUtil.setObject(CommonPreference.UPDATE_DATA, null)
                            mExecuteListener?.executed(this@UpdateDialogTask, false)
                        }
                    }
                },
                object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(netError: NetError) {
                        mExecuteListener?.executed(this@UpdateDialogTask, false)
                    }
                })
    }

}
