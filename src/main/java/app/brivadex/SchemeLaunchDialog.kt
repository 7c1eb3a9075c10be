/*
 * Replays a deeplink cached on DeeplinkLauncher once the index screen runs this task: the link is
 * rewritten into a target URI, turned into an intent and started, with start, success and failure
 * reported along with the link's "from" value. The cache is then cleared and the dialog work task
 * is posted again.
 */
package app.brivadex

import android.net.Uri
import app.index.intent.DeeplinkLauncher
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.dialog.DialogTask
import com.baidu.homework.activity.index.dialog.DialogWorkTask
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.task.TaskExecutor
import java.net.URLDecoder

class SchemeLaunchDialog(priority: Int) : DialogTask(priority) {
    override fun show2(activity: IndexActivity) {
        var page: String? = ""
        val lch = DeeplinkLauncher
        DeeplinkLauncher.cachedDeeplink?.takeIf { it.isNotEmpty() }?.also { pendingIntentPath ->
            try {
                val uri = Uri.parse(pendingIntentPath)
                page = uri?.getQueryParameter("from")
                lch.reportEntry("LAUNCH_FORM_DELAY_SCHEME", page)
                val uriString = when {
                    "/jumpApp" == uri?.path?.toString() -> {
                        uri?.getQueryParameter("url")
                            .orEmpty()
                            .takeIf { it.isNotEmpty() }
                            ?.let { URLDecoder.decode(it, "UTF-8") } ?: ""
                    }

                    // Knowledge-app links are mapped onto this app's own scheme
                    "knowledge" == uri?.scheme
                            && "com.syronix.knowledge" == uri?.host -> {
                        uri.toString().replace("knowledge://com.syronix.knowledge", "app://homework", false)
                    }

                    else -> ""
                }
                SchemeIntentUtils.parseSchemeIntent(activity, uriString)?.let {
                    activity.startActivity(it)
                    lch.reportEntry("LAUNCH_FORM_DELAY_SCHEME_SUCCESS", page)
                }?: run {
                    lch.reportEntry("LAUNCH_FORM_DELAY_SCHEME_FAIL", page)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                lch.reportEntry("LAUNCH_FORM_DELAY_SCHEME_FAIL", page)
            }
            // Cleared after success, failure or exception, so canShow then returns false and the
            // link is not replayed.
            DeeplinkLauncher.cachedDeeplink = null
        }
        // Posted after 100 ms whether or not a link was handled.
        TaskExecutor.postDelayed(DialogWorkTask(this), 100)
    }
    override fun canShow(): Boolean {
        return !DeeplinkLauncher.cachedDeeplink.isNullOrEmpty()
    }
}
