/*
 * Startup task that checks the network state, then sends two requests through NetRequest, first an
 * app-info check and then an app-config request, and finally schedules the install report. The
 * config request carries the stored location and grade data, and its response is handled with the
 * activity this task was built with. The flag in the companion object is shared by all instances,
 * so the first config request in a process is marked differently from later ones.
 */
package com.baidu.homework.activity.index.startup

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.baidu.homework.activity.index.AppConfigResponseHandler
import app.config.AppCheckResponseHandler
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InstallReporter
import com.baidu.homework.common.grade.GradeManager
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.net.model.v1.CheckAppInfo
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.dialog.DialogBuilder
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.knowledge.R

class CheckAppInfoTask(val activity: Activity) : LaunchTask(100, "checkAppInfo") {

    /**
     * Static hook slot read by every PatchProxy.proxy call in this class. While it is null, the
     * normal method bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The config request sends fromSource 1 only the first time in this process.
        private var configRequested = false
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4134, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        // Being offline only shows a toast. The requests below are still sent.
        if (!NetworkUtils.isNetworkConnected()) {
            DialogBuilder.showToast(activity.getString(R.string.net_work_error_init))
        }
        requestAppInfo()
        requestAppConfig()
        InstallReporter.scheduleInstallReport()
    }

    private fun requestAppInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4135, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The grade comes from GradeUtils.resolveGrade at call time, and the response goes to a
        // new AppCheckResponseHandler.
        NetRequest.request(BaseApplication.getApplication(), CheckAppInfo.Input.buildInput(GradeUtils.resolveGrade()), AppCheckResponseHandler(), null)
    }

    private fun requestAppConfig() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4136, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val lat = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LAT)
        val lon = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LON)
        // Empty stored coordinates become 0.0 instead of being parsed. For example, an unset
        // longitude and a stored latitude of "39.9" give 0.0 and 39.9.
        val input = AppConfigDelay.Input.buildInput(1300, Build.MODEL, AdxSplashUtils.getInstance().getScreenRatioType().toString(), 0L,
                LoginManager.getInstance().getGradeId(), "mix-edu-system", "", GradeManager.getCurrentGrade(), "",
                if (TextUtils.isEmpty(lon)) 0.0 else NumberParser.parseDouble(lon),
                if (TextUtils.isEmpty(lat)) 0.0 else NumberParser.parseDouble(lat),
                PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_STREET), PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_STREET_NUM),
                GradeManager.getGradeChangeTime(), "{}", if (configRequested) 0 else 1)
        // The flag is set before the request is sent. A request that later fails still counts, and
        // the next call sends 0.
        configRequested = true
        NetRequest.request(BaseApplication.getApplication(), input, AppConfigResponseHandler(activity), null)
    }
}
