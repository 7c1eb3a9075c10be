/*
 * Delivers a message on the given looper that tells InitActivity its splash ad has finished. The
 * activity is held only through a weak reference, so a pending message does not keep a destroyed
 * activity reachable.
 */
package com.baidu.homework.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.activity.init.InitActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class InitActivityHandler(
    looper: Looper,
    private val activityRef: WeakReference<InitActivity>,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(msg),
                this,
                changeQuickRedirect,
                false,
                13060,
                arrayOf(Message::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Any message, whatever its what value, triggers onSplashAdFinished; once the activity has
        // been collected, nothing happens.
        activityRef.get()?.onSplashAdFinished()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
