package com.dradenor.ad

/**
 * App and device values the ad controllers read through ZybAdManager.adProvider().
 * The app hands its implementation to ZybAdManager.init.
 */
interface IAdProvider {

    fun fastDebug(): Boolean

    fun getImei(): String

    fun getOaid(): String

    fun userAgent(): String

    // 用户唯一标识
    fun userId(): String

    /**
     * 业务应用名
     */
    fun bizAppName(): String

    /**
     * 业务包名
     */
    fun bizPkgName(): String
}
