/*
 * Prepares WebView data directories for the current process and hands their lock files to
 * FileLockUtils.deleteStaleLock. On API 28 and up, run builds an ordered, duplicate-free set of
 * lock-file paths. In the main process these cover the default and process-suffixed directories.
 * In any other process it first gives WebView a per-process data directory suffix and covers only
 * the suffixed directories. On supported devices, the "hws" variants are added as well. Any
 * failure is caught and printed, so startup continues.
 */
package app.init2

import android.os.Build
import android.os.Process
import android.webkit.WebView
import app.ranking.BaseParameterTask
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.FileLockUtils
import com.baidu.homework.common.utils.ProcessNameUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Takes the WebView data-directory lock files that this process would use, through
 * FileLockUtils.deleteStaleLock.
 */
class WebViewLockCleanTask(name: String) : BaseParameterTask(name) {

    override fun getOrder(): Int = 0

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                redirect,
                false,
                24747,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
            if (result.isSupported) return
        }

        val lockUtils = FileLockUtils.instance
        val lockRedirect = FileLockUtils.changeQuickRedirect
        // When the FileLockUtils redirect handles the call, the whole lock pass, including the
        // data directory suffix, is skipped.
        if (lockRedirect != null &&
            PatchProxy.proxy(
                arrayOf<Any?>(),
                lockUtils,
                lockRedirect,
                false,
                21503,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return

        try {
            // WebView.setDataDirectorySuffix exists only from API 28, so older devices do nothing
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Collect the WebView data lock files used by this process
                val paths = LinkedHashSet<String>()
                val baseDir = BaseApplication.getApplication().dataDir.absolutePath
                // The process name is the suffix for the per-process directories.
                var suffix = ProcessNameUtils.getProcessName(BaseApplication.getApplication())

                // Example: with process name "p", the main process collects base/app_webview and
                // base/app_webview_p lock files, plus base/app_hws_webview and
                // base/app_hws_webview_p on supported devices, in that order.
                if (ProcessNameUtils.isMainProcess(BaseApplication.getApplication())) {
                    paths.add("$baseDir/app_webview/webview_data.lock")
                    if (suffix.isEmpty()) {
                        suffix = BaseApplication.getApplication().packageName
                    }
                    paths.add("$baseDir/app_webview_$suffix/webview_data.lock")
                    if (DeviceUtils.isSupportedDevice()) {
                        paths.add("$baseDir/app_hws_webview/webview_data.lock")
                        paths.add("$baseDir/app_hws_webview_$suffix/webview_data.lock")
                    }
                } else {
                    if (suffix.isEmpty()) {
                        // Appending the pid keeps processes with an unknown name on distinct
                        // directories, e.g. package "x" and pid 1234 give "x1234".
                        suffix = BaseApplication.getApplication().packageName + Process.myPid()
                    }
                    // Android requires a distinct data directory per WebView process, and this
                    // call must come before WebView is first used in the process. If it comes
                    // later, it throws, and the catch below reports the error.
                    WebView.setDataDirectorySuffix(suffix)
                    paths.add("$baseDir/app_webview_$suffix/webview_data.lock")
                    if (DeviceUtils.isSupportedDevice()) {
                        paths.add("$baseDir/app_hws_webview_$suffix/webview_data.lock")
                    }
                }

                for (path in paths) {
                    lockUtils.deleteStaleLock(path)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            if (BaseApplication.isQaOrDebug()) {
                t.toString()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
