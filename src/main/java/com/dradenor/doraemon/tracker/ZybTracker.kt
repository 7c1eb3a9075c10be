package com.dradenor.doraemon.tracker

import android.app.Activity
import android.app.Application
import com.baidu.homework.common.net.NetRequest
import com.dradenor.doraemon.tracker.config.EventConfiguration
import com.dradenor.nlog.config.TrackerConfiguration
import com.dradenor.nlog.core.NLog
import com.syronix.nlog.api.NlogApi
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The page-event tracker. Each added event becomes one NLog line under the tracker's id, with the
 * page flag set for its activity and the global values in front. Events before init, or while
 * the configuration or the NlogApi says it is off, are dropped.
 */
object ZybTracker {

    var trackerConfiguration: TrackerConfiguration = TrackerConfiguration("", "", "")
        private set

    private var api: NlogApi? = null
    private var isTrackTest = false

    private val globalData = LinkedHashMap<String, String>()
    private val contextFlags = WeakHashMap<Activity, String>()

    fun init(application: Application, nlogApi: NlogApi) {
        NLog.init(application)
        api = nlogApi
        trackerConfiguration = nlogApi.getConfiguration()
    }

    /** A JSON object holding isTrackTest, the tracker's test switch. */
    fun getTestState(): String = JSONObject().put("isTrackTest", isTrackTest).toString()

    /** Turns the tracker's test switch on or off (the debug page's row) and answers its new state. */
    fun enableTest(enabled: Boolean, listener: NetRequest.ResponseListener<Boolean>, errorListener: NetRequest.ErrorListener) {
        isTrackTest = enabled
        listener.onResponse(isTrackTest)
    }

    fun putGlobalDataMap(key: String, value: String?) {
        synchronized(globalData) { globalData[key] = value ?: "" }
    }

    fun setContextsDataPool(activity: Activity, flag: String) {
        synchronized(contextFlags) { contextFlags[activity] = flag }
    }

    fun addTrackerEvent(event: EventConfiguration) {
        val nlogApi = api ?: return
        if (trackerConfiguration.disabled || !nlogApi.isEnabled()) return
        val head: Map<String, Any?> = synchronized(globalData) { LinkedHashMap(globalData) }
        val activity = event.getActivity()
        val line = linkedMapOf<String, Any?>(
            "eid" to event.getEid(), "ty" to event.getEventType(), "pid" to event.getPid(),
            "ext" to event.getExt(), "extParams" to event.getExtParams(), "params" to event.getParams(),
            "url" to event.getUrl(), "netResult" to event.getNetResult(), "time" to System.currentTimeMillis()
        )
        if (activity != null) {
            line["page"] = activity.javaClass.simpleName
            synchronized(contextFlags) { contextFlags[activity] }?.let { line["contexts"] = it }
        }
        NLog.add(trackerConfiguration.appTrackerId, head, line)
    }
}
