/*
 * Hides the soft keyboard when the chat's root container is touched and the activity's bottomInset
 * is positive. It always returns false, so the container's click listener and the rest of the
 * touch sequence still run.
 */
package com.homework.ai_camera_search

import android.view.MotionEvent
import android.view.View
import com.baidu.homework.common.utils.ActivityUtils
import com.meituan.robust.PatchProxy

class ChatTouchListener(private val activity: AICameraSearchChatActivity) : View.OnTouchListener {
    public override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // The activity is passed as an argument, and the activity's own redirect is used instead
        // of one belonging to this class.
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, view, motionEvent), null, AICameraSearchChatActivity.changeQuickRedirect, true, 25877, arrayOf<Class<*>>(AICameraSearchChatActivity::class.java, View::class.java, MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (activity.bottomInset <= 0) {
            return false
        }
        ActivityUtils.hideSoftInputFromWindow(activity)
        return false
    }
}
