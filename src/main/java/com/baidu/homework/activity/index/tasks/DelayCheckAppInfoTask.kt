/*
 * Sends two network requests, each with a listener bound to the activity. One is an app info check
 * keyed on the current grade. The other is a delayed app config request built from the stored
 * location, the device model, the screen ratio type, the user id and server times. After both are
 * sent, the install report check runs. The task holds the activity and passes it to both
 * listeners.
 */
package com.baidu.homework.activity.index.tasks

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.baidu.homework.R
import com.baidu.homework.activity.index.AppConfigDelayListener
import com.baidu.homework.activity.index.CheckAppInfoListener
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InstallStat
import com.baidu.homework.common.time.ServerTimeUtil
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.net.model.v1.CheckAppInfo
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.task.DelayTask
import com.syronix.imp.splash.AdxSplashUtils

class DelayCheckAppInfoTask(val activity: Activity) : DelayTask(100, "checkAppInfo") {
    override fun run() {
        // With no connection a toast is shown, but the requests below are still sent.
        if (!NetworkUtils.isNetworkConnected()) {
            DialogUtil.showToast(activity.getString(R.string.common_network_error))
        }
        checkAppInfo()
        checkConfigInfo()
        InstallStat.checkInstallReport()
    }

    private fun checkAppInfo() {
        // The grade from GradeHelper decides what the app info check asks for.
        val input = CheckAppInfo.Input.buildInput(GradeHelper.getCurrentGrade())
        NetRequestHelper.request(BaseApplication.getApplication(), input, CheckAppInfoListener(activity), null)
    }

    private fun checkConfigInfo() {
        // Coordinates are stored as strings, and an empty value is sent as 0.0 instead of being
        // parsed.
        val latStr = PreferenceUtil.getString(IndexPreference.KEY_LOCATION_LAT)
        val lonStr = PreferenceUtil.getString(IndexPreference.KEY_LOCATION_LON)
        val systemVersion = Build.MODEL
        // systemVersion holds Build.MODEL, the device model name.
        val screen = AdxSplashUtils.getInstance().getScreenRatioType().toString()
        // The argument order must match buildInput's parameter list, and longitude is passed
        // before latitude here.
        val input = AppConfigDelay.Input.buildInput(
            1300, systemVersion,
            screen, 0L, LoginManager.getInstance().getUserId()
            , "mix-edu-system", "", ServerTimeUtil.getServerTime(), "",
            if (TextUtils.isEmpty(lonStr)) 0.0 else NumberParser.parseDouble(lonStr),
            if (TextUtils.isEmpty(latStr)) 0.0 else NumberParser.parseDouble(latStr),
            PreferenceUtil.getString(IndexPreference.KEY_LOCATION_STREET),
            PreferenceUtil.getString(IndexPreference.KEY_LOCATION_STREET_NUM),
            ServerTimeUtil.getChangeGradeTime()
        )
        NetRequestHelper.request(BaseApplication.getApplication(),
            input,
            AppConfigDelayListener(activity),
            null)
    }
}
