/*
 * Supplies the set of actions behind the HiveActions interface. Most actions come from lazies that
 * run their supplier on first use and are then reused; template() instead builds a new loader on
 * every call. PreferenceStorage turns storage calls into SharedPreferences reads and writes
 * through the config's private preferences lazy. BridaNoLogger sends each log level to one tagged
 * Logger2. The other nested types serve callers elsewhere: an AdInfoBase that reads tracking URLs
 * and extra parameters out of lazies through the companion list helpers, a request input that
 * fills common client parameters and headers, two dialog button adapters, and Gson type tokens.
 */
package ad.click

import android.content.SharedPreferences
import android.os.Build
import ads.AdInfoBase
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectValueSupplier
import com.baidu.homework.activity.midario.widget.ValueSupplier
import com.baidu.homework.activity.web.actions.AppListSupplier
import com.baidu.homework.activity.web.actions.DefaultValueSupplier
import com.baidu.homework.activity.web.actions.plugin.PluginFactory
import com.baidu.homework.activity.web.actions.plugin.PluginObjectSupplier
import com.baidu.homework.activity.web.actions.plugin.ServiceProvider
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.homework.alrato.util.LazySupplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.action.DialogAction.DialogNegativeListener
import com.syronix.bridano.core.action.DialogAction.DialogPositiveListener
import com.syronix.imp.splash.AdxSplashUtils
import diagnostics.Logger2
import hive.action.HiveActions
import hive.action.LogAction
import hive.action.MonitorAction
import hive.action.NavigateAction
import hive.action.NetAction
import hive.action.ShowDialogAction
import hive.action.StorageAction
import hive.action.TemplateAction
import hive.TimerAction
import hive.action.ToastAction
import hive.action.TraceAction
import app.home.ui.ProviderFunction
import kotlin.jvm.internal.Ref
import ui.ToastUtil

/**
 * Each Hive action comes from a Lazy field. Every getter first offers the call to PatchProxy, and
 * a result marked isSupported is returned in place of the normal path.
 */
public class BridaNoConfig : HiveActions {
    /**
     * Read only through getPreferences, whose nullable cast lets the supplier yield null;
     * PreferenceStorage then skips writes and returns empty strings.
     */
    @JvmField
    val preferences: Lazy<*>
    @JvmField
    val logger: Lazy<*>
    @JvmField
    val net: Lazy<*>
    @JvmField
    val monitor: Lazy<*>
    @JvmField
    val trace: Lazy<*>
    /**
     * Created lazily with a reference back to this config, so its put and get can reach the
     * private preferences lazy.
     */
    @JvmField
    val storage: Lazy<*>
    @JvmField
    val toast: Lazy<*>
    @JvmField
    val dialog: Lazy<*>
    @JvmField
    val navigator: Lazy<*>
    /**
     * timer() casts this value to JsonTimer?, so the supplier has to yield a JsonTimer or null;
     * any other TimerAction fails the cast on the first unpatched call.
     */
    @JvmField
    val timer: Lazy<*>

