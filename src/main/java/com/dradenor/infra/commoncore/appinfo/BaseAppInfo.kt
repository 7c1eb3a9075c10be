/*
 * Puts the host's IBaseAppInfo behind a process-wide instance that starts as EmptyBaseAppInfo and
 * is replaced by init. Each property forwards to the wrapped object on every read, so changes in
 * the host implementation show through.
 */
package com.dradenor.infra.commoncore.appinfo

/**
 * @pkg com.dradenor.infra.commoncore.appinfo
 */
class BaseAppInfo private constructor(private val baseAppInfo: IBaseAppInfo) : IBaseAppInfo {
    companion object {
        /**
         * Typed as IBaseAppInfo so that calls before init get the defaults instead of an
         * exception.
         */
        @Volatile
        private var instance: IBaseAppInfo = EmptyBaseAppInfo()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        internal fun init(appInfo: IBaseAppInfo) {
            instance = BaseAppInfo(appInfo)
        }
    }

    override val cuid
        get() = baseAppInfo.cuid

    override val appId
        get() = baseAppInfo.appId

    override val channel
        get() = baseAppInfo.channel

    override val adid
        get() = baseAppInfo.adid

    override val did
        get() = baseAppInfo.did

    override val versionCode
        get() = baseAppInfo.versionCode

    override val versionName
        get() = baseAppInfo.versionName

    override val isQaOrDebug
        get() = baseAppInfo.isQaOrDebug

    override val isReleased
        get() = baseAppInfo.isReleased
}
