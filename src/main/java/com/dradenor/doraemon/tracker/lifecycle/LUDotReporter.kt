package com.dradenor.doraemon.tracker.lifecycle

import android.app.Activity

/**
 * Gets activity create and destroy callbacks; each implementation decides which activity counts as
 * the launch page.
 */
interface LUDotReporter {
    /**
     * activity onCreate
     *
     * @param activity
     */
    fun onActivityCreate(activity: Activity)


    /**
     * activity onDestroy
     *
     * @param activity
     */
    fun onActivityDestroy(activity: Activity)
}
