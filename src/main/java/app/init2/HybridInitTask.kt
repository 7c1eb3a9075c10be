/*
 * Sets up the hybrid WebView stack at startup and attaches an action-statistics observer. run()
 * initialises the SDK and builds a HybridConfig whose safe-URL settings come from
 * getSafeUrlConfig. It then stores that config and a WebHostImpl in the shared ConfigHolder. Only
 * when both stores go ahead does it start the network-type provider, the WebView pool, the
 * lifecycle observer, the plugin manager and the index startup runnable. The observer registered
 * last reads its action names once from the "webActionStat" experiment and logs each listed action
 * the first time it appears. Every method first hands its call to PatchProxy when a
 * ChangeQuickRedirect is set, and returns early or with the proxied result when the proxy reports
 * support.
 */
package app.init2

import androidx.lifecycle.ProcessLifecycleOwner
import abtest.AbTestFacade
import app.ConfigHolder
import app.HybridConfig
import app.WebHost
import app.pay2.WebHostImpl
import app.ranking.BaseTask
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.index.IndexStartupRunnable
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.HybridWebViewDelegate
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.MidaRioFeedConfig
import com.baidu.homework.debug.DebugSharePreference
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.lifecycle.ApplicationObserver
import com.syronix.hybrid.HybridWebViewSdk
import com.syronix.hybrid.plugin.HybridPluginManager
import com.syronix.hybrid.plugin.exception.PluginLoadException
import com.syronix.hybrid.safe.SafeUrlCheckerConfig
import com.syronix.hybrid.stat.ActionStatEvent
import com.syronix.hybrid.stat.HybridStateObserverManager
import com.syronix.hybrid.stat.NQEConnTypeProvider
import com.syronix.hybrid.util.WebViewPoolUtil
import com.dradenor.gson.GsonUtils
import com.baidu.homework.common.task.TaskExecutor

/**
 * Startup task registered under the name "HybridInitTask"; apart from the static redirect it keeps
 * no state, and all work happens inside run().
 */
class HybridInitTask : BaseTask("HybridInitTask") {

    companion object {
        /**
         * Static redirect that every method here checks first, including getActionNames in the
         * observer; while it is null, each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds the safe-URL checker settings: whether checking is on, which lookup endpoint matches
     * the current environment, the allowed hosts and the block page.
     */
    private fun getSafeUrlConfig(): SafeUrlCheckerConfig {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                redirect,
                false,
                24735,
                arrayOf<Class<*>>(),
                SafeUrlCheckerConfig::class.java
            )
            if (result.isSupported) return result.result as SafeUrlCheckerConfig
        }

        // A debug preference, when present, decides the value directly. Otherwise the proxied
        // MidaRioFeedConfig value is used, or else the "jzHybridSafeUrlDisable" experiment, and
        // that value is negated. A missing item or value counts as false, which enables checking.
        val disableSafeUrl = if (PreferenceHelper.hasKey(DebugSharePreference.KEY_SAFE_URL_WHITE)) {
            PreferenceHelper.getBoolean(DebugSharePreference.KEY_SAFE_URL_WHITE)
        } else {
            val configRedirect = MidaRioFeedConfig.changeQuickRedirect
            val result: PatchProxyResult? = if (configRedirect != null) {
                PatchProxy.proxy(
                    arrayOf<Any?>(),
                    null,
                    configRedirect,
                    true,
                    20658,
                    arrayOf<Class<*>>(),
                    Boolean::class.javaPrimitiveType
                )
            } else null
            // toBoolean is true only for "true" in any case, so an experiment value of "TRUE"
            // gives bool true and setEnable(false), while "1" or "yes" gives false and checking
            // stays enabled.
            val bool = if (result != null && result.isSupported) {
                result.result as Boolean
            } else {
                val item: ABItemBean? = AbTestFacade.getItem("jzHybridSafeUrlDisable")
                item?.value?.toBoolean() ?: false
            }
            !bool
        }

