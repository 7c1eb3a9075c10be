/*
 * Parses a deep link and reports one start-app event for it, with an encrypted OAID when one can
 * be fetched. onReport parses the link on the task executor. dotImpl decides whether to wait for
 * the OAID, and uploadDot sends the event. The hasReported flag lets only the first caller of
 * uploadDot through, whether that is the timeout or the OAID callback.
 */
package com.dradenor.doraemon.tracker.dot

import android.content.Context
import android.os.Build
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.nlog.utils.DeepLinkParser
import com.dradenor.oaid.OaidHelper
import com.dradenor.tp.ThreadUtils
import com.dradenor.doraemon.tracker.ZybTracker

class AppDeepLinkStat(private val mDeepLink: String, private val mAppContext: Context?) {
    /**
     * 是否已上报过点
     */
    private var hasReported = false

    private fun dotImpl(dpParams: ArrayList<String>) {
        // Without a context, or below Android M, the event is reported at once with an empty OAID.
        if (mAppContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            uploadDot("", dpParams)
            return
        }

        if (ZybTracker.trackerConfiguration.isDisableOaid) {
            uploadDot("", dpParams)
        } else {
            // 获取 OAID 超时后直接上报
            val timeoutRunnable = Runnable { uploadDot("", dpParams) }
            // Whichever comes first, this 5 s fallback or the callback below, sends the event;
            // hasReported drops the later one.
            ThreadUtils.postOnUiThreadDelayed(timeoutRunnable, 5000)

            OaidHelper.getOaidProvider().request(mAppContext) { result ->
                ThreadUtils.getUiThreadHandler().removeCallbacks(timeoutRunnable)
                val oaid = if (result.isSupported) result.oaid else ""
                uploadDot(oaid, dpParams)
            }
        }
    }

    fun onReport() {
        AppCommonStat.getTaskExecutor().execute {
            val dpParams = DeepLinkParser(mDeepLink).parsing()
            // When parsing gives null, no event is reported.
            if (dpParams != null) {
                dotImpl(dpParams)
            }
        }
    }

    private fun uploadDot(oaid: String, dpParams: ArrayList<String>) {
        if (hasReported) return
        hasReported = true
        AppCommonStat.getTaskExecutor().execute {
            val cipherOaid = AppCommonStat.getCipherOaid(oaid)
            val appParams = AppCommonStat.getAllParams(mAppContext, cipherOaid)
            val lp = (appParams + dpParams).toTypedArray()
            Statistics.onNlogStatEvent("\$DEEPLINK_STARTAPP\$", *lp)
        }
    }
}
