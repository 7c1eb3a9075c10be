/*
 * Holds the tracker's reporting settings and builds the config URL from them. Every setter returns
 * the same instance, so calls can be chained. build() should come last, because it reads
 * useTestUrl and overwrites configUrl. All public fields have private setters, so these chained
 * methods are the only way to change them from outside.
 */
package com.dradenor.nlog.config

import android.text.TextUtils

/**
 * 上报配置类
 */
class TrackerConfiguration(val appTrackerId: String, private val onlineConfigBaseUrl: String,
                           private val testConfigBaseUrl: String){

    var isDisableImei = false
        private set
    var isDisableOaid = false
        private set
    var doReplaceHost = false //是否替换Host
        private set
    var configUrl = ""
        private set
    var sendInterval = 120 //定时上传间隔, 默认120
        private set
    var sendIntervalWifi = 60 // 上传间隔的wifi配置
        private set
    var retryExceptionCount = 3 //上传异常时重试次数, 默认3
        private set
    var sessionTimeout = 30 //会话超时时间, 默认30
        private set
    var storageExpires = 10 //日志超时时间, 默认10
        private set

    var disabled = false //是否禁用
        private set
    private var reportSecondLaunch = false
    private var enableLUonFirstActivityCreate = false //是否在第一个Activity onCreate时上报
    private var useTestUrl = false //是否使用测试配置
    var onlyWifi = false
        private set
    /**
     * Has the same effect as useTestConfigUrl(true). The choice of URL only matters once build()
     * runs.
     */
    fun setTestConfigUrl(): TrackerConfiguration {
        useTestUrl = true
        return this
    }

    fun useTestConfigUrl(test: Boolean): TrackerConfiguration {
        useTestUrl = test
        return this
    }

    /**
     * A value set here is replaced if build() is called afterwards.
     */
    fun setConfigUrl(configUrl: String): TrackerConfiguration {
        this.configUrl = configUrl
        return this
    }

    fun setOnlyWifi(onlyWifi: Boolean): TrackerConfiguration {
        this.onlyWifi = onlyWifi
        return this
    }

    fun setDisableImei(disable: Boolean): TrackerConfiguration {
        isDisableImei = disable
        return this
    }

    fun setDisableOaid(disable: Boolean): TrackerConfiguration {
        isDisableOaid = disable
        return this
    }

    fun setReplaceHost(replace: Boolean): TrackerConfiguration {
        doReplaceHost = replace
        return this
    }

    fun setSendInterval(sendInterval: Int): TrackerConfiguration {
        this.sendInterval = sendInterval
        return this
    }

    fun setSendIntervalWifi(sendIntervalWifi: Int): TrackerConfiguration {
        this.sendIntervalWifi = sendIntervalWifi
        return this
    }

    fun setRetryExceptionCount(retryExceptionCount: Int): TrackerConfiguration {
        this.retryExceptionCount = retryExceptionCount
        return this
    }

    fun setSessionTimeout(sessionTimeout: Int): TrackerConfiguration {
        this.sessionTimeout = sessionTimeout
        return this
    }

    fun setStorageExpires(storageExpires: Int): TrackerConfiguration {
        this.storageExpires = storageExpires
        return this
    }


    fun enableSecondLaunchReport(): Boolean {
        return reportSecondLaunch
    }

    fun setSecondLaunchReport(enable: Boolean): TrackerConfiguration {
        reportSecondLaunch = enable
        return this
    }

    fun useDeviceStorageContext(): Boolean {
        return useDeviceStorage
    }

    private var useDeviceStorage = false

    fun enableUseDeviceStorageContext(enable: Boolean): TrackerConfiguration {
        useDeviceStorage = enable
        return this
    }

    fun setDisabled(disable: Boolean): TrackerConfiguration {
        disabled = disable
        return this
    }

    fun reportLUonFirstActivityCreate(): Boolean {
        return enableLUonFirstActivityCreate
    }

    /**
     * 是否在第一个Activity onCreate时上报
     */
    fun setReportLUonFirstActivityCreate(strategy: Boolean): TrackerConfiguration {
        enableLUonFirstActivityCreate = strategy
        return this
    }

    /**
     * Checks both base URLs, then picks one and fills in appTrackerId. It returns this same
     * instance, not a copy.
     */
    fun build(): TrackerConfiguration {
        // TextUtils.isEmpty treats null and "" alike. Both URLs are required, so an empty test URL
        // fails here even when useTestUrl is false.
        if (TextUtils.isEmpty(testConfigBaseUrl) || TextUtils.isEmpty(onlineConfigBaseUrl)) {
            throw IllegalArgumentException("testConfigBaseUrl and onlineConfigBaseUrl can't be empty")
        }
        // The online URL is the default whenever neither useTestConfigUrl(true) nor
        // setTestConfigUrl() was called.
        val baseUrl = if (useTestUrl) testConfigBaseUrl else onlineConfigBaseUrl
        // String.format fills the specifier in baseUrl. A base ending in %s with appTrackerId
        // "abc" gives that base ending in abc. A base with no specifier comes back unchanged,
        // because the extra argument is ignored.
        configUrl = String.format(baseUrl, appTrackerId)
        return this
    }
}
