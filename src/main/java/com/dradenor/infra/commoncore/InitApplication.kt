/*
 * Gives Java and Kotlin callers static getters over the shared holders that CommonCoreConfig.init
 * fills. Each getter reads BaseAppInfo or ApplicationHolder again on every call, so it reflects
 * whatever init has installed. Before init, the app-info getters return the IBaseAppInfo defaults
 * through EmptyBaseAppInfo.
 */
package com.dradenor.infra.commoncore

import android.app.Application
import com.dradenor.infra.commoncore.app.ApplicationHolder
import com.dradenor.infra.commoncore.appinfo.BaseAppInfo

/**
 * Holds no state of its own, and nothing is cached. getApplication does not return null before
 * init: it throws the RuntimeException from ApplicationHolder.getInstance.
 */
object InitApplication {

    /**
     * 应用的cuid
     */
    @JvmStatic
    fun getCuid(): String = BaseAppInfo.getInstance().cuid

    /**
     * 应用的应用ID
     */
    @JvmStatic
    fun getAppId(): String = BaseAppInfo.getInstance().appId

    /**
     * 应用的渠道号
     */
    @JvmStatic
    fun getChannel(): String = BaseAppInfo.getInstance().channel

    /**
     * 应用的did
     */
    @JvmStatic
    fun getDid(): String = BaseAppInfo.getInstance().did

    /**
     * 应用的adid
     */
    @JvmStatic
    fun getAdid(): String = BaseAppInfo.getInstance().adid

    /**
     * Application
     */
    @JvmStatic
    fun getApplication(): Application? = ApplicationHolder.getInstance().application

    /**
     * 版本号
     */
    @JvmStatic
    fun getVersionCode(): Int = BaseAppInfo.getInstance().versionCode

    /**
     * 版本名字
     */
    @JvmStatic
    fun getVersionName(): String = BaseAppInfo.getInstance().versionName

    /**
     * 线上版本
     */
    @JvmStatic
    fun isReleased(): Boolean = BaseAppInfo.getInstance().isReleased

    /**
     * 是否是测试
     */
    @JvmStatic
    fun isQaOrDebug(): Boolean = BaseAppInfo.getInstance().isQaOrDebug
}
