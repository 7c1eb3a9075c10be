package sdklog

import android.util.Log

/**
 * Logs an SDK's step under its tag, at the given Android log priority (3 is DEBUG), naming the
 * object the step ran on.
 */
object SdkLog {
    @JvmStatic
    fun log(tag: String, step: String, priority: Int, target: Any?) {
        Log.println(priority, tag, "$step: $target")
    }
}
