/*
 * Sends the current grade and the user's identity in one KsnapiUserSetcuidinfo request, then calls
 * ComplianceModeManager.report only when compliance mode is enabled.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.KsnapiUserSetcuidinfo
import com.homework.launchmanager.task.DelayTask

class DelaySendInfoTask : DelayTask(100, "sendInfo") {

    override fun run() {
        sendInfo()
    }

    private fun sendInfo() {
        val user = LoginManager.getInstance().getUser()
        // A logged-out user and a user with a null identity both send "0".
        val identity = user?.identity?.toString() ?: "0"
        val grade = GradeHelper.getCurrentGrade()
        NetRequestHelper.request(BaseApplication.getApplication(), KsnapiUserSetcuidinfo.Input.buildInput(grade, identity), null, null)

        if (ComplianceModeManager.isEnabled()) {
            ComplianceModeManager.report()
        }
    }
}
