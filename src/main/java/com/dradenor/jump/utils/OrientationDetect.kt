/*
 * Maps raw device rotation angles to one of four direction codes, from 0 for portrait to 3 for
 * right landscape, and passes each code to one settable callback. As a lifecycle observer, the
 * listener starts on ON_START and stops on ON_STOP, so the callback fires only between those
 * events.
 */
package com.dradenor.jump.utils

import android.content.Context
import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class OrientationDetect(context: Context) : OrientationEventListener(context),
    LifecycleObserver {

    private var mCallback: ((Int) -> Unit)? = null

    /**
     * The default no-op lambda means calling this with no argument replaces any earlier callback
     * with one that does nothing.
     */
    fun setCallback(callback: ((Int) -> Unit) = {}) {
        mCallback = callback
    }

    override fun onOrientationChanged(orientation: Int) {
        // 当传入的角度为-1,即水平放置,不予处理
        if (orientation == -1) return
        // 根据角度判断方向，相邻方向之间的角度不回调
        var direction = -1

        // Angles in the gaps 45–64, 126–144, 226–234 and 316–325 leave direction at -1, so nothing
        // fires near a boundary. For example, 100 gives 1 while 50 gives nothing.
        if (orientation > 325 || orientation < 45) {
            // 竖屏
            direction = 0
        } else if (orientation in 65..125) {
            // 方向：左横屏
            direction = 1
        } else if (orientation in 145..225) {
            // 反向竖屏
            direction = 2
        } else if (orientation in 235..315) {
            // 方向：右横屏
            direction = 3
        }

        if (direction != -1) {
            // Fires on every in-range sensor update, including repeats of the same direction.
            mCallback?.invoke(direction)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public override fun enable() {
        super.enable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun disable() {
        super.disable()
    }
}
