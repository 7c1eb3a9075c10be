/*
 * On a successful network response, saves the app's version code and version name, joined by an
 * underscore, under a preference key and logs a success event that carries the retry count.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.CommonPreference;

import app.stat2.StatisticsLogger;

public final class InstallReportCallback extends NetRequest.ResponseListener<Object> {

    /**
     * The retry count is only sent as a string in the statistics event.
     */
    public final int retryCount;

    public InstallReportCallback(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void onResponse(Object response) {
        PreferenceHelper.setString(CommonPreference.UPDATE_APP_VERSION_CODE_NAME, BaseApplication.getVersionCode()
                + "_" + BaseApplication.getVersionName());
        StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "success", "retryCount", String.valueOf(retryCount));
    }
}