    /**
     * Two proxy checks run in turn, each with its own id. Only when neither is supported is the
     * monitor lazy read. A stdlib lazy runs its supplier on the first read only, and later calls
     * reuse that value.
     */
    public override fun monitor(): MonitorAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24235, arrayOf<Class<*>>(), MonitorAction::class.java)
        if (result.isSupported)
            return result.result as MonitorAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24224, arrayOf<Class<*>>(), MonitorAction::class.java)
        if (result1.isSupported)
            return result1.result as MonitorAction?
        return this.monitor.value as MonitorAction?
    }

    /**
     * Not cached like the other actions: without a patch result, each call builds a new
     * HiveTemplateLoader, so a caller that needs one shared instance must keep it.
     */
    public override fun template(): TemplateAction {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24231, arrayOf<Class<*>>(), TemplateAction::class.java)
        if (result.isSupported)
            return result.result as TemplateAction
        else
            return HiveTemplateLoader()
    }

    /**
     * The second check asks for PreferenceStorage rather than StorageAction, and the fallback
     * casts to that concrete class. The storage lazy must therefore hold a PreferenceStorage or
     * null.
     */
    public override fun storage(): StorageAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24237, arrayOf<Class<*>>(), StorageAction::class.java)
        if (result.isSupported)
            return result.result as StorageAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24226, arrayOf<Class<*>>(), PreferenceStorage::class.java)
        if (result1.isSupported)
            return result1.result as PreferenceStorage?
        return this.storage.value as PreferenceStorage?
    }

    /**
     * Same two-step check as monitor(). A null from the trace lazy is returned as it is.
     */
    public override fun trace(): TraceAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24236, arrayOf<Class<*>>(), TraceAction::class.java)
        if (result.isSupported)
            return result.result as TraceAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24225, arrayOf<Class<*>>(), TraceAction::class.java)
        if (result1.isSupported)
            return result1.result as TraceAction?
        return this.trace.value as TraceAction?
    }

    /**
     * The return type is non-null and so is the final cast, so a null from the navigator lazy
     * throws here instead of being returned.
     */
    public override fun navigator(): NavigateAction {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24233, arrayOf<Class<*>>(), NavigateAction::class.java)
        if (result.isSupported)
            return result.result as NavigateAction
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24229, arrayOf<Class<*>>(), NavigateAction::class.java)
        if (result1.isSupported)
            return result1.result as NavigateAction
        return this.navigator.value as NavigateAction
    }

    /**
     * Like storage(), both the second check and the fallback use the concrete JsonTimer type, not
     * TimerAction.
     */
    public override fun timer(): TimerAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24240, arrayOf<Class<*>>(), TimerAction::class.java)
        if (result.isSupported)
            return result.result as TimerAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24230, arrayOf<Class<*>>(), JsonTimer::class.java)
        if (result1.isSupported)
            return result1.result as JsonTimer?
        return this.timer.value as JsonTimer?
    }

    /**
     * The nullable cast lets a null from the toast lazy through. A value of another type throws
     * ClassCastException here, not when the lazy is built.
     */
    public override fun toast(): ToastAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24238, arrayOf<Class<*>>(), ToastAction::class.java)
        if (result.isSupported)
            return result.result as ToastAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24227, arrayOf<Class<*>>(), ToastAction::class.java)
        if (result1.isSupported)
            return result1.result as ToastAction?
        return this.toast.value as ToastAction?
    }

    /**
     * Two checks with separate ids, then the dialog lazy is read and cast with a nullable cast.
     */
    public override fun dialog(): ShowDialogAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24239, arrayOf<Class<*>>(), ShowDialogAction::class.java)
        if (result.isSupported)
            return result.result as ShowDialogAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24228, arrayOf<Class<*>>(), ShowDialogAction::class.java)
        if (result1.isSupported)
            return result1.result as ShowDialogAction?
        return this.dialog.value as ShowDialogAction?
    }

    /**
     * Only one proxy check here. The second runs inside getLogger, so an unpatched call passes
     * both before the logger lazy is read.
     */
    public override fun log(): LogAction {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24232, arrayOf<Class<*>>(), LogAction::class.java)
        if (result.isSupported)
            return result.result as LogAction
        return this.getLogger()
    }

    /**
     * The net lazy is forced only after both proxy checks decline.
     */
    public override fun net(): NetAction? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24234, arrayOf<Class<*>>(), NetAction::class.java)
        if (result.isSupported)
            return result.result as NetAction?
        val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24223, arrayOf<Class<*>>(), NetAction::class.java)
        if (result1.isSupported)
            return result1.result as NetAction?
        return this.net.value as NetAction?
    }

    /**
     * The cast is non-null, so the logger lazy must yield a BridaNoLogger; a null value fails the
     * cast.
     */
    public fun getLogger(): BridaNoConfig.BridaNoLogger {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24222, arrayOf<Class<*>>(), BridaNoConfig.BridaNoLogger::class.java)
        if (result.isSupported)
            return result.result as BridaNoConfig.BridaNoLogger
        return this.logger.value as BridaNoConfig.BridaNoLogger
    }

    /**
     * Private, but PreferenceStorage, nested in this class, calls it on every put and get. The
     * nullable cast is what lets those callers handle a missing preferences object.
     */
    private fun getPreferences(): SharedPreferences? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24221, arrayOf<Class<*>>(), SharedPreferences::class.java)
        if (result.isSupported)
            return result.result as SharedPreferences?
        return this.preferences.value as SharedPreferences?
    }

    /**
     * Each call to lazy only stores its supplier, and none runs until the matching getter reads
     * value, so building a config does little work. The stdlib lazy defaults to synchronized mode,
     * so each supplier runs at most once even if getters race across threads.
     */
    public constructor() : super() {
        // The result of this lazy value is not kept
        lazy(AppListSupplier(3))
        this.preferences = lazy(PluginFactory(3))
        this.logger = lazy(LazySupplier(2))
        this.net = lazy(PluginObjectSupplier(4))
        this.monitor = lazy(CorrectValueSupplier(this, 6))
        this.trace = lazy(TraceActionSupplier())
        // Captures this config while it is still under construction. That is allowed because the
        // lambda runs only on the first unpatched storage() call, after the constructor has
        // finished.
        this.storage = lazy { PreferenceStorage(this) }
        this.toast = lazy(ProviderFunction(1))
        this.dialog = lazy(ValueSupplier(2))
        this.navigator = lazy(DefaultValueSupplier(3))
        this.timer = lazy(ServiceProvider(4))
    }

    public companion object {
        /**
         * Starts null and is passed to every proxy call made by this class and its companion
         * helpers, including the check in AdxItemClickTracker.getTrackUrls.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Forces the lazy and casts its value unchecked. A list whose elements are not strings
         * passes here and fails later, where an element is used as a String.
         */
        @JvmStatic
        fun getList(ls: Lazy<*>): MutableList<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(ls), null, changeQuickRedirect, true, 24248, arrayOf<Class<*>>(Lazy::class.java), List::class.java)
            if (result.isSupported)
                return result.result as MutableList<String>
            return ls.value as MutableList<String>
        }

        /**
         * Adds one more proxy check in front of getCachedList, so an unpatched call passes two
         * checks before the lazy is read.
         */
        @JvmStatic
        fun resolveList(ls: Lazy<*>): MutableList<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(ls), null, changeQuickRedirect, true, 24259, arrayOf<Class<*>>(Lazy::class.java), List::class.java)
            if (result.isSupported)
                return result.result as MutableList<String>
            return getCachedList(ls)
        }

        /**
         * Same body as getList but with its own proxy id, so either path can be taken over
         * separately. Callers that add to the result, such as getExtraParams, need the lazy to
         * hold a list that supports add; otherwise add throws UnsupportedOperationException.
         */
        @JvmStatic
        fun getCachedList(ls: Lazy<*>): MutableList<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(ls), null, changeQuickRedirect, true, 24250, arrayOf<Class<*>>(Lazy::class.java), List::class.java)
            if (result.isSupported)
                return result.result as MutableList<String>
            return ls.value as MutableList<String>
        }
    }

    /**
     * Maps StorageAction onto string entries in the config's SharedPreferences. It keeps no state
     * of its own beyond the config reference.
     */
    public class PreferenceStorage : StorageAction {
        @JvmField
        val config: BridaNoConfig

        /**
         * Does nothing when the preferences, the editor or the chained editor is null. apply()
         * updates the in-memory preferences at once and writes to disk in the background, so no
         * success or failure comes back.
         */
        public override fun put(key: String, value: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 24273, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
                val preferences: SharedPreferences? = this.config.getPreferences()
                if (preferences != null) {
                    val editor: SharedPreferences.Editor? = preferences.edit()
                    if (editor != null) {
                        val editor1: SharedPreferences.Editor? = editor.putString(key, value)
                        if (editor1 != null)
                            editor1.apply()
                    }
                }
            }
        }

        /**
         * The empty default is also sent to the proxy as a second argument. A missing key, a null
         * preferences object and a stored empty string all return "", so a caller cannot tell them
         * apart.
         */
        public override fun get(key: String): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, ""), this, changeQuickRedirect, false, 24274, arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
            if (result.isSupported)
                return result.result as String
            else {
                val preferences: SharedPreferences? = this.config.getPreferences()
                if (preferences != null) {
                    val string: String? = preferences.getString(key, "")
                    if (string != null)
                        return string
                }

                return ""
            }
        }

        public constructor(config: BridaNoConfig) {
            this.config = config
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    public class JsonTimer : TimerAction {
        init {
            JsonObject()
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * All levels log under the tag "BridaNoWrapper", and log() maps to debug.
     */
    public class BridaNoLogger : LogAction {
        /**
         * One instance per BridaNoLogger, shared by all five level methods.
         */
        @JvmField
        val logger: Logger2 = Logger2.forTag("BridaNoWrapper")

        public override fun log(msg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 24265, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            logger.debug(msg)
        }

        /**
         * Two checks: first this class's own, then one against Logger2's redirect on the logger
         * instance. A supported result from either one drops the message.
         */
        public override fun warn(msg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 24267, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            if (PatchProxy.proxy(arrayOf<Any?>(msg), logger, Logger2.changeQuickRedirect, false, 16848, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            // 5 is the warning priority
            logger.logAt(5, msg)
        }

        public override fun error(msg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 24268, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            logger.error(msg)
        }

        public override fun info(msg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 24266, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            logger.info(msg)
        }

        public override fun verbose(msg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 24264, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
                return
            logger.verbose(msg)
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Subclassing TypeToken fixes AdxAdExchange.ListItem as the type argument, so Gson can recover
     * the generic type at runtime from the superclass.
     */
    public class AdxListItemToken : TypeToken<AdxAdExchange.ListItem>()

    /**
     * Exposes values held elsewhere as an AdInfoBase. The list item lives in a shared Ref, and the
     * tracking URLs and extra parameters come from lazies given by the creator.
     */
    public class AdxItemClickTracker : AdInfoBase {
        @JvmField
        val listItemRef: Ref.ObjectRef<AdxAdExchange.ListItem>
        @JvmField
        val trackUrls: Lazy<*>
        @JvmField
        val extraParams: Lazy<*>

        /**
         * Reads the Ref's element on each call, so a later assignment to the shared Ref is seen
         * here. The element may be null.
         */
        public override fun getListItem(): AdxAdExchange.ListItem? {
            return this.listItemRef.element
        }

        /**
         * Up to three checks can answer before the list is read: this method's own, one under
         * BridaNoConfig's redirect with its own id, and the one inside getList.
         */
        public override fun getTrackUrls(): MutableList<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24280, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported)
                return result.result as MutableList<String>
            val result1 = PatchProxy.proxy(arrayOf<Any?>(this.trackUrls), null, BridaNoConfig.changeQuickRedirect, true, 24258, arrayOf<Class<*>>(Lazy::class.java), List::class.java)
            if (result1.isSupported)
                return result1.result as MutableList<String>
            return BridaNoConfig.getList(this.trackUrls)
        }

        /**
         * A fixed source label that does not depend on the list item.
         */
        public override fun getPingSource(): String {
            return "ADX_ITEM_CLICK_BACK"
        }

        /**
         * Each add goes through resolveList again, so all four entries land in whatever list the
         * lazy returns each time. With a stdlib lazy that is one list, and the entries stay in it
         * after the call. Each marker is followed by its value, so the resulting order is the
         * existing entries, then "__IP__", <local ip>, "__POST_TIME__",
         * <System.currentTimeMillis() as decimal text>.
         */
        public override fun getExtraParams(): Array<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24281, arrayOf<Class<*>>(), Array<String>::class.java)
            if (result.isSupported)
                return result.result as Array<String>
            else {
                BridaNoConfig.resolveList(this.extraParams).add("__IP__")
                val list = BridaNoConfig.resolveList(this.extraParams)
                val localIpAddress = AdxSplashUtils.getInstance().getLocalIpAddress()
                list.add(localIpAddress)
                BridaNoConfig.resolveList(this.extraParams).add("__POST_TIME__")
                BridaNoConfig.resolveList(this.extraParams).add(System.currentTimeMillis().toString())
                return BridaNoConfig.resolveList(this.extraParams).toTypedArray()
            }
        }

        public constructor(listItemRef: Ref.ObjectRef<AdxAdExchange.ListItem>, trackUrls: Lazy<*>, extraParams: Lazy<*>) : super() {
            this.listItemRef = listItemRef
            this.trackUrls = trackUrls
            this.extraParams = extraParams
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Common request input. getParams and toString each build the same client fields
     * independently, so a field added to one must be added to the other by hand.
     */
    public class BaseRequestInput : InputBase() {
        /**
         * A LinkedHashMap keeps the insertion order shown. Every value is read fresh on each call,
         * so network type, token and version reflect the moment the map is built.
         */
        public override fun getParams(): MutableMap<String, Any> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24269, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported)
                return result.result as MutableMap<String, Any>
            else {
                val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                params.put("cuid", StringUtils.nullToEmpty(BaseApplication.getCuid()))
                params.put("appid", "knowledge")
                params.put("channel", StringUtils.nullToEmpty(BaseApplication.getChannel()))
                params.put("token", StringUtils.nullToEmpty(NetRequest.token))
                params.put("vc", BaseApplication.getVersionCode().toString())
                // "off" when there is no connection; otherwise "wifi" if Wi-Fi is connected, else
                // "mobile". For example, a phone connected only over cellular gets nt=mobile.
                params.put("nt", if (NetworkUtils.isNetworkConnected()) (if (NetworkUtils.isWifiConnected()) "wifi" else "mobile") else "off")
                params.put("vcname", BaseApplication.getVersionName())
                params.put("os", "android")
                params.put("sdk", Build.VERSION.SDK_INT.toString())
                params.put("dayivc", "65")
                return params
            }
        }

        /**
         * The cuid header is read from AppContext, while the cuid parameter in getParams and
         * toString is read from BaseApplication.
         */
        public override fun getExtHeaders(): MutableMap<String, String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24270, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported)
                return result.result as MutableMap<String, String>
            else {
                val headers: MutableMap<String, String> = LinkedHashMap<String, String>()
                headers.put("cuid", StringUtils.nullToEmpty(AppContext.getCuid()))
                headers.put("ZYBUSS", "YOUR_ZYBUSS_TOKEN")
                return headers
            }
        }

        /**
         * Builds the URL by appending plain strings to __url. The values are appended as they are,
         * with no URL encoding, and the map from getParams is not used.
         */
        public override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24272, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            } else {
                val url: String = StringBuilder().append(this.__url).append("?&cuid=").append(StringUtils.nullToEmpty(BaseApplication.getCuid())).append("&appid=knowledge&channel=").append(StringUtils.nullToEmpty(BaseApplication.getChannel())).append("&token=").append(StringUtils.nullToEmpty(NetRequest.token)).append("&vc=").append(BaseApplication.getVersionCode()).append("&nt=").append(if (NetworkUtils.isNetworkConnected()) (if (NetworkUtils.isWifiConnected()) "wifi" else "mobile") else "off").append("&vcname=").append(BaseApplication.getVersionName()).append("&os=android&sdk=").append(Build.VERSION.SDK_INT).append("&os=android&dayivc=65").toString()
                return url
            }
        }

        /**
         * Without a patch result, defers unchanged to InputBase.
         */
        public override fun setNeedCache(needCache: Boolean): InputBase {
            // The patch proxy takes the flag as a byte
            val result = PatchProxy.proxy(arrayOf<Any?>((if (needCache) 1 else 0).toByte()), this, changeQuickRedirect, false, 24271, arrayOf<Class<*>>(java.lang.Boolean.TYPE), InputBase::class.java)
            if (result.isSupported)
                return result.result as InputBase
            return super.setNeedCache(needCache)
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The same type argument as AdxListItemToken; either subclass gives Gson the same ListItem
     * type.
     */
    public class AdxListItemType : TypeToken<AdxAdExchange.ListItem>()

    /**
     * Adapts a single positive listener to ToastUtil's two-button callback. The right button
     * forwards to it, and the left button does nothing, with no proxy check either.
     */
    public class DialogLeftRightListener : ToastUtil.DialogButtonListener {
        @JvmField
        val positiveListener: DialogPositiveListener

        public override fun OnRightButtonClick() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24261, arrayOf<Class<*>>(), Void.TYPE).isSupported)
                return
            this.positiveListener.onClick()
        }

        public override fun OnLeftButtonClick() {
        }

        public constructor(positiveListener: DialogPositiveListener) {
            this.positiveListener = positiveListener
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The left button goes to the negative listener and the right button to the positive one, each
     * behind its own proxy check.
     */
    public class DialogDualClickListener : ToastUtil.DialogButtonListener {
        @JvmField
        val negativeListener: DialogNegativeListener
        @JvmField
        val positiveListener: DialogPositiveListener

        public override fun OnLeftButtonClick() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24262, arrayOf<Class<*>>(), Void.TYPE).isSupported)
                return
            this.negativeListener.onClick()
        }

        public override fun OnRightButtonClick() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24263, arrayOf<Class<*>>(), Void.TYPE).isSupported)
                return
            this.positiveListener.onClick()
        }

        public constructor(negativeListener: DialogNegativeListener, positiveListener: DialogPositiveListener) {
            this.negativeListener = negativeListener
            this.positiveListener = positiveListener
        }


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
