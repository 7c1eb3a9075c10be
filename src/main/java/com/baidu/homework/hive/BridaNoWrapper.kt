/*
 * Supplies the services a HiveKit runtime reaches through its accessor methods: logging, event
 * monitoring, network posts, key-value storage, ad click navigation, toasts, dialogs, click ping
 * tracing and a countdown timer. Each service except the template is built lazily on first use and
 * then reused by this wrapper instance. Monitor events end up in the logger. Network calls go
 * through HiveNetUtils.post, with device and app fields sent as headers and parameters, and the
 * results go to the caller's callback. Trace and navigation both parse ad JSON into
 * AdxAdExchange.ListItem before calling the ad click and ping helpers.
 */
package com.baidu.homework.hive

import android.app.Activity
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.baidu.homework.app.base.util.DayiVcUtil
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InitApplication
import diagnostics.Logger2
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder
import com.baidu.homework.common.utils.CommonStringUtil
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syronix.bridano.wrapper.util.TimeUtil
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.imp.splash.AdxSplashUtils
import com.syronix.imp.statistics.AdxPingReporter
import com.syronix.imp.statistics.ClickPingStrategy
import com.syronix.imp.statistics.PingDataProvider
import com.dradenor.gson.GsonUtils
import g.k.a.z.a
import hive.kit.core.api.HiveDialog
import hive.kit.core.api.HiveKit
import hive.kit.core.api.HiveLog
import hive.kit.core.api.HiveMonitor
import hive.kit.core.api.HiveNavigator
import hive.kit.core.api.HiveNet
import hive.kit.core.api.HiveStorage
import hive.kit.core.api.HiveTemplate
import hive.kit.core.api.HiveTimer
import hive.kit.core.api.HiveToast
import hive.kit.core.api.HiveTrace
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Open so subclasses can override accessors; every accessor except template returns the same
 * cached lazy instance on each call.
 */
open class BridaNoWrapper : HiveKit() {

    /**
     * Created only on first access and bound to the main looper, so any work posted to it runs on
     * the UI thread.
     */
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Backs the storage service; the storage code uses safe calls, so if this is null, get returns
     * the default and put does nothing.
     */
    private val sp by lazy { PreferenceUtil.getSharedPreferences("hive_kit") }

    /**
     * Returns a new BridaNoTemplate on every call, unlike the other accessors.
     */
    override fun template(): HiveTemplate {
        return BridaNoTemplate()
    }

    /**
     * Maps HiveLog's five levels onto one Logger2 tagged with TAG; this object is also where
     * monitor events are written.
     */
    private val logImpl by lazy {
        object : HiveLog {
            val log = Logger2.forTag(TAG)
            override fun v(msg: String) {
                log.verbose(msg)
            }

            override fun d(msg: String) {
                log.debug(msg)
            }

            override fun i(msg: String) {
                log.info(msg)
            }

            override fun w(msg: String) {
                // The message is passed as a format argument, not as the format string, so percent
                // signs in msg are printed as they are.
                log.warnFormat("%s", msg)
            }

            override fun e(msg: String) {
                log.error(msg)
            }
        }
    }

    override fun log(): HiveLog {
        return logImpl
    }

    private val monitorImpl by lazy {
        // Turns an event and its parameters into one info log entry; for example, event "load"
        // with {a=1} logs "load ==> " followed by a new line and "a : 1". Keys and values are cast
        // to String.
        HiveMonitor { event, params ->
            val eventStr = StringBuilder(event)
            // With null params only the event name is logged.
            if (params != null) {
                eventStr.append(" ==> ")
                for (key in params.keys) {
                    eventStr.append("\n")
                    eventStr.append(key as String).append(" : ").append(params[key] as String)
                }
            }
            logImpl.i(eventStr.toString())
        }
    }

    override fun monitor(): HiveMonitor? {
        return monitorImpl
    }

