/*
 * Records two install events. check logs LAUNCH_FIRST once, guarded by a preference flag.
 * checkInstallReport hands installReport to a background executor, which skips the request when
 * the stored version string matches the current build. On success the version string is stored so
 * that later calls skip. On failure the error code is logged and checkInstallReport is scheduled
 * one second later with the retry count raised by one, until the count reaches 3.
 */
package com.baidu.homework.base

import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Plutov2_publish_installreport
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.executor.DispatcherExecutor
import com.baidu.homework.common.CommonPreference.UPDATE_APP_VERSION_CODE_NAME

object InstallStat {

    @JvmStatic
    fun check() {
        val key = CommonPreference.KEY_INSTALL_STAT
        // Once the flag is set to 1, later calls skip the event.
        if (PreferenceUtil.getInt(key) == 0) {
            StatisticsLogger.logEvent("LAUNCH_FIRST")
            PreferenceUtil.setInt(key, 1)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun checkInstallReport(retryCount: Int = 0) {
        // The count starts at 0, so attempts 0, 1 and 2 run: at most three requests for one chain
        // of retries.
        if (retryCount >= 3) {
            return
        }
        DispatcherExecutor.getExecutorService().execute {
            installReport(retryCount)
        }
    }

    private fun installReport(retryCount: Int) {
        // The format is versionCode_versionName, for example 120_3.4.0. onResponse rebuilds the
        // same string and stores it.
        val versionCodeName: String = BaseApplication.getVersionCode().toString() + "_" + BaseApplication.getVersionName()
        // 当前版本已上报过则跳过
        if (versionCodeName == PreferenceUtil.getString(UPDATE_APP_VERSION_CODE_NAME)) {
            return
        }

        StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "start", "retryCount", retryCount.toString())
        NetRequestHelper.request(
            BaseApplication.getApplication(),
            Plutov2_publish_installreport.Input.buildInput(),
            object : NetRequestHelper.ResponseListener<Any>() {
                override fun onResponse(response: Any?) {
                    PreferenceUtil.setString(UPDATE_APP_VERSION_CODE_NAME,
                        BaseApplication.getVersionCode().toString() + "_" + BaseApplication.getVersionName()
                    )
                    StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "success", "retryCount", retryCount.toString())
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    // The code stays 0 when either the error or its ErrorCode is null.
                    var code = 0
                    if (error != null) {
                        val errorInfo: ErrorCode? = error.getErrorCode()
                        if (errorInfo != null) {
                            code = errorInfo.code
                        }
                    }
                    StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "error", "errorCode", code.toString(), "retryCount", retryCount.toString())
                    // Retrying through checkInstallReport checks the retry limit again and runs
                    // the next attempt on the executor.
                    TaskExecutor.getHandler().postDelayed({ checkInstallReport(retryCount + 1) }, 1000)
                }
            })
    }

}
