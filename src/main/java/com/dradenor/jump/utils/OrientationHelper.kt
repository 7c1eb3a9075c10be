package com.dradenor.jump.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Window settings of the sport pages that run in landscape.
 */
object OrientationHelper {

    /**
     * Lays the activity's window over the whole screen, the status bar hidden, or gives the bar
     * back.
     */
    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