    private val netImpl by lazy {
        // Wraps each request in an anonymous InputBase so the shared post helper gets the URL,
        // method code, cache setting and the standard device and app fields.
        HiveNet { context, url, callback ->
            HiveNetUtils.post(url, object : InputBase() {

                // These fields are set when the object is built, before post reads them; caching
                // is turned off for every request.
                init {
                    __url = url
                    __method = 1
                    __needCache = false
                }

                // Headers take cuid from InitApplication, while getParams takes it from
                // BaseApplication.
                override fun getExtHeaders(): Map<String, String> {
                    val hashMap = LinkedHashMap<String, String>()
                    hashMap["cuid"] = CommonStringUtil.urlEncode(InitApplication.getCuid())
                    hashMap["ZYBUSS"] = "YOUR_ZYBUSS_TOKEN"
                    return hashMap
                }

                override fun getParams(): Map<String, Any> {
                    val hashMap = LinkedHashMap<String, Any>()
                    hashMap["cuid"] = CommonStringUtil.urlEncode(BaseApplication.getCuid())
                    hashMap["appid"] = "knowledge"
                    hashMap["channel"] = CommonStringUtil.urlEncode(BaseApplication.getChannel())
                    hashMap["token"] = CommonStringUtil.urlEncode(NetRequest.token)
                    hashMap["vc"] = BaseApplication.getVersionCode().toString()

                    // The network type is "off" when disconnected, otherwise "wifi" or "mobile".
                    val netWorkType = if (NetworkUtils.isNetworkConnected()) {
                        if (NetworkUtils.isWifi()) "wifi" else "mobile"
                    } else "off"
                    hashMap["nt"] = netWorkType
                    hashMap["vcname"] = BaseApplication.getVersionName()
                    hashMap["os"] = "android"
                    hashMap["sdk"] = Build.VERSION.SDK_INT.toString()
                    hashMap["dayivc"] = DayiVcUtil.getDayiVc()
                    return hashMap
                }

                override fun setNeedCache(__needCache: Boolean): InputBase {
                    return super.setNeedCache(__needCache)
                }

                // Rebuilds the request as URL text from the same fields getParams sends; the
                // values are read again on each call, so the network type is the one current when
                // the text is produced.
                override fun toString(): String {
                    //构建完整的url
                    val builder = StringBuilder()
                    builder.append(__url)
                    builder.append("?")
                    builder.append("&cuid=").append(CommonStringUtil.urlEncode(BaseApplication.getCuid()))
                            .append("&appid=").append("knowledge").append("&channel=")
                            .append(CommonStringUtil.urlEncode(BaseApplication.getChannel()))
                            .append("&token=")
                            .append(CommonStringUtil.urlEncode(NetRequest.token))
                            .append("&vc=").append(BaseApplication.getVersionCode().toString())
                            .append("&nt=").append(if (NetworkUtils.isNetworkConnected()) {
                                if (NetworkUtils.isWifi()) "wifi" else "mobile"
                            } else "off")
                            .append("&vcname=").append(BaseApplication.getVersionName())
                            .append("&os=").append("android")
                            .append("&sdk=").append(Build.VERSION.SDK_INT.toString())
                            .append("&os=").append("android")
                            .append("&dayivc=").append(DayiVcUtil.getDayiVc())
                    return builder.toString()
                }
            }, { response ->
                callback?.let {
                    try { // re-decode the ISO-8859-1 bytes of the response as UTF-8
                        it.onSuccess(String(response.toByteArray(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8")))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }, { code, e ->
                callback?.let {
                    // The error code and exception are passed on unchanged.
                    it.onError(code, e)
                }
            })
        }
    }

    override fun net(): HiveNet? {
        return netImpl
    }

    private val storageImpl by lazy {
        object : HiveStorage {
            override fun get(name: String, defaultVal: String): String {
                // Falls back to defaultVal both when the key is missing and when the preferences
                // object is null.
                return sp?.getString(name, defaultVal) ?: defaultVal
            }

            override fun put(name: String, value: String) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a get right after put already sees the new value.
                sp?.edit()?.putString(name, value)?.apply()
            }
        }
    }

    override fun storage(): HiveStorage? {
        return storageImpl
    }

    private val navigatorImpl by lazy {
        HiveNavigator { context, url, monitorExtras ->
            val item: AdxAdExchange.ListItem? = GsonUtils.fromJsonSafe(monitorExtras, object : a<AdxAdExchange.ListItem>() {}.type)
            // The context is cast to Activity, so this navigator needs an Activity context.
            val clickRequest = ADXClickHelper.ClickRequest(context as Activity, 8, url)
            clickRequest.setHandleScheme(item?.handlescheme
                    ?: "")
            clickRequest.execute()
        }
    }

    override fun navigator(): HiveNavigator {
        return navigatorImpl
    }

    private val toastImpl by lazy {
        // Forwards straight to DialogUtil, with longShow choosing the toast duration.
        HiveToast { context, text, longShow ->
            DialogUtil.showToast(context, text, longShow)
        }
    }

    override fun toast(): HiveToast? {
        return toastImpl
    }

    private val dialogImpl by lazy {
        HiveDialog { context, title, msg, yesTxt, noTxt, yesListener, noListener ->
            if (context != null && context is Activity && !context.isFinishing) {
                var twoButton: Boolean = true

                // Two buttons need both labels to be non-empty; for example, yesTxt "OK" with
                // noTxt "" leads to the single-button dialog.
                if ((yesTxt == null || yesTxt.isEmpty()) || (noTxt == null || noTxt.isEmpty())) {
                    twoButton = false
                }

                if (twoButton) {
                    val dialogUtil: DialogUtil = DialogUtil()
                    dialogUtil.showDialog(context, title, yesTxt, noTxt, object : DialogUtil.DialogButtonListener {
                        // In the two-button dialog the left button is mapped to the no listener
                        // and the right button to the yes listener.
                        override fun OnLeftButtonClick() {
                            noListener?.onClick()
                        }

                        override fun OnRightButtonClick() {
                            yesListener?.onClick()
                        }
                    }, msg)
                } else {
                    // The single-button dialog shows only a right button labeled yesTxt;
                    // noListener is never called on this path.
                    val builder = DialogUtil().messageDialog(context)
                    builder.title(title)
                    (builder as MessageDialogBuilder).apply {
                        message(msg)
                        rightButtonText(yesTxt)
                        clickListener(object : DialogUtil.DialogButtonListener {
                            override fun OnLeftButtonClick() {
                            }

                            override fun OnRightButtonClick() {
                                yesListener?.onClick()
                            }
                        }).show()
                    }
                }
            }
        }
    }

    override fun dialog(): HiveDialog? {
        return dialogImpl
    }

    private val traceImpl by lazy {
        // For an onClick event, the adData entry supplies the third-party click URLs and the ad
        // item; every other entry is added to a flat list of alternating keys and values.
        HiveTrace { name, map ->
            val pingUrls: MutableList<String> by lazy { mutableListOf<String>() }
            val pingExtraParams: MutableList<String> by lazy { mutableListOf<String>() }
            var adxListItem: AdxAdExchange.ListItem? = null
            if (map != null) {
                for (mapEntry in map.entries) {
                    // Each entry is cast to a String pair, so the map is expected to hold only
                    // strings.
                    val entry = mapEntry as MutableMap.MutableEntry<String, String>
                    if (entry.key == "adData" && name == "onClick") {
                        ((try { JsonParser().parse(entry.value) } catch (e: Exception) { null }) as? JsonObject)?.get("thirdclickurl")?.asJsonArray?.map {
                            pingUrls.add(it.asString)
                        }
                        adxListItem = GsonUtils.fromJsonSafe(entry.value, object : a<AdxAdExchange.ListItem>() {}.type)
                    } else {
                        // adData on any event other than onClick also ends up here, as a plain key
                        // and value.
                        pingExtraParams.add(entry.key)
                        pingExtraParams.add(entry.value)
                    }
                }
            }
            AdxPingReporter(ClickPingStrategy(), object : PingDataProvider {
                override fun getAdxListItem(): AdxAdExchange.ListItem? {
                    return adxListItem
                }

                override fun getPingUrls(): MutableList<String> {
                    return pingUrls
                }

                override fun getPingExtraParams(): Array<String> {
                    // Adds IP and post time as two more key and value pairs after the map entries,
                    // so the list keeps its alternating order; each call to this method adds them
                    // again.
                    pingExtraParams.add("__IP__")
                    pingExtraParams.add(AdxSplashUtils.getInstance().localIpAddress)
                    pingExtraParams.add("__POST_TIME__")           //發送🏓時间
                    pingExtraParams.add(System.currentTimeMillis().toString())
                    return pingExtraParams.toTypedArray()
                }

                override fun getPingBackEventName(): String {
                    return "ADX_ITEM_CLICK_BACK"
                }
            }).report()
        }
    }

    override fun trace(): HiveTrace? {
        return traceImpl
    }

    private val timerImpl by lazy {
        // One timer object is shared: start cancels any running countdown, and the same JsonObject
        // is reused, so fields written in earlier runs stay in it.
        object : HiveTimer {
            var countDownTimer: CountDownTimer? = null
            var jsonObject = JsonObject()

            override fun start(step: Int, stopTime: Long, eventListener: HiveTimer.Listener) {
                countDownTimer?.cancel()
                jsonObject.addProperty("timeunfinished", false)
                // stopTime is in epoch seconds; for example, stopTime 1,000,100 with the clock at
                // 1,000,000,000 ms gives 100,000 ms to count down.
                var timeInMillis = stopTime * 1000 - System.currentTimeMillis()
                // step is the tick interval in milliseconds.
                countDownTimer = object : CountDownTimer(timeInMillis, step.toLong()) {
                    // Sets only the flag to false, so hour, minute and second keep the values from
                    // the last tick.
                    override fun onFinish() {
                        jsonObject.addProperty("timeunfinished", false)
                        eventListener.onFinish(jsonObject)
                        Logger2.forTag(TAG).debug("onFinish: $jsonObject")
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division drops the leftover milliseconds, so 1,999 ms left
                        // counts as 1 second; the array is read with hour at index 0, minute at 1
                        // and second at 2.
                        val ss = TimeUtil.secToTimes(millisUntilFinished / 1000)
                        jsonObject.addProperty("second", ss[2])
                        jsonObject.addProperty("minute", ss[1])
                        jsonObject.addProperty("hour", ss[0])
                        jsonObject.addProperty("timeunfinished", true)
                        eventListener.onTick(jsonObject)
                        Logger2.forTag(TAG).debug("onTick: $jsonObject")
                    }
                }
                countDownTimer?.start()
                Logger2.forTag(TAG).debug("start: ")
            }

            override fun stop() {
                // Cancelling a CountDownTimer does not call onFinish, so the listener gets no
                // final event after stop.
                countDownTimer?.cancel()
                Logger2.forTag(TAG).debug("stop: ")
            }
        }
    }

    override fun timer(): HiveTimer? {
        return timerImpl
    }

    companion object {
        const val TAG = "BridaNoWrapper"
    }
}
