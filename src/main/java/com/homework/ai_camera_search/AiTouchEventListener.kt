/*
 * Passes raw touch events from the chat web view to a GestureDetector so the activity can react to
 * taps. The detector's boolean result is dropped, so this listener has no effect on whether the
 * event counts as consumed.
 */
package com.homework.ai_camera_search

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import view.listener.TouchListener2

class AiTouchEventListener(private val detector: GestureDetector) : TouchListener2 {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouchEvent(ev: MotionEvent?, v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(ev, v), this, changeQuickRedirect, false, 25890, arrayOf<Class<*>>(MotionEvent::class.java, View::class.java), Void.TYPE).isSupported) {
            return
        }
        detector.onTouchEvent(ev)
    }
}
