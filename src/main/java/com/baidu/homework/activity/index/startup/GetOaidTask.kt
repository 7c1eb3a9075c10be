/*
 * Startup task that obtains the device OAID and then reports the first launch. On API 23 and above
 * it asks the OAID provider, with itself as the callback, and the report happens in onComplete.
 * Below API 23 it reports at once. In both cases reportFirstStart calls InstallReporter and
 * StatsManager after any OAID has been saved.
 */
package com.baidu.homework.activity.index.startup

import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InstallReporter
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.OaidHelper
import com.dradenor.oaid.OaidResult

class GetOaidTask : LaunchTask(3000, "getOaid"), OaidCallack {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4153, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        // Any Throwable from the provider request is printed and swallowed, and on that path
        // execute makes no report.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                OaidHelper.getOaidProvider().request(BaseApplication.getApplication(), this)
            } else {
                reportFirstStart()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * OaidCallack接口实现：获取OAID完成回调
     * 支持时保存OAID，并调用reportFirstStart
     */
    override fun onComplete(idSupplier: OaidResult) {
        if (PatchProxy.proxy(arrayOf<Any>(idSupplier), this, changeQuickRedirect, false, 4154,
                        arrayOf<Class<*>>(OaidResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // The OAID is saved only when it is supported. The report runs in both cases, so an
        // unsupported device still logs the first start, just without a stored OAID.
        if (idSupplier.isSupported()) {
            val oaid = idSupplier.getOAID()
            PreferenceUtils2.setString(CommonPreference.KEY_MSA_OAID, oaid)
            reportFirstStart()
        } else {
            reportFirstStart()
        }
    }

    /**
     * 报告首次启动
     */
    private fun reportFirstStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4155, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        InstallReporter.reportFirstLaunch()
        StatsManager.logNoParamEvent("USER_FIRST_STARTAPP_IDFA")
    }
}
