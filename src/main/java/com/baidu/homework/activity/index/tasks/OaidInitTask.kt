package com.baidu.homework.activity.index.tasks

import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.OaidHelper
import com.dradenor.oaid.OaidResult
import app.ranking.RankedItem
import app.stat2.StatisticsLogger

/**
 * 功能子项：OAID获取
 * 功能描述：获取OAID后上报启动日志
 *
 */
class OaidInitTask(name: String) : RankedItem(name), OaidCallack {
    override fun run() {
        try {
            // Below API 23 (M) no OAID is requested and the launch events are reported at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                reportFirstLaunch()
                return
            }
            OaidHelper.getOaidProvider().request(BaseApplication.getApplication(), this)
        } catch (e: Throwable) {
            // Any Throwable from the version check or the request is printed and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * LAUNCH_FIRST is logged only while KEY_INSTALL_STAT is 0; USER_FIRST_STARTAPP_IDFA is logged
     * on every call.
     */
    fun reportFirstLaunch() {
        // 首次安装后的第一次启动只上报一次
        if (PreferenceHelper.getInt(CommonPreference.KEY_INSTALL_STAT) == 0) {
            StatisticsLogger.logEvent("LAUNCH_FIRST")
            PreferenceHelper.setInt(CommonPreference.KEY_INSTALL_STAT, 1)
        }
        StatisticsLogger.logEvent("USER_FIRST_STARTAPP_IDFA")
    }

    override fun onComplete(result: OaidResult) {
        // The OAID is stored only when supported; launch events are reported in either case, after
        // the store.
        if (result.isSupported) {
            // 保存OAID
            val oaId = result.oaid
            PreferenceHelper.setString(CommonPreference.KEY_MSA_OAID, oaId)
            reportFirstLaunch()
        } else {
            reportFirstLaunch()
        }
    }
}
