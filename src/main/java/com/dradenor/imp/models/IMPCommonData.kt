/*
 * IMPCommonData is an immutable holder for a set of app, user, grade, education and location
 * values, with overrides of toString, hashCode and equals. Each override first calls
 * PatchProxy.proxy with the shared changeQuickRedirect field, a fixed numeric id, the arguments
 * and the return type. If the returned result reports isSupported, its result value is cast and
 * returned. Otherwise the built-in logic below runs. hashCode and equals both cover the same
 * twenty fields, so equal objects always hash equally, and a new field must be added to both.
 */
package com.dradenor.imp.models

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * groupId is the only parameter with a default, -2. Because it sits mid-list, callers that omit it
 * must pass every later parameter by name.
 */
data class IMPCommonData(
    val appIdForImp: Int, val platform: Int,
// 城市编码码表
    val cityCode: Int, val localLatitude: String, val localLongitude: String, val gradeId: Int,
    val localAddr: String, val localPOI: String, val userId: String,
// 上次更改年级时间
    val lastChangeGradeTime: Long, val groupId: Int = -2, val eduYear: Int, val eduSystem: String,
// 地区
    val eduArea: String, val zybGroupIds: String, val lastCuidChangeTime: Long, val beforeGradeId: Long,
// app安装时间
    val appInstallTime: Long, val webViewUserAgent: String, val appIdForImpLogMonitor: String
) : INoProguard {
    override fun toString(): String {
        // No arguments are forwarded, so the argument array and the parameter-type array are both
        // empty.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44985, arrayOfNulls<Class<*>>(0), String::class.java)
        // String fields are wrapped in single quotes, and numeric fields are appended bare.
        return if (!result.isSupported)
            "AdCommonData(appIdForImp=" + appIdForImp + ", platform=" + platform + ", cityCode=" + cityCode + ", localLatitude='" + localLatitude + "', localLongitude='" + localLongitude + "', gradeId=" + gradeId + ", localAddr='" + localAddr + "', localPOI='" + localPOI + "', userId='" + userId + "', lastChangeGradeTime=" + lastChangeGradeTime + ", groupId=" + groupId + ", eduYear=" + eduYear + ", eduSystem='" + eduSystem + "', eduArea='" + eduArea + "', zybGroupIds='" + zybGroupIds + "', lastCuidChangeTime=" + lastCuidChangeTime + ", beforeGradeId=" + beforeGradeId + ", appInstallTime=" + appInstallTime + ", webViewUserAgent='" + webViewUserAgent + "')"
        else result.result as String
    }

    override fun hashCode(): Int {
        // The return type is given as the primitive int class to match this method's Int result.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44988, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        // This is a left fold that multiplies by 31 and adds each field's hash; Int overflow wraps
        // silently. Long fields use Long.hashCode. For example, appIdForImp=1 and platform=2 give
        // 1*31+2=33 before cityCode is folded in.
        return if (!result.isSupported)
            ((((((((((((((((((appIdForImp * 31 + platform) * 31 + cityCode) * 31 + localLatitude.hashCode()) * 31 + localLongitude.hashCode()) * 31 + gradeId) * 31 + localAddr.hashCode()) * 31 + localPOI.hashCode()) * 31 + userId.hashCode()) * 31 + lastChangeGradeTime.hashCode()) * 31 + groupId) * 31 + eduYear) * 31 + eduSystem.hashCode()) * 31 + eduArea.hashCode()) * 31 + zybGroupIds.hashCode()) * 31 + lastCuidChangeTime.hashCode()) * 31 + beforeGradeId.hashCode()) * 31 + appInstallTime.hashCode()) * 31 + webViewUserAgent.hashCode()) * 31 + appIdForImpLogMonitor.hashCode()
        else result.result as Int
    }

    override fun equals(other: Any?): Boolean {
        // The single argument is forwarded along with its declared type, Any.
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 44989, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (!result.isSupported) {
            // The identity check returns early, before any field is compared.
            if (this === other) return true
            if (other !is IMPCommonData) return false
            val data2 = other as IMPCommonData
            // The first differing field returns false. String fields compare by content, because
            // Kotlin's != calls equals.
            if (appIdForImp != data2.appIdForImp) return false
            if (platform != data2.platform) return false
            if (cityCode != data2.cityCode) return false
            if (localLatitude != data2.localLatitude) return false
            if (localLongitude != data2.localLongitude) return false
            if (gradeId != data2.gradeId) return false
            if (localAddr != data2.localAddr) return false
            if (localPOI != data2.localPOI) return false
            if (userId != data2.userId) return false
            if (lastChangeGradeTime != data2.lastChangeGradeTime) return false
            if (groupId != data2.groupId) return false
            if (eduYear != data2.eduYear) return false
            if (eduSystem != data2.eduSystem) return false
            if (eduArea != data2.eduArea) return false
            if (zybGroupIds != data2.zybGroupIds) return false
            if (lastCuidChangeTime != data2.lastCuidChangeTime) return false
            if (beforeGradeId != data2.beforeGradeId) return false
            if (appInstallTime != data2.appInstallTime) return false
            if (webViewUserAgent != data2.webViewUserAgent) return false
            if (appIdForImpLogMonitor != data2.appIdForImpLogMonitor) return false
            true
        } else {
            (result.result as Boolean)
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
