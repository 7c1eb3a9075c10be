/*
 * Asks the server whether a newer app build exists and acts on the answer. onPrepare sends the
 * device model and resolved grade to checkAppUpdate. A network error finishes the task with false,
 * and a response goes to onUpdateStatus. There, an empty apkUrl clears the stored update flag and
 * data, a forceUp of 1 stores them without showing anything, and any other value hands off to
 * AppUpdateHelper.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.AppUpdateHelper
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.api.ApiCore
import com.dradenor.api.entity.CheckAppUpdateStatus

class AppUpdateDialog : PriorityDialogTask(10008) {

    override fun canDismiss(): Boolean {
        return true
    }

    override fun onPrepare(activity: Activity) {
        // Inside this lambda `this` is the AppUpdateDialog. The anonymous ErrorListener below
        // needs this@AppUpdateDialog, because there `this` is the listener object.
        ApiCore.getInstance().checkAppUpdate(BaseApplication.getApplication(), Build.MODEL, GradeUtils.resolveGrade(), {
            onUpdateStatus(this, activity, it)
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(netError: NetException) {
                listener?.onTaskFinished(this@AppUpdateDialog, false)
            }
        })
    }

    companion object {
        private fun onUpdateStatus(dialog: AppUpdateDialog, activity: Activity, status: CheckAppUpdateStatus) {
            if (!TextUtils.isEmpty(status.apkUrl)) {
                if (status.forceUp == 1) {//强更新
                    PreferenceUtils2.setBoolean(CommonPreference.FORCE_UPDATE, true)
                    PreferenceUtils2.setObject(CommonPreference.UPDATE_DATA, status)
                    dialog.listener?.onTaskFinished(dialog, false)
                } else {//非强制更新
                    // The task and its listener are handed to the helper, so this branch does not
                    // call onTaskFinished itself.
                    AppUpdateHelper.showUpdateDialogWithTask(dialog.dialogUtil, activity, status, true, dialog, dialog.listener)
                }
            } else {//不更新
                PreferenceUtils2.setBoolean(CommonPreference.FORCE_UPDATE, false)
                PreferenceUtils2.setObject(CommonPreference.UPDATE_DATA, null)
                dialog.listener?.onTaskFinished(dialog, false)
            }
        }
    }
}
