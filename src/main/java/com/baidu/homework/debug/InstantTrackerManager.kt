/*
 * Keeps a debug on/off switch and a URL in preferences; the URL reads back as empty whenever the
 * switch is off, but writes are stored regardless of the switch.
 */
package com.baidu.homework.debug

import com.baidu.homework.common.utils.PreferenceUtil

object InstantTrackerManager {

    val isStarted: Boolean
        get() =
            PreferenceUtil.getBoolean(DebugSharePreference.KEY_INSTANT_TRACKER)

    fun setStartStatus(isStart: Boolean) {
        PreferenceUtil.putBoolean(DebugSharePreference.KEY_INSTANT_TRACKER, isStart)
    }

    var url: String
        get() =
            if (isStarted) PreferenceUtil.getString(DebugSharePreference.KEY_INSTANT_TRACKER_URL) ?: ""
            else ""
        set(value) {
            PreferenceUtil.putString(DebugSharePreference.KEY_INSTANT_TRACKER_URL, value)
        }
}
