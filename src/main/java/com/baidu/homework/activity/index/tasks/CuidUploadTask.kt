/*
 * Sends the current grade and the user's identity to the KsnapiUserSetcuidinfo endpoint, and in
 * compliance mode also queries the "JZMS_PgSwitch" A/B switch. Each step can be replaced by a
 * PatchProxy patch, which makes run return early or skip the switch query.
 */
package com.baidu.homework.activity.index.tasks

import app.ranking.RankedItem
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiUserSetcuidinfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import stats.LoginManager

class CuidUploadTask(name: String) : RankedItem(name) {

    override fun run() {
        // Two patch ids are checked in turn. If either is supported, nothing is sent.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3921, arrayOf<Class<*>>(), Void.TYPE).isSupported || PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3922, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val user = LoginManager.getInstance().user
        // When nobody is logged in, the identity is sent as "0".
        val identity = if (user != null) user.identity.toString() else "0"
        // Both callbacks are null, so the response and any error are not handled here.
        NetRequest.request<KsnapiUserSetcuidinfo>(BaseApplication.getApplication(), KsnapiUserSetcuidinfo.Input.buildInput(GradeHelper.getCurrentGrade(), identity), null, null)
        // The switch is queried only in compliance mode and only when patch 3479 does not supply
        // the result. The returned Boolean is not used here.
        if (ComplianceModeUtils.isComplianceMode() && !PatchProxy.proxy(arrayOf<Any>(), null, ComplianceModeHelper.changeQuickRedirect, true, 3479, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).isSupported) {
            ComplianceModeHelper.isAbSwitchOn("JZMS_PgSwitch") //获取ab实验结果
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
