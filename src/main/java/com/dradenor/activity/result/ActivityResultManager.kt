package com.dradenor.activity.result

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Hands an activity's results to the callbacks registered for them. A callback is registered for
 * one activity and request code and is called once, for the first result that matches; the
 * activity has to pass its results on through dispatchActivityResult.
 */
class ActivityResultManager private constructor() {

    private class Entry(activity: Activity, val requestCode: Int, val callback: IActivityResultCallback) {
        val activityRef = WeakReference(activity)
    }

    private val entries = ArrayList<Entry>()

    fun register(activity: Activity, requestCode: Int, callback: IActivityResultCallback) {
        synchronized(entries) { entries.add(Entry(activity, requestCode, callback)) }
        callback.onRequestCodeGet(requestCode)
    }

    /** True when a registered callback took the result. */
    fun dispatchActivityResult(result: ActivityResult): Boolean {
        val entry = synchronized(entries) {
            // Entries whose activity is gone can never match again.
            entries.removeAll { it.activityRef.get() == null }
            entries.firstOrNull { it.activityRef.get() === result.activity && it.requestCode == result.requestCode }
                ?.also { entries.remove(it) }
        } ?: return false
        entry.callback.onActivityResult(result)
        return true
    }

    companion object {
        private val INSTANCE = ActivityResultManager()

        @JvmStatic
        fun getInstance(): ActivityResultManager = INSTANCE
    }
}
