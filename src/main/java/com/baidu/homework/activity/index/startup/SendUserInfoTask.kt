/*
 * Reports the user's resolved grade and identity through a KsnapiUserSetcuidinfo request.
 * Afterwards it syncs JZMS compliance mode when that mode is available. execute only delegates to
 * the private sendUserInfo.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiUserSetcuidinfo
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 上报年级与身份信息
 */
class SendUserInfoTask : LaunchTask(100, "sendInfo") {
    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4172, arrayOf(), Void.TYPE).isSupported) return
        sendUserInfo()
    }

    /**
     * Builds the request input from GradeUtils.resolveGrade and an identity string, issues it,
     * then checks compliance mode.
     */
    private fun sendUserInfo() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4173, arrayOf(), Void.TYPE).isSupported) return
        val user = LoginManager.getInstance().user
        // A logged-out user, where user is null, is reported as identity "0". Otherwise the
        // identity's string form is sent.
        val identify: String = if (user != null) user.identity.toString() else "0"
        // The two trailing arguments are null, so no response or error handling is attached here.
        NetRequest.request<KsnapiUserSetcuidinfo>(
            BaseApplication.getApplication(), KsnapiUserSetcuidinfo.Input.buildInput(
                GradeUtils.resolveGrade(),
                identify,
            ), null, null
        )
        // The JZMS sync is attempted only when the manager reports the mode available, and it does
        // not depend on the request above.
        if (ComplianceModeManager.isJzmsModeAvailable()) {
            ComplianceModeManager.syncJzmsMode()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
