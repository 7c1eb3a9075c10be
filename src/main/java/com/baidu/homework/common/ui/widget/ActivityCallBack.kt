package com.baidu.homework.common.ui.widget

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Hands a page to the helpers that call back into it (e.g. the result helper's permission
 * requests) without keeping a finished page alive.
 */
class ActivityCallBack(activity: Activity) {

    private val ref = WeakReference(activity)

    /** The page, or null once it is gone or finishing. */
    val activity: Activity?
        get() = ref.get()?.takeUnless { it.isFinishing }
}
