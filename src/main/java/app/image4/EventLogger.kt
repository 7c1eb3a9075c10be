/*
 * Wraps statistics logging, toasts and VLog reporting behind static entry points, and PatchProxy
 * can take over each one first. logEvent checks key-value pairs and forwards them to
 * StatisticsLogger. reportVLog opens the VLog provider for one source only, and
 * logWebviewSnapshotUrl calls reportVLog with fixed arguments.
 */
package app.image4

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.action.CorrectWebUrlSaveImageAction
import com.syronix.lib_correct.export.IApmVLogProvider
import com.dradenor.base.ExceptionReporter
import app.stat2.StatisticsLogger
import ui.ToastUtil
import org.json.JSONObject

object EventLogger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * args 为键值对，长度必须为偶数
     */
    @JvmStatic
    fun logEvent(event: String, vararg args: String) {
        val redirect = PatchProxy.proxy(arrayOf<Any>(event, args), null, changeQuickRedirect, true, 40058, arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE)
        if (redirect.isSupported) {
            return
        }
        // An odd count is rejected before anything is logged: three args throw "args len 3 is not
        // even number". Passing this check also keeps args[i + 1] in range in the loop below.
        if (args.size % 2 > 0) {
            throw RuntimeException("args len ${args.size} is not even number")
        }
        val argsCopy = args.copyOf()
        // This second PatchProxy call gets a copy of args and its result is not checked, so
        // logging continues regardless.
        PatchProxy.proxy(arrayOf<Any>(event, argsCopy), null, changeQuickRedirect, true, 40059, arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE)

        // With no pairs the event goes through StatisticsLogger.logEvent alone, otherwise with the
        // pairs.
        if (args.size == 0) {
            StatisticsLogger.logEvent(event)
        } else {
            try {
                StatisticsLogger.logEvent(event, *args)
                val json = JSONObject()
                // Pairs are read as key args[i] and value args[i + 1]. For ("a","1","b","2") the
                // object holds a=1 and b=2, and a repeated key keeps its later value.
                for (i in 0 until args.size step 2) {
                    json.put(args[i], args[i + 1])
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ExceptionReporter.report(e)
            }
        }
    }

    @JvmStatic
    fun showToast(content: String) {
        val redirect = PatchProxy.proxy(arrayOf<Any>(content), null, changeQuickRedirect, true, 40064, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if (redirect.isSupported) {
            return
        }
        ToastUtil.showToast(content, 2131493351)
    }

    @JvmStatic
    fun reportVLog(reason: String, action: String?, success: Int, logData: Any) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(logData, reason, action, success), null, changeQuickRedirect, true, 40060, arrayOf<Class<*>>(Any::class.java, String::class.java, String::class.java, Int::class.java), Void.TYPE)
        if (redirect.isSupported) {
            return
        }
        try {
            // Only the "aiwriting" source opens the VLog. The provider comes from PatchProxy when
            // supported, otherwise from ApmVLogHelper's lazy value, and a null provider does
            // nothing.
            if (CorrectConfig.getSource() == "aiwriting") {
                val helper = ApmVLogHelper
                val providerResult = PatchProxy.proxy(arrayOfNulls<Any>(0), helper, ApmVLogHelper.changeQuickRedirect, false, 40053, arrayOfNulls<Class<*>>(0), IApmVLogProvider::class.java)
                val provider = if (providerResult.isSupported) {
                    providerResult.result as IApmVLogProvider?
                } else {
                    ApmVLogHelper.vLogProviderLazy.value as IApmVLogProvider?
                }
                provider?.openVLog()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun logWebviewSnapshotUrl(action: CorrectWebUrlSaveImageAction, level: String?) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(action, "Correct_SaveWebviewSnapshot_Url", level, 0, 4, null), null, changeQuickRedirect, true, 40061, arrayOf<Class<*>>(Any::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, Any::class.java), Void.TYPE)
        if (redirect.isSupported) {
            return
        }
        // level becomes reportVLog's action argument and the save action becomes logData, with
        // success fixed at 1.
        reportVLog("Correct_SaveWebviewSnapshot_Url", level, 1, action)
    }

}
