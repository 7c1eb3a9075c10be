package com.dradenor.nlog.statistics

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.dradenor.nlog.config.TrackerConfiguration
import com.dradenor.nlog.core.Constants
import com.dradenor.nlog.core.NLog
import com.dradenor.nlog.utils.StatisticsUtils
import com.syronix.nlog.api.NlogApi
import nlog.api.NlogConfigProvider

/**
 * The app's event tracker. Each event becomes one line (event id, kind, time, current page, the
 * global properties and the key/value params) that NLog keeps under the tracker's id, with the
 * head fields (app, device, user, version, channel and the TF values) in front.
 * Events before init, while the tracker configuration is disabled, or while the NlogApi given to
 * init says it is off, are dropped.
 */
object Statistics {

    private const val STAT = "stat"
    private const val CLICK = "click"

    private var trackerName = ""
    private var configuration: TrackerConfiguration? = null
    private var headSource: (() -> Map<String, Any?>)? = null
    private var enabled: () -> Boolean = { true }

    private val globalProperties = LinkedHashMap<String, String>()
    private val tfKv = LinkedHashMap<String, String>()

    private var currentPage = ""
    private var pageStart = 0L

    @JvmStatic
    fun init(context: Context, config: NlogConfigProvider) {
        NLog.init(context)
        configuration = config.trackerConfig
        trackerName = config.trackerConfig.appTrackerId
        headSource = {
            mapOf(
                "appId" to config.appId, "channel" to config.channel, "version" to config.appVersion,
                "deviceId" to config.deviceId, "cuid" to config.cuid, "uid" to config.uid,
                "sessionId" to config.sessionId
            )
        }
    }

    @JvmStatic
    fun init(application: Application, api: NlogApi, tag: String?) {
        NLog.init(application)
        configuration = api.getConfiguration()
        trackerName = if (tag.isNullOrEmpty()) api.getConfiguration().appTrackerId else tag
        enabled = { api.isEnabled() }
        headSource = {
            mapOf(
                "appId" to api.getAppId(), "channel" to api.getChannel(), "version" to api.getVersion(),
                "deviceId" to api.getDeviceId(), "uid" to api.getUserId(), "source" to api.getSource()
            )
        }
    }

    /** Sampled performance logs stay off unless a patch turns them on. */
    @JvmStatic
    fun enablePerformanceLog(): Boolean = false

    /** Logs of intercepted lines stay off unless a patch turns them on. */
    @JvmStatic
    fun enableInterceptLog(): Boolean = false

    /** A head field sent with every line (e.g. the user agent under EKUA). */
    @JvmStatic
    fun setTFKv(key: String, value: String?) {
        synchronized(this) { tfKv[key] = value ?: "" }
    }

    /** A property added to every later line. */
    @JvmStatic
    fun setGlobalProperties(key: String, value: String?) {
        synchronized(this) { globalProperties[key] = value ?: "" }
    }

    @JvmStatic
    fun onNlogStatEvent(id: String, vararg params: String?) = record(id, STAT, null, params)

    /** The value goes with the event as "value". */
    @JvmStatic
    fun onNlogStatEvent(id: String, value: Int, vararg params: String?) =
        record(id, STAT, null, arrayOf("value", value.toString(), *params))

    @JvmStatic
    fun onNlogStatEventNoParam(id: String, typeKey: String, typeValue: String) =
        record(id, STAT, null, arrayOf(typeKey, typeValue))

    @JvmStatic
    fun onNlogStatEventWithTag(id: String, tag: String, vararg params: String?) =
        record(id, STAT, null, arrayOf("tag", tag, *params))

    /** Sent on about percent of the calls. */
    @JvmStatic
    fun onNlogStatEventWithPercent(id: String, percent: Int, vararg params: String?) {
        if (StatisticsUtils.enablePerformanceLog(percent)) {
            record(id, STAT, null, params)
        }
    }

    @JvmStatic
    fun onNlogClkEvent(id: String) = record(id, CLICK, Constants.HitType.EVENT, emptyArray())

    @JvmStatic
    fun onNlogClkEvent(id: String, hitType: Constants.HitType, vararg params: String?) =
        record(id, CLICK, hitType, params)

    @JvmStatic
    fun onNlogEvent(id: String, actionType: Constants.ActionType) =
        record(id, actionType.name, null, emptyArray())

    @JvmStatic
    fun onNlogEvent(id: String, actionType: Constants.ActionType, vararg params: String?) =
        record(id, actionType.name, null, params)

    @JvmStatic
    fun onNlogEvent(id: String, hitType: Constants.HitType, actionType: Constants.ActionType, vararg params: String?) =
        record(id, actionType.name, hitType, params)

    /** An event the web page sent; it is marked with from=fe. */
    @JvmStatic
    fun onNlogEventForFE(id: String, actionType: Constants.ActionType, vararg params: String?) =
        record(id, actionType.name, null, arrayOf("from", "fe", *params))

    @JvmStatic
    fun onResume(context: Context) = pageStarted(context.javaClass.simpleName)

    @JvmStatic
    fun onResume(fragment: Fragment) = pageStarted(fragment.javaClass.simpleName)

    @JvmStatic
    fun onPause(context: Context) = pageEnded(context.javaClass.simpleName)

    @JvmStatic
    fun onPause(fragment: Fragment) = pageEnded(fragment.javaClass.simpleName)

    private fun pageStarted(page: String) {
        synchronized(this) {
            currentPage = page
            pageStart = SystemClock.elapsedRealtime()
        }
    }

    /** Sends the time spent on the page, in milliseconds, as a page state event. */
    private fun pageEnded(page: String) {
        val duration: Long
        synchronized(this) {
            if (page != currentPage) return
            duration = SystemClock.elapsedRealtime() - pageStart
        }
        record("page_duration", Constants.ActionType.STATE.name, null, arrayOf("page", page, "duration", duration.toString()))
    }

    /** Params are key/value pairs; a pair with a null key is skipped, a null value sent as "". */
    private fun record(id: String, type: String, hitType: Constants.HitType?, params: Array<out String?>) {
        val config = configuration ?: return
        if (config.disabled || !enabled()) return
        val head = LinkedHashMap<String, Any?>()
        headSource?.invoke()?.let { head.putAll(it) }
        val line = LinkedHashMap<String, Any?>()
        synchronized(this) {
            head.putAll(tfKv)
            line.putAll(globalProperties)
            line["page"] = currentPage
        }
        line["name"] = id
        line["type"] = type
        if (hitType != null) line["hit"] = hitType.name
        line["time"] = System.currentTimeMillis()
        var i = 0
        while (i + 1 < params.size) {
            val key = params[i]
            if (key != null) line[key] = params[i + 1] ?: ""
            i += 2
        }
        NLog.add(trackerName, head, line)
    }
}
