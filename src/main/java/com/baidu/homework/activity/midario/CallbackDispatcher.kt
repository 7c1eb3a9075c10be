package com.baidu.homework.activity.midario

import android.view.View
import kotlin.jvm.internal.Ref

class CallbackDispatcher(
    val target: Any, val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // type picks how target is cast. A target of the wrong class throws ClassCastException.
        return when (type) {
            0 -> (target as MidaRioActivity).findViewById<View>(2131301449)
            // Kinds 1 to 4 and 6 were the lazy view and strategy lookups of the express templates,
            // the interstitial, the layered strategy, the hot tab item and the ad spot; those
            // classes look their views up themselves, so nothing builds these kinds.
            // Returns the ref's element as it stands when invoked, not when constructed.
            else -> (target as Ref.ObjectRef<*>).element
        }
    }
}
