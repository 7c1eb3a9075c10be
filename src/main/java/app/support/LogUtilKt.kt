/*
 * Top-level error logger with the same gate as DebugLogger's helpers: it is silent in release
 * builds unless the DEBUGSWITCH tag is loggable. It is also skipped when the patch check on this
 * file's own changeQuickRedirect reports isSupported.
 */
package app.support

import android.util.Log
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun logError(tag: String?, msg: String?) {
    if (PatchProxy.proxy(
            arrayOf(tag, msg),
            null,
            changeQuickRedirect,
            true,
            26867,
            arrayOf(String::class.java, String::class.java),
            Void.TYPE
        ).isSupported
    ) {
        return
    }
    if (AppContext.isRelease() && !Log.isLoggable("DEBUGSWITCH", 2)) {
        return
    }

    Log.e(tag, msg!!)
}
