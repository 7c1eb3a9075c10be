/*
 * Carries identifying details of the host app and its user, as handed back by
 * ImpNaRoute.getAppInfo. Every field has a default, so an empty instance can be built. equals,
 * hashCode and toString are written out by hand, and all of them cover the same seven fields.
 */
package com.dradenor.imp.router

import com.dradenor.imp.models.IMPCommonData

data class AppInfo(val appId: String = "",
                   val cuid: String = "",
                   val versionCode: Int = 0,
                   val versionName: String = "",
                   val uid: Long = -1,
                   val userAgent: String = "",
                   val impCommonData: IMPCommonData? = null) {

    /**
     * The hash folds in the same fields that equals compares, in the same order, using multiplier
     * 31, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + cuid.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + versionName.hashCode()
        // Folds the 64-bit uid into an Int. The default -1 is 0xFFFFFFFFFFFFFFFF; xor with its
        // upper half gives 0xFFFFFFFF00000000, so it adds 0.
        result = 31 * result + (uid xor (uid ushr 32)).toInt()
        result = 31 * result + userAgent.hashCode()
        // A null impCommonData adds 0.
        return 31 * result + (impCommonData?.hashCode() ?: 0)
    }

    /**
     * Two instances are equal only when all seven fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        val appInfo = other as AppInfo?
        if (appId != appInfo!!.appId || cuid != appInfo.cuid || versionCode != appInfo.versionCode || versionName != appInfo.versionName || uid != appInfo.uid || userAgent != appInfo.userAgent || impCommonData != appInfo.impCommonData) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "AppInfo(appId=$appId, cuid=$cuid, versionCode=$versionCode, versionName=$versionName, uid=$uid, userAgent=$userAgent, impCommonData=$impCommonData)"
    }
}
