/*
 * Runs the launch work of an entry activity from a single call(): records install time and usage
 * events, registers the AB test parameters once, consumes push payloads, starts background fetches
 * and statistics, and finally decides between showing a splash ad and going straight to
 * initialization. State is shared through the activity (its intent, taskQueue, uiHandler and
 * flags), through AbTestGlobals and through preferences. Nearly every step is wrapped in a
 * PatchProxy.proxy call: when the returned result reports isSupported, its result is used and the
 * inline code is skipped. Several branches finish the activity and return early, so steps after
 * them run only on a normal launch.
 */
package com.baidu.homework.activity.init

import abtest.AbLogger
import abtest.AbTestConfigImpl
import abtest.AbTestFacade
import abtest.AbTestGlobals
import abtest.AbTestRequest
import abtest.ParamStore
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import appinit.AppAbTestParams
import app.config.AppInstallTimeUtil
import app.config.RequestDispatcher
import dravobex.DravoBexStateChecker
import com.baidu.homework.R
import com.baidu.homework.activity.index.vip.FilterFetchCoroutine
import com.baidu.homework.activity.index.vip.ZhiboShowConfig
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.utils.VipStateChecker
import com.baidu.homework.ads.advertise.AdConfig
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.base.NetworkConfig
import com.baidu.homework.base.PrivacyDialogHelper
import com.baidu.homework.common.CommonPreference as AppCommonPreference
import com.baidu.homework.common.PerfMonitor
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.IntentChecker
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.OverseasUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.MidaRioFeedConfig
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.feature.home.pages.feed.list.AppActiveInfoHelper
import com.baidu.homework.feature.home.pages.feed.list.AppActiveInfoUpdater
import com.meituan.robust.PatchProxy
import com.tencent.bugly.launch.AppLaunchProxy
import com.syronix.rlog.logger.AppDotEvent
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.parent.base.CommonPreference
import com.dradenor.privacy.PackageManagerAdapter
import ads.config.AdConfigCache
import ads.config.InitActivityHandler
import app.index.intent.DeeplinkLauncher
import diagnostics.DnsProbe
import app.display2.DisplayUtils
import io.AbTestConfig
import io.AbTestCustomParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import push2.PushIntentHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.syronix.rlog.logger.AppEventLogger
import ad.splash.SplashAdManager
import startup.StartupPreloader
import app.stat2.StatisticsLogger
import webview.WebIntentFactory
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Launch flow of [InitActivity]: ab test registration, push handling, startup tasks and the splash ad.
 */
class InitActivityLaunchTask(val activity: InitActivity) : LoginCallback {

