/*
 * Provides RLog with its setup: the enabled flag, the config and the common-info source. isEnabled
 * reads a stored boolean preference. getConfig builds an RLogConfig from the global application,
 * its app id and fixed project and product names. getCommonInfo creates a LogInfoProvider for that
 * same application. All three first let PatchProxy substitute a patch's result. init ignores its
 * context, so every value comes from BaseApplication, AppIdProvider or preferences.
 */
package com.baidu.homework.router.service

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.AppIdProvider
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.rlog.logger.IRLogInit
import com.syronix.rlog.logger.RLogCommonInfo
import com.syronix.rlog.logger.RLogConfig

class RLogInitImpl : IRLogInit {

    override fun isEnabled(): Boolean {
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20149, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20149, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)) as Boolean
        }
        // The flag is read from preferences on every call rather than cached in this class.
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_RLOG_ENABLED)
    }

    override fun getConfig(): RLogConfig {
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20150, arrayOfNulls<Class<*>>(0), RLogConfig::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20150, arrayOfNulls<Class<*>>(0), RLogConfig::class.java)) as RLogConfig
        }
        // A new config is built on each call. The project name "app-knowledge" and product name
        // "knowledge" are fixed here.
        return RLogConfig.Builder(BaseApplication.getApplication(), AppIdProvider.getAppId(BaseApplication.getApplication()))
            .setProjectName("app-knowledge").setProductName("knowledge").build()
    }

    override fun getCommonInfo(): RLogCommonInfo {
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20151, arrayOfNulls<Class<*>>(0), RLogCommonInfo::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20151, arrayOfNulls<Class<*>>(0), RLogCommonInfo::class.java)) as RLogCommonInfo
        }
        // A new provider is returned on each call. Because its getters read the managers every
        // time, there are no stale ids to share between instances.
        return LogInfoProvider(BaseApplication.getApplication())
    }

    override fun init(context: Context?) {}

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