        // Every environment other than ONLINE gets the test lookup endpoint; the allow list and
        // block page are the same in all environments.
        return SafeUrlCheckerConfig.Builder()
            .setEnable(disableSafeUrl)
            .setApiUrl(if (AppEnvironment.currentEnv != AppEnvironment.Env.ONLINE) {
                "https://tools.testhost.example/dnskeeper/query"
            } else {
                "https://tools.mainhost.example/dnskeeper/query"
            })
            .setWhiteHostList(
                arrayOf(
                    "webhost.example",
                    "workhost.example",
                    "mainhost-test.example"
                )
            )
            .setBlockPageUrl("https://static.mainhost.example/static/hy/fe-hybrid/intercept.html")
            .build()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                redirect,
                false,
                24733,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
            if (result.isSupported) return
        }

        // Initialised first, before the config below is built and stored.
        HybridWebViewSdk.init(HybridWebViewDelegate())

        val hybridConfigHolder = ConfigHolder.get()
        val builder = HybridConfig.Builder()
        builder.enabled = true
        builder.name = "knowledge"
        // Formats to "homework_knowledge".
        builder.prefix = String.format("homework_%s", "knowledge")
        builder.fileSuffixes = arrayOf("html")
        builder.safeUrlConfig = getSafeUrlConfig()
        builder.debugEnabled = true
        builder.preload = true
        builder.cacheEnabled = true
        val hybridConfig = builder.build()

        BaseApplication.getApplication()
        val resolver = WebHostImpl()
        val holderRedirect = ConfigHolder.changeQuickRedirect
        // When the ConfigHolder redirect takes over either the config store or the webHost store,
        // all remaining setup inside these blocks is skipped. The statistics observer below is
        // still registered.
        if (holderRedirect == null ||
            !PatchProxy.proxy(
                arrayOf<Any?>(hybridConfig, resolver),
                hybridConfigHolder,
                holderRedirect,
                false,
                36078,
                arrayOf<Class<*>>(HybridConfig::class.java, WebHost::class.java),
                Void.TYPE
            ).isSupported
        ) {
            hybridConfigHolder.config = hybridConfig
            if (holderRedirect == null ||
                !PatchProxy.proxy(
                    arrayOf<Any?>(resolver),
                    hybridConfigHolder,
                    holderRedirect,
                    false,
                    36075,
                    arrayOf<Class<*>>(WebHost::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // The holder now has both config and webHost, so everything started after this
                // point can see both values.
                hybridConfigHolder.webHost = resolver
                NQEConnTypeProvider.init()

                WebViewPoolUtil.getInstance().initWebViewPool(0, 0)
                ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())

                // A PluginLoadException stops startup with a wrapping RuntimeException only in
                // debug builds; elsewhere it is printed and startup continues without plugins.
                try {
                    HybridPluginManager.getInstance().init(AppContext.appContext)
                } catch (e: PluginLoadException) {
                    if (AppContext.isDebug()) {
                        throw RuntimeException("doc: /documents/hybrid-docs/#/hybrid-Android/hybridPluginAction", e)
                    }
                    e.printStackTrace()
                }

                // Submitted last, after the holder is filled and the pool and plugins are set up;
                // it runs through TaskExecutor instead of on the current thread.
                TaskExecutor.execute(IndexStartupRunnable(hybridConfigHolder, 6))
            }
        }

        // Registered on every run of this task that is not redirected, whatever happened to the
        // ConfigHolder stores above.
        HybridStateObserverManager.instance().addHybridStateSendObserver(
            object : HybridStateObserverManager.IHybridStateSendObserver {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                // Cache for getActionNames; it stays null until a lookup returns a non-null list.
                var actionNames: List<String>? = null
                // Names already logged by this observer, so each listed action is reported at most
                // once while this observer lives.
                val reportedActions = ArrayList<String>()

                // Action names to report, read once from the "webActionStat" experiment
                private fun getActionNames(): List<String>? {
                    val current = actionNames
                    if (current != null) return current

                    // Uses the outer task's redirect with the task as receiver, not the observer's
                    // own changeQuickRedirect field.
                    val redirect = HybridInitTask.changeQuickRedirect
                    val result: PatchProxyResult? = if (redirect != null) {
                        PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this@HybridInitTask,
                            redirect,
                            false,
                            24734,
                            arrayOf<Class<*>>(),
                            List::class.java
                        )
                    } else null

                    // A non-empty list is cached and so is an empty one, so an empty or unparsable
                    // experiment is never read again. Only a null result from the proxy leaves the
                    // cache unset for the next call.
                    val names: List<String>? = if (result != null && result.isSupported) {
                        result.result as List<String>?
                    } else {
                        val json = getWebActionStatJson()
                        if (json.isEmpty()) {
                            emptyList()
                        } else {
                            // A null parse result falls back to an empty list, so nothing is
                            // reported.
                            GsonUtils.fromJsonSafe<ArrayList<String>>(json, StringListType().getType())
                                ?: emptyList()
                        }
                    }
                    actionNames = names
                    return names
                }

                private fun getWebActionStatJson(): String {
                    val redirect = MidaRioFeedConfig.changeQuickRedirect
                    if (redirect != null) {
                        val result = PatchProxy.proxy(
                            arrayOf<Any?>(),
                            null,
                            redirect,
                            true,
                            20659,
                            arrayOf<Class<*>>(),
                            String::class.java
                        )
                        if (result.isSupported) return result.result as String
                    }

                    // A missing item or a null value yields "", which getActionNames turns into an
                    // empty list.
                    val item = AbTestFacade.getItem("webActionStat")
                    return item?.value ?: ""
                }

                override fun onHybridStateSend(name: String, map: List<String>) {
                    val stateRedirect = changeQuickRedirect
                    if (stateRedirect != null &&
                        PatchProxy.proxy(
                            arrayOf<Any?>(name, map),
                            this,
                            stateRedirect,
                            false,
                            24737,
                            arrayOf<Class<*>>(String::class.java, List::class.java),
                            Void.TYPE
                        ).isSupported
                    ) return
                }

                override fun onActionStat(event: ActionStatEvent) {
                    val redirect = changeQuickRedirect
                    if (redirect != null &&
                        PatchProxy.proxy(
                            arrayOf<Any?>(event),
                            this,
                            redirect,
                            false,
                            24738,
                            arrayOf<Class<*>>(ActionStatEvent::class.java),
                            Void.TYPE
                        ).isSupported
                    ) return

                    // Example: with names ["a","b"], the first "a" event logs WEB_ACTION_STAT with
                    // its actionName and firstUrl. A second "a" is skipped because it is in
                    // reportedActions, and "c" is never logged.
                    val names = getActionNames()
                    if (names != null && names.isNotEmpty() && names.contains(event.actionName)) {
                        val actionName = event.actionName
                        if (!reportedActions.contains(actionName)) {
                            StatisticsLogger.logEvent(
                                "WEB_ACTION_STAT",
                                "actionName",
                                event.actionName,
                                "firstUrl",
                                event.firstUrl
                            )
                            reportedActions.add(event.actionName)
                        }
                    }
                }
            }
        )
    }
}