    /**
     * Runs the whole launch sequence in order. Later steps depend on earlier ones, such as the AB
     * request sender being set on taskQueue before dispatch near the end.
     */
    override fun call() {
        // The queue is read once here and used twice: it receives the AB test request sender and
        // later dispatches InitReadyCallback.
        val taskQueue = activity.taskQueue
        // If either proxy check here reports isSupported, the method returns before any timing,
        // logging or reportAppFullLaunch call.
        if (PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 4005, emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        if (PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 3979, emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Start timestamp for this flow; fenvivoStart is written at the very end, so the two
        // bracket the work below.
        PerfMonitor.feedlistStart = System.currentTimeMillis()
        // An intent the activity can't handle ends the flow here, but it still reports the full
        // launch first, as the later finish paths do.
        if (!IntentChecker.canHandleIntent(activity, activity.intent)) {
            AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
            return
        }
        // Install time is written only while the stored value is 0. It is kept in seconds: for
        // example, 1,700,000,000,123 ms becomes 1,700,000,000.
        if (!PatchProxy.proxy(emptyArray<Any>(), null, AppInstallTimeUtil.changeQuickRedirect, true, 15592, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            val preference = CommonPreference.KEY_APP_INSTALL_TIME
            val installTime = PreferenceUtils2.getLong(preference)
            if (installTime != null && installTime == 0L) {
                PreferenceUtils2.setLong(preference, System.currentTimeMillis() / 1000)
            }
        }
        // The usage event is built only when AppEventLogger is enabled. Its ext1 carries the
        // activity's class name.
        if (!PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 3996, emptyArray<Class<*>>(), Void.TYPE).isSupported && AppEventLogger.isEnabled()) {
            val event = AppDotEvent("BasePerf_UsageInit")
            event.setExt1(activity.javaClass.name)
            AppEventLogger.log(event)
        }
        // Both proxies must decline before the active-info update starts. It runs in GlobalScope
        // on the IO dispatcher, so it is not cancelled when this activity finishes.
        if (!PatchProxy.proxy(emptyArray<Any>(), null, StartupPreloader.changeQuickRedirect, true, 22823, emptyArray<Class<*>>(), Void.TYPE).isSupported
            && !PatchProxy.proxy(emptyArray<Any>(), null, AppActiveInfoHelper.changeQuickRedirect, true, 23266, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            GlobalScope.launch(Dispatchers.IO, block = AppActiveInfoUpdater(null))
        }
        // The AB test registration below runs only when the facade reports it isn't initialized
        // yet. Otherwise taskQueue.requestSender is left unchanged.
        if (!PatchProxy.proxy(emptyArray<Any>(), taskQueue, RequestDispatcher.changeQuickRedirect, false, 15624, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            val initResult = PatchProxy.proxy(emptyArray<Any>(), null, AbTestFacade.changeQuickRedirect, true, 25551, emptyArray<Class<*>>(), Boolean::class.javaPrimitiveType)
            val helper = AbTestFacade.helper
            // The initialized state comes from the proxy result when supported, else from the
            // shared helper.
            val abInited = if (initResult.isSupported) initResult.result as Boolean else helper.isInitialized()
            if (!abInited) {
                // The test host is chosen only in QA or debug builds whose configured host
                // contains "testenv". Release builds always get the second host at the cacheKey
                // step.
                val useToB = BaseApplication.isQaOrDebug() && NetworkConfig.getHost().contains("testenv")
                val abCustomExtParams = HashMap<String, String>()
                // Gray builds send "1" and all others send "0". The map is stored in AbTestGlobals
                // and copied into the request params at the end of preparation.
                abCustomExtParams["isGrayVersion"] = if (BaseApplication.isGray()) "1" else "0"
                // add appid
                abCustomExtParams["appid"] = "knowledge"
                // The application may be null here. Only the innermost fallback checks it:
                // checkNotNull throws IllegalStateException there.
                val application: Application? = BaseApplication.getApplication()
                // abReuest is reassigned whenever a proxy returns a replacement ParamStore.
                // Otherwise the same store is kept and each setting is written to AbTestGlobals
                // instead.
                var abReuest: ParamStore
                // The ParamStore is obtained through three fallbacks: the facade proxy, then the
                // helper proxy, then a new AbTestFacade bound to the application and wrapped in a
                // ParamStore.
                val withResult = PatchProxy.proxy(arrayOf<Any?>(application), null, AbTestFacade.changeQuickRedirect, true, 25550, arrayOf<Class<*>>(Context::class.java), ParamStore::class.java)
                if (withResult.isSupported) {
                    abReuest = withResult.result as ParamStore
                } else {
                    val helperResult = PatchProxy.proxy(arrayOf<Any?>(application), helper, AbTestFacade.AbTestHelper.changeQuickRedirect, false, 25565, arrayOf<Class<*>>(Context::class.java), ParamStore::class.java)
                    if (helperResult.isSupported) {
                        abReuest = helperResult.result as ParamStore
                    } else {
                        checkNotNull(application)
                        var facade = AbTestFacade()
                        val applyResult = PatchProxy.proxy(arrayOf<Any?>(facade, application), null, AbTestFacade.changeQuickRedirect, true, 25564, arrayOf<Class<*>>(AbTestFacade::class.java, Context::class.java), AbTestFacade::class.java)
                        if (applyResult.isSupported) {
                            facade = applyResult.result as AbTestFacade
                        } else {
                            // The facade needs its application set before being wrapped, because
                            // facade2.context later feeds package info lookup and the
                            // AbTestRequest.
                            facade.application = application
                        }
                        val createResult = PatchProxy.proxy(arrayOf<Any?>(facade), ParamStore.lock, ParamStore.ParamLock.changeQuickRedirect, false, 25629, arrayOf<Class<*>>(AbTestFacade::class.java), ParamStore::class.java)
                        abReuest = if (createResult.isSupported) createResult.result as ParamStore else ParamStore(facade)
                    }
                }
                val isDebug = BaseApplication.isQaOrDebug()
                // The Boolean argument is passed as a byte, 1 for true and 0 for false, to match
                // the primitive parameter type given in the signature array.
                val debugResult = PatchProxy.proxy(arrayOf<Any?>(if (isDebug) 1.toByte() else 0.toByte()), abReuest, ParamStore.changeQuickRedirect, false, 25626, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), ParamStore::class.java)
                if (debugResult.isSupported) {
                    abReuest = debugResult.result as ParamStore
                } else {
                    AbTestGlobals.debug = isDebug
                    AbLogger.logError("AbTestRegister register debug: $isDebug")
                }
                // The chosen host is stored as AbTestGlobals.cacheKey and logged.
                val cacheKey = if (useToB) "http://abtest.testenv.example" else "https://abtest.example"
                val hostResult = PatchProxy.proxy(arrayOf<Any?>(cacheKey), abReuest, ParamStore.changeQuickRedirect, false, 25621, arrayOf<Class<*>>(String::class.java), ParamStore::class.java)
                if (hostResult.isSupported) {
                    abReuest = hostResult.result as ParamStore
                } else {
                    AbTestGlobals.cacheKey = cacheKey
                    AbLogger.logError("AbTestRegister register host: $cacheKey")
                }
                // This value is 2500 in QA or debug builds and 1500 otherwise. As written, it is
                // stored in AbTestGlobals.version and logged as the timeout.
                val millis = if (BaseApplication.isQaOrDebug()) 2500 else 1500
                val timeoutResult = PatchProxy.proxy(arrayOf<Any?>(millis), abReuest, ParamStore.changeQuickRedirect, false, 25623, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), ParamStore::class.java)
                if (timeoutResult.isSupported) {
                    abReuest = timeoutResult.result as ParamStore
                } else {
                    AbTestGlobals.version = millis
                    AbLogger.logError("AbTestRegister register timeout: $millis")
                }
                val extResult = PatchProxy.proxy(arrayOf<Any?>(abCustomExtParams), abReuest, ParamStore.changeQuickRedirect, false, 25625, arrayOf<Class<*>>(HashMap::class.java), ParamStore::class.java)
                if (extResult.isSupported) {
                    abReuest = extResult.result as ParamStore
                } else {
                    AbTestGlobals.abCustomExtParams = abCustomExtParams
                    AbLogger.logError("AbTestRegister register abCustomExtParams: $abCustomExtParams")
                }
                // AppAbTestParams becomes AbTestGlobals.reporter. The cuid, channel, userid and
                // grade params are read back from it further down.
                val redirectHolder = AppAbTestParams()
                // The source facade is captured before the request is built. Its context is used
                // for both the package lookup and the AbTestRequest constructor.
                val facade2 = abReuest.source
                val requestResult = PatchProxy.proxy(arrayOf<Any?>(redirectHolder), abReuest, ParamStore.changeQuickRedirect, false, 25618, arrayOf<Class<*>>(AbTestCustomParams::class.java), AbTestRequest::class.java)
                val abTestRequest: AbTestRequest
                if (requestResult.isSupported) {
                    abTestRequest = requestResult.result as AbTestRequest
                } else {
                    // The steps in this branch run in order: reporter, config, parameter
                    // preparation, loaded flag, then the request itself.
                    AbTestGlobals.reporter = redirectHolder
                    AbLogger.logError("AbTestRegister register customParams: $redirectHolder")
                    val instance = AbTestConfigImpl()
                    // The config is stored only when the proxy declines. Device fields below are
                    // added only if AbTestGlobals.config is non-null.
                    if (!PatchProxy.proxy(arrayOf<Any?>(instance), abReuest, ParamStore.changeQuickRedirect, false, 25628, arrayOf<Class<*>>(AbTestConfig::class.java), Void.TYPE).isSupported) {
                        AbTestGlobals.config = instance
                        AbLogger.logError("AbTestRegister register internalParams: $instance")
                    }
                    // Preparation starts by clearing the shared params map, so a repeated run
                    // doesn't carry over entries from an earlier one.
                    if (!PatchProxy.proxy(emptyArray<Any>(), abReuest, ParamStore.changeQuickRedirect, false, 25619, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                        val concurrentHashMap = AbTestGlobals.params
                        concurrentHashMap.clear()
                        val context = facade2.context
                        val packageManager: PackageManager? = context?.packageManager
                        // packageInfo is null when the context or package manager is missing. Then
                        // vcname gets null and vc gets the string "null", because Kotlin's
                        // toString on a null receiver returns "null".
                        val packageInfo: PackageInfo? = if (context != null && packageManager != null) {
                            PackageManagerAdapter.getPackageInfo(packageManager, context.packageName, 0)
                        } else {
                            null
                        }
                        abReuest.putParamIfNo("vcname", packageInfo?.versionName)
                        @Suppress("DEPRECATION")
                        abReuest.putParamIfNo("vc", (packageInfo?.versionCode).toString())
                        val config = AbTestGlobals.config
                        if (config != null) {
                            abReuest.putParamIfNo("fr", "android")
                            abReuest.putParamIfNo("system", "android")
                            // Each device field prefers the config proxy's string and falls back
                            // to a Build or NetworkUtils value. For example, mc falls back to
                            // Build.MODEL.
                            val mobileTypeResult = PatchProxy.proxy(emptyArray<Any>(), config, AbTestConfigImpl.changeQuickRedirect, false, 25543, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("mc", if (mobileTypeResult.isSupported) mobileTypeResult.result as String else Build.MODEL)
                            val sysVersionResult = PatchProxy.proxy(emptyArray<Any>(), config, AbTestConfigImpl.changeQuickRedirect, false, 25544, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("sv", if (sysVersionResult.isSupported) sysVersionResult.result as String else Build.VERSION.RELEASE)
                            val networkResult = PatchProxy.proxy(emptyArray<Any>(), config, AbTestConfigImpl.changeQuickRedirect, false, 25545, emptyArray<Class<*>>(), String::class.java)
                            val network = if (networkResult.isSupported) {
                                networkResult.result as String
                            } else {
                                // Network type codes map to labels. For example, 4 gives "4G", 1
                                // gives "wifi", and 0 or 5 fall through to "others".
                                when (NetworkUtils.getNetworkType()) {
                                    1 -> "wifi"
                                    2 -> "2G"
                                    3 -> "3G"
                                    4 -> "4G"
                                    else -> "others"
                                }
                            }
                            abReuest.putParamIfNo("l", network)
                            val operatorResult = PatchProxy.proxy(emptyArray<Any>(), config, AbTestConfigImpl.changeQuickRedirect, false, 25546, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("op", if (operatorResult.isSupported) operatorResult.result as String else NetworkUtils.getOperatorId())
                            // The brand is lowercased using the default locale, so its value can
                            // depend on device language settings.
                            abReuest.putParamIfNo("brand", Build.BRAND.lowercase(Locale.getDefault()))
                            abReuest.putParamIfNo("androidSDKVersion", Build.VERSION.SDK_INT.toString())
                        }
                        val reporter = AbTestGlobals.reporter
                        // The user-level fields are added only when a reporter is set. With the
                        // inline path above, the reporter is always set just before preparation.
                        if (reporter != null) {
                            val cuidResult = PatchProxy.proxy(emptyArray<Any>(), reporter, AppAbTestParams.changeQuickRedirect, false, 15589, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("cuid", if (cuidResult.isSupported) cuidResult.result as String else BaseApplication.getCuid())
                            val channelResult = PatchProxy.proxy(emptyArray<Any>(), reporter, AppAbTestParams.changeQuickRedirect, false, 15590, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("c", if (channelResult.isSupported) channelResult.result as String else BaseApplication.getChannel())
                            val userIdResult = PatchProxy.proxy(emptyArray<Any>(), reporter, AppAbTestParams.changeQuickRedirect, false, 15588, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("userid", if (userIdResult.isSupported) userIdResult.result as String else androidx.collection.CurrentUserId.a())
                            val gradeResult = PatchProxy.proxy(emptyArray<Any>(), reporter, AppAbTestParams.changeQuickRedirect, false, 15591, emptyArray<Class<*>>(), String::class.java)
                            abReuest.putParamIfNo("grade", if (gradeResult.isSupported) gradeResult.result as String else GradeHelper.getGrade().toString())
                            abReuest.putParamIfNo("appid", "knowledge")
                        }
                        // The custom extension params (gray flag and appid) are copied into the
                        // map last, after all putParamIfNo entries.
                        val extParams = AbTestGlobals.abCustomExtParams
                        if (extParams != null) {
                            concurrentHashMap.putAll(extParams)
                        }
                        AbLogger.logError("AbTestRequest-init prepareParams hashmap : $concurrentHashMap")
                    }
                    // The loaded flag is set only on the inline path, after preparation and before
                    // the request object is created.
                    AbTestGlobals.loaded = true
                    abTestRequest = AbTestRequest(facade2.context)
                }
                // The request sender is attached to taskQueue only when registration ran in this
                // call.
                taskQueue.requestSender = abTestRequest
            }
        }
        // Push payloads arrive as intent extras. If one is recognized and handled, its target is
        // opened and this activity finishes without the normal launch.
        val bundleExtra = activity.intent.extras
        if (bundleExtra != null) {
            val application: Context = BaseApplication.getApplication()
            val pushResult = PatchProxy.proxy(arrayOf<Any?>(application, bundleExtra), null, PushIntentHelper.changeQuickRedirect, true, 19408, arrayOf<Class<*>>(Context::class.java, Bundle::class.java), Boolean::class.javaPrimitiveType)
            val handled: Boolean = if (pushResult.isSupported) {
                pushResult.result as Boolean
            } else {
                try {
                    // These reads can throw on a malformed bundle. Any exception in this block is
                    // caught below and treated as not handled.
                    bundleExtra.getInt("event_type")
                    val extra = bundleExtra.getString("extra")
                    bundleExtra.getInt("id")
                    bundleExtra.getString("title")
                    bundleExtra.getString("content")
                    val type: Int
                    val mid: String?
                    val url: String?
                    if (!TextUtils.isEmpty(extra)) {
                        val json = JSONObject(extra)
                        type = json.getInt("type")
                        mid = json.optString("mid", "")
                        url = json.getString("url")
                    } else {
                        type = NumberParseUtils.parseInt(bundleExtra.getString("type"))
                        mid = bundleExtra.getString("mid")
                        url = bundleExtra.getString("url")
                    }
                    // An empty mid logs an event and returns false, so the normal launch
                    // continues.
                    if (!TextUtils.isEmpty(mid)) {
                        // Type 1 opens the url as a web page and type 2 parses it as a scheme
                        // intent. Both return true even when the url is empty or no intent
                        // results, so the activity still finishes; other types return false.
                        if (type == 1) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(application, url, mid, "homework"), null, PushIntentHelper.changeQuickRedirect, true, 19409, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported
                                && !TextUtils.isEmpty(url)) {
                                val intent = WebIntentFactory.createIntent(application, url)
                                PushIntentHelper.putPushExtras(intent, mid, 1)
                                application.startActivity(intent)
                            }
                            true
                        } else if (type == 2) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(application, url, mid, "homework"), null, PushIntentHelper.changeQuickRedirect, true, 19410, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported
                                && !TextUtils.isEmpty(url)) {
                                val intent = SchemeIntentUtils.parseIntent(application, url)
                                // A scheme that doesn't parse to an intent is skipped rather than
                                // started.
                                if (intent != null) {
                                    PushIntentHelper.putPushExtras(intent, mid, 2)
                                    application.startActivity(intent)
                                }
                            }
                            true
                        } else {
                            false
                        }
                    } else {
                        StatisticsLogger.logEvent("UMENG_PUSH_MID_EMPTY")
                        false
                    }
                } catch (e: Exception) {
                    // Parse or start failures only print a stack trace. The launch then carries on
                    // as if no push were present.
                    e.printStackTrace()
                    false
                }
            }
            // A handled push reports the full launch and finishes this activity, so nothing below
            // runs.
            if (handled) {
                AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
                activity.finish()
                return
            }
        }
        val zhiboShowConfig = ZhiboShowConfig
        // The filter fetch starts only if the proxy declines and ZhiboShowConfig.initialized is
        // still false. It runs on that config's own scope.
        if (!PatchProxy.proxy(emptyArray<Any>(), zhiboShowConfig, ZhiboShowConfig.changeQuickRedirect, false, 3965, emptyArray<Class<*>>(), Void.TYPE).isSupported
            && !ZhiboShowConfig.initialized.get()) {
            val scopeResult = PatchProxy.proxy(emptyArray<Any>(), zhiboShowConfig, ZhiboShowConfig.changeQuickRedirect, false, 3960, emptyArray<Class<*>>(), CoroutineScope::class.java)
            val scope = if (scopeResult.isSupported) scopeResult.result as CoroutineScope else ZhiboShowConfig.scopeDelegate.value as CoroutineScope
            scope.launch(block = FilterFetchCoroutine(null))
        }
        // Notification opens are logged with the push type, mid, source and link carried in the
        // intent extras. The type defaults to 0 when absent.
        if (activity.intent.hasExtra("INPUT_FROM_PUSH_TYPE")) {
            StatisticsLogger.logEvent(
                "OPEN_NOTIFICATION",
                "type", activity.intent.getIntExtra("INPUT_FROM_PUSH_TYPE", 0).toString(),
                "mid", activity.intent.getStringExtra("INPUT_FROM_PUSH_MID"),
                "push_from", activity.intent.getStringExtra("INPUT_FROM_PUSH_FROM"),
                "askUrl", activity.intent.getStringExtra("INPUT_FROM_PUSH_APPLINKURL")
            )
        }
        // All three calls share one try block. A throw from inject skips preload and the OAID
        // request, and any Throwable is swallowed.
        try {
            ARouter.getInstance().inject(activity)
            StartupPreloader.preload()
            DeeplinkLauncher.requestOaid(activity)
        } catch (ignored: Throwable) {
        }
        StatisticsLogger.logEvent("INIT_ACTIVITY_CREATE")
        // The DNS probe starts only when the proxy declines and statistics intercept logging is
        // enabled.
        if (!PatchProxy.proxy(emptyArray<Any>(), null, DnsProbe.changeQuickRedirect, true, 16870, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            val interceptResult = PatchProxy.proxy(emptyArray<Any>(), null, StatisticsLogger.changeQuickRedirect, true, 19483, emptyArray<Class<*>>(), Boolean::class.javaPrimitiveType)
            val interceptLog = if (interceptResult.isSupported) interceptResult.result as Boolean else Statistics.INSTANCE.enableInterceptLog()
            if (interceptLog) {
                DnsProbe().start()
            }
        }
        PrivacyDialogHelper.applyFullscreenLayout(activity, 2131492942, 2131296518)
        // A launcher MAIN intent on an activity that isn't the task root finishes here, instead of
        // running the splash flow a second time on top of the task.
        if (!activity.isTaskRoot && activity.intent.hasCategory("android.intent.category.LAUNCHER")
            && activity.intent.action != null && activity.intent.action == "android.intent.action.MAIN") {
            StatisticsLogger.logEvent("START_INIT_WITHOUT_TASK_ROOT")
            AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
            activity.finish()
            return
        }
        // The status bar height is read only when this isn't the first install.
        if (!activity.isFirstInstall()) {
            if (!PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 3999, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                StatusBarHelper.host = androidx.collection.b_2()
            }
            StatusBarHelper.getStatusBarHeight(AppContext.application)
        }
        BaseApplication._setTopActivity(activity)
        OverseasUtils.checkIpStatus(activity)
        // New users may be kept from the splash ad: level 1 for a week, level 2 for the first day.
        val showSplashAd: Boolean
        // Splash ads are shown by default. New-user protection applies only when the one-time
        // upgrade skip flag is unset and the protect level is above 0.
        if (!PreferenceUtils2.getBoolean(AppCommonPreference.KEY_SKIP_NEW_USER_AD_BLOCKER_FOR_UPGRADE_ONCE) && MidaRioFeedConfig.getNewUserProtectLevel() > 0) {
            val isAdBlockerShow = PreferenceUtils2.getBoolean(AppCommonPreference.KEY_NEW_USER_AD_BLOCKER_SHOW) as Boolean
            if (isAdBlockerShow) {
                // The first time protection is seen, the current time is stored as its start.
                // Later launches compare against that stored value.
                var uninstallTime = PreferenceUtils2.getLong(AppCommonPreference.KEY_NEW_USER_AD_BLOCKER_TIME) as Long
                if (uninstallTime == 0L) {
                    uninstallTime = System.currentTimeMillis()
                    PreferenceUtils2.setLong(AppCommonPreference.KEY_NEW_USER_AD_BLOCKER_TIME, uninstallTime)
                }
                // The value 604800000 ms equals 7 × 24 × 3600 × 1000, one week. Under level 1,
                // after that week the flag is cleared and ads resume.
                if (MidaRioFeedConfig.getNewUserProtectLevel() == 1 && System.currentTimeMillis() - uninstallTime > 604800000L) {
                    PreferenceUtils2.setBoolean(AppCommonPreference.KEY_NEW_USER_AD_BLOCKER_SHOW, false)
                    showSplashAd = true
                } else if (MidaRioFeedConfig.getNewUserProtectLevel() != 2 || TimeUtils.isSameDay(uninstallTime, System.currentTimeMillis())) {
                    showSplashAd = false
                } else {
                    PreferenceUtils2.setBoolean(AppCommonPreference.KEY_NEW_USER_AD_BLOCKER_SHOW, false)
                    showSplashAd = true
                }
            } else {
                showSplashAd = true
            }
        } else {
            showSplashAd = true
        }
        // VIP users and protected new users go straight to startInitWithoutAdx. Everyone else goes
        // through the splash ad check.
        if (!VipStateChecker.isVipUser() && showSplashAd) {
            if (!PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 3997, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                // An ad is available if the proxy says so. Otherwise it is false when
                // shouldUseLatestVc is true, else true only when the cached config's kp list is
                // non-empty.
                val hasSplashAdResult = PatchProxy.proxy(emptyArray<Any>(), null, AdConfigCache.changeQuickRedirect, true, 15291, emptyArray<Class<*>>(), Boolean::class.javaPrimitiveType)
                val hasSplashAd = if (hasSplashAdResult.isSupported) {
                    hasSplashAdResult.result as Boolean
                } else if (DravoBexStateChecker.shouldUseLatestVc()) {
                    false
                } else {
                    AdConfigCache.loadAdConfig()
                    val kp = AdConfigCache.adConfig?.kp
                    !(kp == null || kp.isEmpty())
                }
                if (hasSplashAd) {
                    // This flag is set before any ad request starts, and even if the proxy below
                    // skips the inline path.
                    activity.initWithoutAdx = true
                    if (!PatchProxy.proxy(emptyArray<Any>(), activity, InitActivity.changeQuickRedirect, false, 3981, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                        activity.hasRunDeferred = false
                        // The handler is created once, on the current looper. It holds the
                        // activity only through a WeakReference.
                        if (activity.uiHandler == null) {
                            activity.uiHandler = InitActivityHandler(Looper.myLooper(), WeakReference(activity))
                        }
                        val timeoutResult = PatchProxy.proxy(emptyArray<Any>(), null, AdConfigCache.changeQuickRedirect, true, 15298, emptyArray<Class<*>>(), Long::class.javaPrimitiveType)
                        val kpTimeout = if (timeoutResult.isSupported) {
                            timeoutResult.result as Long
                        } else {
                            AdConfigCache.loadAdConfig()
                            // Without a cached config the deadline is 3500 ms. Message 0 is posted
                            // after that delay, whatever the ad load does.
                            AdConfigCache.adConfig?.kpTimeout ?: 3500L
                        }
                        activity.uiHandler!!.sendEmptyMessageDelayed(0, kpTimeout)
                        // A missing or wrongly typed container gives null here, and then the flow
                        // skips the ad and proceeds to home.
                        val v: FrameLayout? = try {
                            activity.findViewById<View>(R.id.flyt_kp_container) as FrameLayout?
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (v != null) {
                            val configResult = PatchProxy.proxy(arrayOf<Any?>(activity), null, AdConfigCache.changeQuickRedirect, true, 15294, arrayOf<Class<*>>(Context::class.java), AdConfig::class.java)
                            val adConfig: AdConfig
                            if (configResult.isSupported) {
                                adConfig = configResult.result as AdConfig
                            } else {
                                AdConfigCache.loadAdConfig()
                                // Sizes are worked out in dp. Height is the screen plus the status
                                // bar, minus the bottom title dimension: for example, 800 dp minus
                                // 60 dp gives heightDp 740.
                                val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity)
                                val displayMetrics = DeviceUtils.getDisplayMetrics(activity)
                                val screenWidth = DisplayUtils.pxToDp(activity, displayMetrics.widthPixels.toFloat())
                                val screenHeight = DisplayUtils.pxToDp(activity, (displayMetrics.heightPixels + statusBarHeight).toFloat())
                                val bottomHeight = DisplayUtils.pxToDp(activity, activity.resources.getDimension(R.dimen.combination_title_height_alt))
                                var adBuilder = AdConfig.Builder()
                                adBuilder.widthDp = screenWidth
                                adBuilder.heightDp = screenHeight - bottomHeight
                                val sourceResult = PatchProxy.proxy(arrayOf<Any?>("kp"), adBuilder, AdConfig.Builder.changeQuickRedirect, false, 15306, arrayOf<Class<*>>(String::class.java), AdConfig.Builder::class.java)
                                if (sourceResult.isSupported) {
                                    adBuilder = sourceResult.result as AdConfig.Builder
                                } else {
                                    adBuilder.source = "kp"
                                }
                                val timeoutConfig = AdConfigCache.adConfig
                                // timeout is null when no config is cached. Otherwise kpTimeout is
                                // narrowed to Int.
                                adBuilder.timeout = if (timeoutConfig != null) timeoutConfig.kpTimeout.toInt() else null
                                val adConfig2 = AdConfigCache.adConfig
                                if (adConfig2 != null) {
                                    val kp = adConfig2.kp
                                    if (kp != null) {
                                        // Only kp entries whose sdkName is "ZYBJH" set a filter.
                                        // When several match, each assignment replaces the last,
                                        // so the final match wins.
                                        for (item in kp) {
                                            if (item.sdkName == "ZYBJH") {
                                                val sdkId = item.sdkId
                                                val priority = item.priority.toInt()
                                                val defaultFilterResult = PatchProxy.proxy(
                                                    arrayOf<Any?>(adBuilder, sdkId, priority, 0.toByte(), 4, null),
                                                    null,
                                                    AdConfig.Builder.changeQuickRedirect,
                                                    true,
                                                    15305,
                                                    arrayOf<Class<*>?>(AdConfig.Builder::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java),
                                                    AdConfig.Builder::class.java
                                                )
                                                if (!defaultFilterResult.isSupported) {
                                                    val filterResult = PatchProxy.proxy(
                                                        arrayOf<Any?>(sdkId, priority, 1.toByte()),
                                                        adBuilder,
                                                        AdConfig.Builder.changeQuickRedirect,
                                                        false,
                                                        15304,
                                                        arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType),
                                                        AdConfig.Builder::class.java
                                                    )
                                                    if (!filterResult.isSupported) {
                                                        adBuilder.filter = Triple(sdkId, priority, true)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                adConfig = adBuilder.build()
                            }
                            // Ad loading and closing are reported back through the activity's
                            // callbacks, and the load is tied to the activity lifecycle.
                            SplashAdManager.showSplashAd(
                                activity,
                                activity.lifecycle,
                                v,
                                adConfig,
                                InitActivity.SplashLoadCallback(activity),
                                InitActivity.SplashCloseCallback(activity)
                            )
                        } else {
                            activity.proceedToHome()
                        }
                        // Start time is recorded after the ad request (or proceedToHome) is
                        // issued. The ready callback is then dispatched on taskQueue.
                        activity.initStartTime = System.currentTimeMillis()
                        taskQueue.dispatch(InitReadyCallback(activity))
                        StatisticsLogger.logEvent("LOAD_START_SPLASH_AD")
                    }
                } else {
                    // No ad is configured, so initialization goes ahead without the splash.
                    activity.startInitWithoutAdx()
                }
            }
        } else {
            activity.startInitWithoutAdx()
        }
        // End timestamp for this flow. The full launch report below is reached only when no early
        // return occurred.
        PerfMonitor.fenvivoStart = System.currentTimeMillis()
        AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
    }
}
