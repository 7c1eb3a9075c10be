/*
 * Fallback IBaseAppInfo used before init: every string and the version code come from the
 * IBaseAppInfo default constants.
 */
package com.dradenor.infra.commoncore.appinfo

/**
 * @pkg com.dradenor.infra.commoncore.appinfo
 */
class EmptyBaseAppInfo : IBaseAppInfo {
    override val cuid: String
        get() = IBaseAppInfo.DEFAULT_CUID

    override val appId: String
        get() = IBaseAppInfo.DEFAULT_APP_ID

    override val channel: String
        get() = IBaseAppInfo.DEFAULT_CHANNEL

    override val adid: String
        get() = IBaseAppInfo.DEFAULT_ADID

    override val did: String
        get() = IBaseAppInfo.DEFAULT_DID

    override val versionCode: Int
        get() = IBaseAppInfo.DEFAULT_VERSION_CODE

    override val versionName: String
        get() = IBaseAppInfo.DEFAULT_VERSION_NAME

    /**
     * Before init, the app reports isQaOrDebug as false and isReleased as true.
     */
    override val isQaOrDebug: Boolean
        get() = false

    override val isReleased: Boolean
        get() = true
}
