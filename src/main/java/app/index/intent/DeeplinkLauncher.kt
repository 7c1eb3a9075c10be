/*
 * Fetches a deeplink from the server once per install and attaches it to entry statistics.
 * requestOaid decides whether to fetch, and where the API level allows it first obtains an OAID,
 * which arrives through OaidCompleteListener. openDeeplink sends the request, and its listeners
 * put the result into cachedDeeplink. reportEntry later reads that shared value, so entries logged
 * before a response arrives report an empty uri.
 */
package app.index.intent

import android.app.Activity
import android.os.Build
import app.stat2.StatisticsLogger
import app.task3.CryptoHelper
import com.baidu.android.common.security.RC4
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Deeplink
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.oaid.OaidHelper

object DeeplinkLauncher {
    /**
     * Set only by DeeplinkResponseListener. It stays null until a response arrives, and a response
     * without a deeplink resets it to null.
     */
    var cachedDeeplink: String? = null

    fun requestOaid(activity: Activity?) {
        // Only a stored value of exactly 0 continues; any other value skips the whole fetch.
        if (PreferenceUtils2.getInt(CommonPreference.KEY_INSTALL_STAT) != 0) {
            return
        }
        // Above API 23, openDeeplink runs later from the OAID callback. Older devices call it at
        // once without an OAID, and activity!! throws if null was passed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            OaidHelper.getOaidProvider().request(activity, OaidCompleteListener(activity))
        } else {
            openDeeplink(activity!!, null)
        }
    }

    fun openDeeplink(activity: Activity, oaid: String?) {
        // Prevents a request from being tied to an activity that is already closing.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        NetRequest.request(
            activity,
            Deeplink.Input.buildInput(
                BaseApplication.getCuid(),
                "knowledge",
                if (oaid == null) "" else CryptoHelper.encrypt(oaid, RC4("RC4_KEY_PLACEHOLDER")),
            ),
            DeeplinkResponseListener(),
            DeeplinkErrorListener(),
        )
    }

    class DeeplinkResponseListener : NetRequest.ResponseListener<Deeplink>() {
        override fun onResponse(response: Deeplink?) {
            cachedDeeplink = response?.deeplink
        }
    }

    class DeeplinkErrorListener : NetRequest.ErrorListener() {
        override fun onErrorResponse(netError: NetException) {
            // Failures are ignored; the cached deeplink stays unchanged.
        }
    }

    /**
     * Null arguments and a missing deeplink are logged as empty strings.
     */
    fun reportEntry(hostName: String?, from: String?) {
        StatisticsLogger.logEvent(
            hostName,
            "uri",
            cachedDeeplink ?: "",
            "from",
            from ?: "",
            "gradeId",
            GradeHelper.getCurrentGrade().toString()
        )
    }
}
