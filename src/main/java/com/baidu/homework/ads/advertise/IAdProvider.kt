/*
 * Lets the host app supply user, app and device identifiers to the ad code.
 */
package com.baidu.homework.ads.advertise

/**
 * 广告相关配置服务
 */
interface IAdProvider {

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

    fun fastDebug(): Boolean
    val oaid:String
    val imei:String
}
