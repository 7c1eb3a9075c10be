/*
 * Contract the host app implements to supply identity, channel and version data. BaseAppInfo
 * forwards to it, and EmptyBaseAppInfo answers from the constants below.
 */
package com.dradenor.infra.commoncore.appinfo

/**
 * @pkg com.dradenor.infra.commoncore.appinfo
 */
interface IBaseAppInfo {
    val cuid: String
    val appId: String
    val channel: String
    val adid: String
    val did: String
    val versionCode: Int
    val versionName: String
    val isQaOrDebug: Boolean
    val isReleased: Boolean

    /**
     * Values EmptyBaseAppInfo returns until CommonCoreConfig.init runs, for example version code 0
     * and version name 0.0.0.
     */
    companion object {
        const val DEFAULT_CUID: String = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0"
        const val DEFAULT_APP_ID: String = "unknown"
        const val DEFAULT_CHANNEL: String = "unknown"
        const val DEFAULT_ADID: String = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
        const val DEFAULT_DID: String = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
        const val DEFAULT_VERSION_NAME: String = "0.0.0"
        const val DEFAULT_VERSION_CODE: Int = 0
    }
}
