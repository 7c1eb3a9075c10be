/*
 * Static helpers that write debug or error log lines only outside release builds or when the
 * DEBUGSWITCH tag is loggable, plus an array prepend helper and a call that shows the AI tab
 * service. Each method first hands its arguments to PatchProxy with changeQuickRedirect and, when
 * that reports isSupported, skips its own body.
 */
package app.support

import android.support.v4.media.RouterAndAppendHelper
import android.util.Log
import com.baidu.homework.base.AppContext
import com.homework.ai_tab.router.AITabService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object DebugLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun debugLog(tag: String?, msg: String?) {
        if (PatchProxy.proxy(arrayOf(tag, msg), null, changeQuickRedirect, true, 26901, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Release builds stay silent unless the DEBUGSWITCH tag is loggable at level 2, while
        // debug builds always log. Once logging is allowed, a null msg throws at the !! below, but
        // a null tag is passed on as is.
        if (AppContext.isRelease() && !Log.isLoggable("DEBUGSWITCH", 2)) {
            return
        }
        Log.d(tag, msg!!)
    }

    @JvmStatic
    fun logErrorIfDebug(tag: String?, msg: String?) {
        if (PatchProxy.proxy(arrayOf(tag, msg), null, changeQuickRedirect, true, 26903, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (AppContext.isRelease() && !Log.isLoggable("DEBUGSWITCH", 2)) {
            return
        }
        Log.e(tag, msg!!)
    }

    fun prependArray(originalParams: Array<out String?>, vararg arrToAdd: String?): Array<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(originalParams, arrToAdd), this, changeQuickRedirect, false, 26905, arrayOf(Array<String>::class.java, Array<String>::class.java), Array<String>::class.java)
        if (result.isSupported) {
            return result.result as Array<String?>
        }
        // Builds a new array with arrToAdd first and originalParams after it, so originalParams
        // ["a","b"] with arrToAdd "x" gives ["x","a","b"]. The "" fill is overwritten at every
        // index, and neither input array is changed.
        return Array<String?>(originalParams.size + arrToAdd.size) { "" }.apply {
            arrToAdd.copyInto(this)
            for (index in originalParams.indices) {
                this[arrToAdd.size + index] = originalParams[index]
            }
        }
    }

    fun openAiTab(action: String?, vararg params: String) {
        if (PatchProxy.proxy(arrayOf(action, params), this, changeQuickRedirect, false, 26904, arrayOf(String::class.java, Array<String>::class.java), Void.TYPE).isSupported) {
            return
        }
        (RouterAndAppendHelper.b(AITabService::class.java) as AITabService).show()
        // Never completes normally.
        throw NullPointerException()
    }

}
