package com.syronix.homework.video.clip.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

object KeyboardUtils {

    /** Receives the soft keyboard's height in px; 0 when it is hidden. */
    fun interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private class Registration(val activity: Activity, val listener: KeyboardHeightListener) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private var lastHeight = -1

        override fun onGlobalLayout() {
            val height = getDecorViewInvisibleHeight(activity)
            if (height != lastHeight) {
                lastHeight = height
                listener.onKeyboardHeightChanged(height)
            }
        }
    }

    private val registrations = ArrayList<Registration>()

    /**
     * The part of the window that the keyboard covers: the window height less the visible frame's
     * bottom. A difference of a status bar's size or less counts as no keyboard.
     */
    @JvmStatic
    fun getDecorViewInvisibleHeight(activity: Activity): Int {
        val decorView = activity.window?.decorView ?: return 0
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val delta = decorView.rootView.height - rect.bottom
        val threshold = (24 * activity.resources.displayMetrics.density).toInt()
        return if (delta > threshold) delta else 0
    }

    @JvmStatic
    fun registerKeyboardHeightListener(activity: Activity, listener: KeyboardHeightListener) {
        if (registrations.any { it.listener === listener }) return
        val registration = Registration(activity, listener)
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(registration)
        registrations.add(registration)
    }

    @JvmStatic
    fun removeKeyboardHeightListener(listener: KeyboardHeightListener) {
        registrations.filter { it.listener === listener }.forEach { remove(it) }
    }

    /** Removes every listener registered for the activity. */
    @JvmStatic
    fun unregisterKeyboardHeightListener(activity: Activity) {
        registrations.filter { it.activity === activity }.forEach { remove(it) }
    }

    private fun remove(registration: Registration) {
        registration.activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(registration)
        registrations.remove(registration)
    }
}
