/*
 * Sends an install report at most once per app version. run builds a versionCode_versionName key
 * and compares it with the stored preference. If the key differs, run logs a start event and
 * issues the request, passing retryCount to both the callback and the error listener.
 */
package com.baidu.homework.base

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Plutov2_publish_installreport
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.CommonPreference
import app.stat2.StatisticsLogger

/**
 * 安装状态上报task
 */
class InstallReportTask(val retryCount: Int) : Runnable {
    override fun run() {
        // 当前版本已上报过则不再上报
        if ("${BaseApplication.getVersionCode()}_${BaseApplication.getVersionName()}" !=
            PreferenceHelper.getString(CommonPreference.UPDATE_APP_VERSION_CODE_NAME)
        ) {
            StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "start", "retryCount", retryCount.toString())
            NetRequest.request(
                BaseApplication.getApplication(),
                Plutov2_publish_installreport.Input.buildInput(),
                InstallReportCallback(retryCount),
                InstallReportErrorListener(retryCount)
            )
        }
    }
}
