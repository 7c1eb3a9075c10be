package com.baidu.homework.launch.init

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.NlogConfigProvider
import com.baidu.homework.base.StatisticsSinkImpl
import com.baidu.homework.common.stat.StatsProxy
import com.baidu.homework.common.utils.UserAgentHelper
import com.homework.launchmanager.task.SimpleLaunchTask
import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.statistics.Statistics

class NLogInitTask : SimpleLaunchTask("NLogInitTask") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19874, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // The user agent is stored under EKUA before Statistics is initialised with the app's
        // config; StatsProxy forwards events once its delegate is installed.
        Statistics.setTFKv("EKUA", UserAgentHelper.getUserAgent())
        StatisticsLogger.init(BaseApplication.getApplication(), NlogConfigProvider())
        StatsProxy.setDelegate(StatisticsSinkImpl())
    }
}
