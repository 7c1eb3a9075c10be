/*
 * Declares what a statistics backend must supply: identity, channel and upload endpoint values,
 * environment flags, pause and resume callbacks for both a Context and a Fragment, and a hook that
 * gets each outgoing parameter map.
 */
package com.syronix.nlog.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.dradenor.nlog.config.TrackerConfiguration
import java.util.HashMap

interface IStatistics {

    val platform: String

    val ruleUrl: String

    val uploadUrl: String

    val testUploadUrl: String

    val newNlogUploadUrl: String

    val instantUploadUrl: String

    val uid: String?

    val uName: String?

    val cuid: String

    val appId: String?

    val channel: String?

    val isOnline: Boolean

    val isQaOrDebug: Boolean

    fun onPause(context: Context?)

    fun onPause(fragment: Fragment?)

    fun onResume(context: Context?)

    fun onResume(fragment: Fragment?)


    /**
     * The map itself may be null, so implementations must handle a call with no parameters.
     */
    fun processSendData(params: HashMap<String, Any>?)

    fun countOnTrackerRule(): Boolean

    val trackerConfiguration: TrackerConfiguration
}
