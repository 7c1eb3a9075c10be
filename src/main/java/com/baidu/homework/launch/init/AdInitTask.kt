/*
 * Registers four ad controllers with ZybAdManager, then starts the manager with an AdProvider that
 * answers its questions about the device, user and app. The controllers are registered in the
 * order CSJ, GDT, MS, AlraTo, and all of them before init. Each AdProvider method first lets a
 * Robust patch supply the value through PatchProxy and casts the patch result to the return type.
 * Otherwise it reads the value from BaseApplication, stored preferences, LoginManager or a helper
 * class.
 */
package com.baidu.homework.launch.init

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.UserAgentHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.qq.e.R
import com.dradenor.ad.IAdProvider
import com.dradenor.ad.ZybAdManager
import com.dradenor.ad_csj.CSJAdController
import com.dradenor.ad_fast.AlraToController
import com.dradenor.ad_gdt.GDTAdController
import com.dradenor.ad_ms.MSAdController
import com.dradenor.privacy.PrivateApis
import com.homework.launchmanager.task.BaseLaunchTask

class AdInitTask : BaseLaunchTask("AdsTask") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0),
                this, changeQuickRedirect, false, 19842, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        ZybAdManager.registerController(CSJAdController("<CSJ_APP_ID>"))
        ZybAdManager.registerController(GDTAdController("<GDT_APP_ID>"))
        ZybAdManager.registerController(MSAdController("<MS_APP_ID>"))
        ZybAdManager.registerController(AlraToController("<FAST_APP_ID>"))

        // init runs only after every registerController call. A new AdProvider is created here and
        // handed to the manager.
        ZybAdManager.init(BaseApplication.getApplication(), AdProvider())
    }

    /**
     * Nothing is cached. Every call reads its value again, so a later login or a newly stored OAID
     * is seen on the next query.
     */
    class AdProvider : IAdProvider {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * This is true in QA or debug builds, as BaseApplication.isQaOrDebug decides.
         */
        override fun fastDebug(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                    this, changeQuickRedirect, false, 19845, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return BaseApplication.isQaOrDebug()
        }

        override fun getImei(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                    this, changeQuickRedirect, false, 19846, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // The lookup is delegated to PrivateApis with the application context rather than read
            // from the system here.
            return PrivateApis.getImei(BaseApplication.getApplication(), "")
        }

        override fun getOaid(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                    this, changeQuickRedirect, false, 19847, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // This returns whatever OAID was stored earlier under KEY_MSA_OAID; this method never
            // fetches one itself.
            return PreferenceHelper.getString(CommonPreference.KEY_MSA_OAID)
        }

        override fun userAgent(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this,
                changeQuickRedirect, false, 19848, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return UserAgentHelper.getUserAgent()
        }

        override fun userId(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                    this, changeQuickRedirect, false, 19849, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            // The uid held by the LoginManager singleton is converted with toString.
            return LoginManager.getInstance().uid.toString()
        }

        override fun bizAppName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this,
                    changeQuickRedirect, false, 19843, arrayOfNulls<Class<*>>(0), String::class.java)
            // app_name comes from com.qq.e.R, the R class imported in this file.
            return if (result.isSupported) {
                result.result as String
            }
            else BaseApplication.getApplication().getString(R.string.app_name)
        }

        override fun bizPkgName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this,
                    changeQuickRedirect, false, 19844, arrayOfNulls<Class<*>>(0), String::class.java)
            // Without a patch, this is the running application's own package name.
            return if (result.isSupported) {
                result.result as String
            }
            else BaseApplication.getApplication().packageName
        }
    }
}
