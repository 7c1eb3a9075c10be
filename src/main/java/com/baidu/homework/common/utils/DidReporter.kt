/*
 * Copies the device id from a DidData into the shared network request parameters and into the
 * statistics library's global properties. reportDid first lets an installed Robust patch replace
 * the whole method. It then gives a patch the same chance for the "add common parameter" step and
 * for the CommonParams write, so each step can be overridden on its own.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.text.TextUtils
import app.device2.DidData
import com.baidu.homework.common.net.CommonParams
import com.baidu.homework.common.net.UrlUtils
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.statistics.Statistics

class DidReporter {
    // Internal because DidData is; the JVM name stays reportDid for the Java callers.
    @JvmName("reportDid")
    internal fun reportDid(context: Context,didData:DidData){
        if (PatchProxy.proxy(arrayOf<Any?>(context,didData), this, changeQuickRedirect, false, 20807, arrayOf<Class<*>?>(Context::class.java,DidData::class.java), Void.TYPE).isSupported) {
            return
        }
        // 把 did 加入网络公共参数
        val did = didData.did
        // The parameter is added only when no patch handles this step, did is non-null, and
        // UrlUtils does not list "did" as an ignored key. When did is null, the network parameters
        // stay unchanged.
        if (!PatchProxy.proxy(arrayOf<Any?>("did", did), null, NetRequest.changeQuickRedirect, true, 17127, arrayOf<Class<*>?>(String::class.java, String::class.java), Boolean::class.javaPrimitiveType).isSupported
            && !TextUtils.isEmpty("did") && did != null && !UrlUtils.isIgnoredKey("did")) {
            val commonParams = NetRequest.commonParams
            if (!PatchProxy.proxy(arrayOf<Any?>("did", did), commonParams, CommonParams.changeQuickRedirect, false, 17207, arrayOf<Class<*>?>(String::class.java, String::class.java), Void.TYPE).isSupported) {
                // The write to params happens under commonParams.lock, so it cannot interleave
                // with other code that locks the same object around the map.
                synchronized(commonParams.lock) {
                    commonParams.params.put("did", did)
                }
            }
        }

        // This runs whether or not the network step ran, so Statistics receives the id even when
        // it was null or ignored.
        Statistics.setGlobalProperties("did",didData.did)
    }

    companion object {
        /**
         * Stays null until a Robust patch is loaded, and the methods run their own bodies while it
         * is null.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
