/*
 * Handler that, for any message it gets on the given looper, calls onTimeout on the InitActivity
 * if the weak reference still holds it.
 */
package com.baidu.homework.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.activity.init.InitActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class AdTimeoutHandler constructor(looper: Looper, private val activityRef: WeakReference<InitActivity>) : Handler(looper) {
  override fun handleMessage(msg: Message) {
    // When PatchProxy reports the call as supported, it has handled it and the normal body is
    // skipped.
    if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 14328, arrayOf<Class<*>>(Message::class.java), Void.TYPE).isSupported) {
      return
    }
    // If the activity has already been collected, the message is dropped without any action.
    activityRef.get()?.onTimeout()
  }

  companion object {
    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect? = null

  }
}
