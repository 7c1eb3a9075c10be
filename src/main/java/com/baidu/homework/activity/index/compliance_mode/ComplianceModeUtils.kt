/*
 * Decides whether compliance mode is on and which mode value applies. It combines
 * DravoBexStateChecker.shouldUseLatestVc with the JZMSswitch AB setting. A true result from
 * shouldUseLatestVc makes isComplianceMode true and makes getComplianceModeValue return "2",
 * whatever the switch says. Both methods log their inputs and result under the ReviewPolicyDebug
 * tag on every call, and a Robust patch can replace either.
 */
package com.baidu.homework.activity.index.compliance_mode

import abtest.AbTestFacade
import com.baidu.homework.common.utils.DebugLogger
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import dravobex.DravoBexStateChecker

/**
 * 合规模式工具类
 */
object ComplianceModeUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 是否处于合规模式
     */
    @JvmStatic
    fun isComplianceMode(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null as Any?,
            changeQuickRedirect,
            true,
            3470,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Checked on every call; nothing is cached here.
        val isSubmissionCompliance = DravoBexStateChecker.shouldUseLatestVc()
        val value = ComplianceModeHelper.isJzmsSwitchOn()
        // Either source alone is enough: a false submission check with the switch on still yields
        // true.
        val result = isSubmissionCompliance || value
        DebugLogger.log(
            "ReviewPolicyDebug",
            "isComplianceMode submission=" + isSubmissionCompliance + " origin=" + value + " result=" + result
        )
        return result
    }

    /**
     * 全局获取合规模式配置值
     */
    @JvmStatic
    fun getComplianceModeValue(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null as Any?,
            changeQuickRedirect,
            true,
            3473,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        val isSubmissionCompliance = DravoBexStateChecker.shouldUseLatestVc()
        // Repeats ComplianceModeHelper's switch lookup. Its patch hook is consulted first, and the
        // AB item is read only when no patch claims the call.
        val helperProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null as Any?,
            ComplianceModeHelper.changeQuickRedirect,
            true,
            3477,
            arrayOf<Class<*>>(),
            String::class.java
        )
        val switchValue: String? =
            if (helperProxyResult.isSupported) {
                helperProxyResult.result as String?
            } else {
                // 未配置实验时默认为 "1"
                val bean: ABItemBean? = AbTestFacade.getItem("JZMSswitch")
                if (bean == null) "1" else bean.value
            }
        // Examples: a true submission check gives "2" regardless of the switch. A false check with
        // no AB item gives "1". A false check with item value "0" gives "0".
        val result = if (isSubmissionCompliance) "2" else switchValue
        DebugLogger.log(
            "ReviewPolicyDebug",
            "getComplianceModeGlobalValue submission=" + isSubmissionCompliance + " origin=" + switchValue + " result=" + result
        )
        // A null switch value, from a patch or from an AB item, falls back to "1" here.
        return result ?: "1"
    }
}
