/*
 * Sends two install-related reports: a LAUNCH_FIRST stats event guarded by a preference flag, and
 * a network install report sent once per app version code and name. scheduleInstallReport starts
 * the network report by moving work to the launch background executor. From there,
 * runInstallReport calls reportInstall, and on a network error the listener waits one second
 * through AsyncRunner and calls scheduleInstallReport again with the count raised by one. The
 * retry count travels through every call, so the cap in scheduleInstallReport can end the chain,
 * and each INSTALL_REPORT_NET event logs it.
 */
package com.baidu.homework.base

import android.content.Context
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetRequest.ErrorListener
import com.baidu.homework.common.net.NetRequest.ResponseListener
import com.baidu.homework.common.net.model.v1.PlutoInstallReport
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.thread.AsyncRunner
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.launchmanager.executor.LaunchExecutors
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.baidu.homework.common.CommonPreference.UPDATE_APP_VERSION_CODE_NAME
import kotlin.jvm.JvmStatic

object InstallReporter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun reportFirstLaunch() {
        if (PatchProxy.proxy(
                emptyArray(),
                null,
                changeQuickRedirect,
                true,
                13317,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A stored value of 0 means LAUNCH_FIRST has not been logged yet; any other value skips
        // the event.
        val launchStatus: Int =
            PreferenceUtils2.getInt(CommonPreference.KEY_INSTALL_STAT)
        if (launchStatus == 0) {
            StatsManager.logNoParamEvent("LAUNCH_FIRST")
            // Written after logging, so any later call, in this launch or a following one, sees 1
            // and does nothing.
            PreferenceUtils2.setInt(CommonPreference.KEY_INSTALL_STAT, 1)
        }
    }

    @JvmStatic
    fun scheduleInstallReport(retryCount: Int = 0) {
        if (PatchProxy.proxy(
                arrayOf<Any>(retryCount),
                null,
                changeQuickRedirect,
                true,
                13318,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Caps the chain: counts 0, 1 and 2 each send one request, and the retry that would use 3
        // stops here, so a device that keeps failing makes three attempts.
        if (retryCount >= 3) {
            return
        }
        // The preference check and the request run on the background executor, not on the calling
        // thread.
        LaunchExecutors.backgroundExecutor()
            .execute(java.lang.Runnable { runInstallReport(retryCount) })
    }

    private fun runInstallReport(retryCount: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(retryCount),
                null,
                changeQuickRedirect,
                true,
                13322,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        reportInstall(retryCount)
    }

    private fun reportInstall(i: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                13320,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The key joins code and name, e.g. 120 and "1.2.0" give "120_1.2.0"; a match with the
        // stored key means this version was already reported, so nothing is sent or logged.
        if (BaseApplication.getVersionCode().toString() + "_" + BaseApplication.getVersionName() == PreferenceUtils2.getString(
                UPDATE_APP_VERSION_CODE_NAME
            )
        ) {
            return
        }
        StatsManager.logParamsEvent(
            "INSTALL_REPORT_NET",
            "state",
            "start",
            "retryCount",
            i.toString()
        )
        // Sent with the application context and the PlutoInstallReport input; the outcome arrives
        // through the two listeners below.
        NetRequest.request(
            BaseApplication.getApplication() as Context,
            PlutoInstallReport.Input.buildInput() as InputBase,
            object : ResponseListener<Any?>() {
                override fun onResponse(response: Any?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(response),
                            this,
                            changeQuickRedirect,
                            false,
                            13323,
                            arrayOf<Class<*>>(Any::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The key is stored only here, so after a failed chain the check above still
                    // does not match and a later scheduleInstallReport call tries again.
                    PreferenceUtils2.setString(
                        UPDATE_APP_VERSION_CODE_NAME,
                        BaseApplication.getVersionCode().toString() + "_" + BaseApplication.getVersionName()
                    )
                    StatsManager.logParamsEvent(
                        "INSTALL_REPORT_NET",
                        "state",
                        "success",
                        "retryCount",
                        i.toString()
                    )
                }
            },
            object : ErrorListener() {
                override fun onErrorResponse(hmException: NetException?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(hmException),
                            this,
                            changeQuickRedirect,
                            false,
                            13324,
                            arrayOf<Class<*>>(NetException::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Stays 0 when the exception or its errorCode is null.
                    var errorCode = 0
                    if (hmException != null) {
                        val errorInfo = hmException.errorCode
                        if (errorInfo != null) {
                            errorCode = errorInfo.code
                        }
                    }
                    StatsManager.logParamsEvent(
                        "INSTALL_REPORT_NET",
                        "state", "error", "errorCode", errorCode.toString(),
                        "retryCount", i.toString()
                    )
                    // Each failure waits 1000 ms before retrying.
                    AsyncRunner.getInstance()
                        .postDelayed(java.lang.Runnable { retryInstallReport(i) }, 1000L)
                }

                private fun retryInstallReport(i: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(Integer.valueOf(i)),
                            null,
                            changeQuickRedirect,
                            true,
                            13325,
                            arrayOf<Class<*>>(Int::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Goes back through scheduleInstallReport rather than reportInstall, so the
                    // cap and the executor hop apply to every retry.
                    scheduleInstallReport(i + 1)
                }
            })
    }

}
