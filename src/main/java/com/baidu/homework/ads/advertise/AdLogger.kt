/*
 * Offers one static log method whose only step is a PatchProxy call with a null receiver and the
 * static flag set to true.
 */
package com.baidu.homework.ads.advertise

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AdLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun log(message: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 14364, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
