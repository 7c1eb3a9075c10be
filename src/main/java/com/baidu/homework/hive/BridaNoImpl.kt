/*
 * Supplies the Hive bridge with its host services (logging, networking, event tracing, key-value
 * storage, toasts, dialogs, ad navigation and a timer) by overriding the getters of HiveCallback.
 * Each service is built by a small provider object and held in a lazy property, so it is created
 * on first request and reused for the life of this instance. Network calls add app identity and
 * device parameters to the request and hand the re-decoded body to the bridge's callback. Trace
 * events are split into third-party click URLs and flattened key/value pairs before they are
 * passed to DefaultTracker.
 */
package com.baidu.homework.hive

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.baidu.homework.activity.fudao.util.ConstantValues
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InitApplication
import diagnostics.Logger2 as CommonLog
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syronix.bridano.wrapper.Dialog2
import com.syronix.bridano.wrapper.HiveCallback
import com.syronix.bridano.wrapper.Logger2
import com.syronix.bridano.wrapper.Monitor
import com.syronix.bridano.wrapper.Navigator
import com.syronix.bridano.wrapper.Network2
import com.syronix.bridano.wrapper.Storage
import com.syronix.bridano.wrapper.Template
import com.syronix.bridano.wrapper.Timer
import com.syronix.bridano.wrapper.Toaster
import com.syronix.bridano.wrapper.TraceService
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.imp.statistics.AlwaysVisibleChecker
import com.syronix.imp.statistics.BaseStatisticsData
import com.syronix.imp.statistics.DefaultTracker
import com.dradenor.gson.GsonUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class BridaNoImpl : HiveCallback() {

    companion object

    private val mainHandler by lazy {
        MainHandlerProvider.create()
    }

    private val preferences by lazy {
        PreferencesProvider.create()
    }

    private val logger by lazy {
        LoggerProvider.create()
    }

    private val net by lazy {
        NetProvider.create()
    }

    /**
     * Formats each monitor event as one log line: the type, then ` ==> ` and one `key : value`
     * line per argument. For example, type "load" with args {a="1"} logs "load ==> \na : 1". With
     * null args only the type is logged.
     */
    private val monitor: Monitor by lazy {
        Monitor { type, args ->
            val msg = StringBuilder(type)
            if (args != null) {
                msg.append(" ==> ")
                for (k in args.keys) {
                    val key = k as String
                    msg.append("\n")
                    // Keys and values must be Strings, because both casts throw on any other type.
                    msg.append(key).append(" : ").append(args[key] as String)
                }
            }
            logger.logInfo(msg.toString())
        }
    }

    private val trace by lazy {
        TraceProvider.toTrace()
    }

    private val storage by lazy {
        // Receives the owner rather than a preferences object, so the preferences lazy is only
        // resolved when a storage call is made.
        StorageImpl(this)
    }

    private val toast by lazy {
        ToastProvider.create()
    }

    private val dialog by lazy {
        DialogProvider.create()
    }

    private val navigator by lazy {
        NavigatorProvider.create()
    }

    private val timer by lazy {
        TimerProvider.create()
    }

    /**
     * Unlike the other getters, this builds a new TemplateLoader on every call.
     */
    override fun template(): Template {
        return TemplateLoader()
    }

    override fun log(): Logger2 {
        return logger
    }

    override fun navigator(): Navigator {
        return navigator
    }

    override fun net(): Network2? {
        return net
    }

    override fun monitor(): Monitor? {
        return monitor
    }

    override fun trace(): TraceService? {
        return trace
    }

    override fun storage(): Storage? {
        return storage
    }

    override fun toast(): Toaster? {
        return toast
    }

    override fun dialog(): Dialog2? {
        return dialog
    }

    override fun timer(): Timer? {
        return timer
    }

    class StorageImpl(private val owner: BridaNoImpl) : Storage {
        override fun putString(key: String, value: String) {
            // If no preferences object was returned, the write is dropped without error. Otherwise
            // apply() saves it asynchronously.
            owner.preferences?.edit()?.putString(key, value)?.apply()
        }

        override fun getString(key: String, defaultValue: String): String {
            // Falls back to defaultValue both when the key is absent and when there is no
            // preferences object.
            return owner.preferences?.getString(key, defaultValue) ?: defaultValue
        }
    }

    object MainHandlerProvider {
        fun create(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    object PreferencesProvider {
        fun create(): SharedPreferences? {
            return PreferenceUtils2.getPreferences("hive_kit")
        }
    }

    object LoggerProvider {
        fun create(): LoggerImpl {
            return LoggerImpl()
        }

        class LoggerImpl : Logger2 {
            private val logger = CommonLog.forTag("BridaNoWrapper")

            override fun logError(msg: String) {
                logger.error(msg)
            }

            override fun logDebug(msg: String) {
                logger.debug(msg)
            }

            override fun logInfo(msg: String) {
                logger.info(msg)
            }

            override fun logWarn(msg: String) {
                // The message is passed as an argument to a fixed "%s" pattern, so any %
                // characters in it are not read as format specifiers.
                logger.warnFormat("%s", msg)
            }

            override fun logVerbose(msg: String) {
                logger.verbose(msg)
            }
        }
    }

    object NetProvider {
        fun create(): Network2 {
            return Network2 { context, url, callback ->
                requestNet(context, url, callback)
            }
        }

        private fun requestNet(context: Context, url: String, callback: Network2.Callback?) {
            // The anonymous InputBase carries the request description. The two lambdas that follow
            // receive the success body and the failure code.
            HiveNetwork.requestInput(url, object : InputBase() {
                init {
                    __url = url
                    // Caching is turned off, so each bridge request goes to the network.
                    __method = 1
                    __needCache = false
                }

                override fun getParams(): MutableMap<String, Any> {
                    val params = LinkedHashMap<String, Any>()
                    params["cuid"] = StringUtils.urlEncode(BaseApplication.getCuid())
                    params["appid"] = "knowledge"
                    params["channel"] = StringUtils.urlEncode(BaseApplication.getChannel())
                    params["token"] = StringUtils.urlEncode(NetRequest.token)
                    params["vc"] = BaseApplication.getVersionCode().toString()
                    // Three cases: connected on Wi-Fi gives "wifi", connected without Wi-Fi gives
                    // "mobile", and no connection gives "off".
                    params["nt"] = if (NetworkUtils.isNetworkConnected()) (if (NetworkUtils.isWifiConnected()) "wifi" else "mobile") else "off"
                    params["vcname"] = BaseApplication.getVersionName()
                    params["os"] = "android"
                    params["sdk"] = Build.VERSION.SDK_INT.toString()
                    params["dayivc"] = ConstantValues.getCode()
                    return params
                }

                override fun getExtHeaders(): MutableMap<String, String> {
                    val headers = LinkedHashMap<String, String>()
                    // This header cuid comes from InitApplication, while the cuid query parameter
                    // comes from BaseApplication.
                    headers["cuid"] = StringUtils.urlEncode(InitApplication.getCuid())
                    headers["ZYBUSS"] = "ZYBUSS_TOKEN_PLACEHOLDER"
                    return headers
                }

                override fun setNeedCache(needCache: Boolean): InputBase {
                    return super.setNeedCache(needCache)
                }

                // Builds a URL-style string from the same values as getParams, computed again at
                // the time of the call. It is not a copy of the map that getParams returned.
                override fun toString(): String {
                    return StringBuilder().apply {
                        append(__url)
                        append("?")
                        append("&cuid=").append(StringUtils.urlEncode(BaseApplication.getCuid()))
                        append("&appid=").append("knowledge")
                        append("&channel=").append(StringUtils.urlEncode(BaseApplication.getChannel()))
                        append("&token=").append(StringUtils.urlEncode(NetRequest.token))
                        append("&vc=").append(BaseApplication.getVersionCode().toString())
                        append("&nt=").append(
                            if (NetworkUtils.isNetworkConnected()) (if (NetworkUtils.isWifiConnected()) "wifi" else "mobile") else "off")
                        append("&vcname=").append(BaseApplication.getVersionName())
                        append("&os=").append("android")
                        append("&sdk=").append(Build.VERSION.SDK_INT)
                        append("&os=").append("android")
                        append("&dayivc=").append(ConstantValues.getCode())
                    }.toString()
                }
            }, { response: String ->
                callback?.let {
                    try {
                        // Re-decode the raw response body as UTF-8
                        val decoded = String(response.toByteArray(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"))
                        it.onSuccess(decoded)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }, { errCode: Int, error: Exception? ->
                callback?.onFailure(errCode, error)
            })
        }
    }

    object TraceProvider {
        fun toTrace(): TraceService {
            return TraceService { key, value ->
                trackEvent(key, value)
            }
        }

        /**
         * Both lists are lazy, so an ArrayList is only allocated when an entry is added or when
         * the tracker asks for it.
         */
        private fun trackEvent(key: String, value: Map<String, String>?) {
            val urlListProvider = UrlListProvider
            val urlList = lazy {
                urlListProvider.newList()
            }
            val dataListProvider = DataListProvider
            val dataList = lazy {
                dataListProvider.newList()
            }
            value?.let {
                for (entry in value.entries) {
                    // Only the "adData" entry of an "onClick" event is treated as JSON. Its
                    // "thirdclickurl" array elements become the URL list. All other entries,
                    // including "adData" on other events, go into the key list.
                    if ("adData" == entry.key && "onClick" == key) {
                        // The payload must be a JSON object. Malformed JSON or a non-object value
                        // is skipped here.
                        (try { JsonParser().parse(entry.value) } catch (e: Exception) { null })?.let { jo ->
                            val clickUrlElement = (jo as? JsonObject)?.get("thirdclickurl")
                            val tcu = clickUrlElement?.asJsonArray
                            tcu?.forEach {
                                getUrlList(urlList).add(it.asString)
                            }
                        }
                    } else {
                        // Pairs are flattened in map order. For example, {"pos":"top","id":"7"}
                        // gives ["pos","top","id","7"].
                        getDataList(dataList).addAll(arrayOf(entry.key, entry.value))
                    }
                }
            }
            // The tracker is built and reported on every event, even when value is null, in which
            // case both lists are empty.
            DefaultTracker(AlwaysVisibleChecker(), object : BaseStatisticsData() {

                override fun getParamList(): MutableList<String?> {
                    return getUrlList(urlList)
                }

                override fun getKeys(): Array<String?> {
                    return getDataList(dataList).toTypedArray()
                }

            }).report()
        }

        object UrlListProvider {
            fun newList(): MutableList<String?> {
                return ArrayList()
            }
        }

        object DataListProvider {
            fun newList(): MutableList<String?> {
                return ArrayList()
            }
        }

        /**
         * Reading value creates the list on first access, so the getters always return a list and
         * never null.
         */
        private fun getUrlList(lazy: Lazy<MutableList<String?>>): MutableList<String?> {
            return lazy.value
        }

        private fun getDataList(lazy: Lazy<MutableList<String?>>): MutableList<String?> {
            return lazy.value
        }
    }

    object ToastProvider {
        fun create(): Toaster {
            return Toaster(this::showToast)
        }

        private fun showToast(context: Context, msg: String, isLong: Boolean) {
            DialogUtils.showToast(context, msg, isLong)
        }
    }

    object DialogProvider {
        fun create(): Dialog2 {
            return Dialog2(this::showDialog)
        }

        private fun showDialog(context: Context,
                               title: String?,
                               content: String?,
                               rightButtonText: String?,
                               leftButtonText: String?,
                               rightCallback: Dialog2.DialogCallback?,
                               leftCallback: Dialog2.DialogCallback?) {
            // Nothing is shown when the context is not an Activity or the Activity is finishing,
            // and in that case neither callback ever runs.
            if (context is Activity && !context.isFinishing) {
                // If either button label is null or empty, a single-button message dialog is used:
                // only the right label and rightCallback are wired, and leftCallback is ignored.
                if (rightButtonText.isNullOrEmpty() || leftButtonText.isNullOrEmpty()) {
                    DialogUtils()
                            .messageDialog(context)
                            .title(title)
                            .message(content)
                            .rightButton(rightButtonText)
                            .clickListener(object : DialogUtils.DialogButtonListener {
                                override fun OnRightButtonClick() {
                                    rightCallback?.onClick()
                                }

                                // Left clicks in the single-button dialog are ignored here.
                                override fun OnLeftButtonClick() {
                                }
                            })
                            .show()
                } else {
                    // Both labels are present, so a two-button dialog is shown, and each side
                    // forwards to its own callback.
                    DialogUtils()
                            .showDialog(context, title, rightButtonText, leftButtonText, object : DialogUtils.DialogButtonListener {
                                override fun OnLeftButtonClick() {
                                    leftCallback?.onClick()
                                }

                                override fun OnRightButtonClick() {
                                    rightCallback?.onClick()
                                }
                            }, content)
                }
            }
        }
    }

    object NavigatorProvider {
        fun create(): Navigator {
            return Navigator(this::handleAdClick)
        }

        private fun handleAdClick(context: Context, url: String, data: String?) {
            // Parses data as an ad list item. If it cannot be parsed, item is null and the scheme
            // falls back to an empty string.
            val item = GsonUtils.fromJsonSafe<AdxAdExchange.ListItem>(data, object : TypeToken<AdxAdExchange.ListItem>() {}.type)
            // The context must be an Activity, because this cast throws for any other Context.
            val clickContext = ADXClickHelper.ClickContext(context as Activity, 8, url)
            clickContext.text = item?.handlescheme ?: ""
            // The click is handed to ADXClickHelper through this call, and its return value is not
            // used.
            clickContext.isPreClickHandled()
        }
    }

    object TimerProvider {
        fun create(): TimerImpl {
            return TimerImpl()
        }

        class TimerImpl : Timer {

            private val data = JsonObject()

        }
    }
}
