/*
 * Boots the Android application process and holds process-wide values that the rest of the program
 * reads. initApplication must run first: it stores the Application in CONTEXT and shared holders,
 * preloads preferences, and initializes MMKV and Cronet lifecycle events. onCreate then runs
 * onCreateInit unless a permission agreement is still pending, and afterwards checks whether the
 * app is debuggable. onCreateInit records timing marks, initializes the router, configures the
 * Cronet and DNS-over-HTTPS stack, and starts a TaskDispatcher with a fixed task list; in the main
 * process it also schedules delayed tasks and reports cold-start time. Nearly every method first
 * asks PatchProxy whether a patch handles the call and returns the patched result if it does.
 */
package com.baidu.homework.base

import abtest.AbTestFacade
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import androidx.core.util.ObjectsCompat
import com.baidu.homework.activity.user.HttpPerfLogger
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.PerfMonitor
import com.baidu.homework.common.login.LoginModulePreference
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.IntentChecker
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ProcessNameUtils
import com.baidu.homework.debug.DebugSharePreference
import com.bumptech.glide.Glide
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mmkv.MMKV
import com.dradenor.base.ApplicationStatus
import com.dradenor.base.ExceptionReporter
import com.dradenor.infra.commoncore.CommonCoreConfig
import com.dradenor.lib.LibPreference
import com.dradenor.log.SLog
import com.dradenor.net.cdn.CDNBackHostManager
import com.syronix.perf.HttpPerfManager
import com.dradenor.privacy.ContextHolder
import com.dradenor.privacy.PackageManagerAdapter
import com.dradenor.router.Config
import com.dradenor.router.ServiceFactory
import app.cronet.CronetConfig
import app.cronet.CronetSupport
import app.cronet.DnsResolverService
import app.cronet.DohServerList
import cronet.EventCallbacks
import delaytasks.CheckModelDelayTask
import delaytasks.IconFollowupDelayTask
import delaytasks.LauncherIconDelayTask
import delaytasks.NotificationInitTask
import delaytasks.OcpcReportingDelayTask
import delaytasks.UBAUploadStartDelayTask
import delaytasks.VoiceDownloadDelayTask
import deviceid.DeviceIdHelper
import dispatcher.DelayTaskScheduler
import dispatcher.TaskDispatcher
import inittasks.ApmCrashInitTask
import inittasks.DeviceIdPreTask
import inittasks.DeviceIdTask
import inittasks.EyeProtectTask
import inittasks.HookSharePreANRTask
import inittasks.HotFixTask
import inittasks.InitDataBaseTask
import inittasks.PreloadingDataTask
import inittasks.ReportRLogAppCrashTask
import inittasks.RunSpeedupTask
import inittasks.ShareLoginConfigTask
import inittasks.VersionCompareTask
import inittasks.WebViewCacheTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.regex.Pattern
import jsonadapter.StringDecryptor
import app.config.RedirectHolderB
import maintasks.AdsTask
import app.init2.AdxInitTask
import maintasks.BaseConfigTask
import maintasks.CameraSdkInitTask
import maintasks.DirectoryManagerInitTask
import maintasks.LayoutFollowupTask
import maintasks.MSASDKTask
import maintasks.NLogInitTask
import maintasks.PreLoadLayoutTask
import maintasks.PushInitTask
import maintasks.RegisterReceiverTask
import maintasks.StartupPrimaryTask
import maintasks.StartupSecondaryTask
import maintasks.VoiceSdkInitTask
import maintasks.WebViewMultiProcessTask
import maintasks.ZpmInitTask
import app.stat2.StatisticsLogger
import app.stats.StatReporter
import strings.StringMatcher
import subtasks.SubProcessTask
import app.ranking.BaseTask
import taskutil.DispatcherLog
import taskutil.ProcessChecker
import app.timing.ElapsedChecker
import app.timing.Timing

/**
 * Its only instance state is the init flag. Callers reach the instance through getInstance;
 * everything else lives in the companion object and is shared by the whole process.
 */
class BaseApplication{
    /**
     * Set to true only at the end of onCreateInit's main branch. While it is false, onLowMemory
     * and onTrimMemory return at once and initCompleted reports false.
     */
    private var mIsInit: Boolean = false

    companion object {
        const val APP_ID: String = "knowledge"
        /**
         * Wall-clock milliseconds taken in onCreateInit. The two cold-boot fields below use
         * SystemClock.elapsedRealtime instead, so the two kinds of value cannot be subtracted from
         * each other.
         */
        @JvmField var application_onCreate: Long = 0
        @JvmField var mColdBootStartTime: Long = 0
        /**
         * Written only in the main process, as the time from mColdBootStartTime to the end of the
         * delayed-task setup. In other processes it stays 0.
         */
        @JvmField var mColdBootLastTime: Long = 0

        // Robust hotfix redirect, set by the patch loader
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Channel and cuid each have their own lock, so a slow device-id lookup never blocks a
         * caller of getChannel.
         */
        private val channelLock: Object = Object()
        private val cuidLock: Object = Object()
        /**
         * An empty value means the channel has not been loaded yet. Once getChannel fills it in,
         * it is never empty again, because channelActual returns "nochannel" rather than an empty
         * string.
         */
        @Volatile private var channel: String = ""
        @Volatile private var cuid: String? = null
        /**
         * Assigned in initApplication. Many getters below dereference it with !!, so calling them
         * before initApplication throws a NullPointerException.
         */
        @JvmField var CONTEXT: Application? = null
        /**
         * Sentinel value: versionName reloads from PackageManager while sVersionName still equals
         * this string, compared without case.
         */
        private const val sDefVersionName = "0.0.0"

        /**
         * 0 means the code has not been read yet. The fallback in versionCode is non-zero, so a
         * failed lookup is not retried.
         */
        @Volatile private var sVersionCode = 0

        @Volatile private var sVersionName = sDefVersionName

        /**
         * -1 means isGray has not parsed the version yet. isGray sets it to 0 before parsing, so a
         * version with no numeric last segment counts as even.
         */
        @JvmField var lastVersionNumber = -1

        /**
         * isAppInForground treats any positive count as foreground. Nothing in this class changes
         * the count.
         */
        @JvmField var startedActivityCount = 0
        @JvmField var processName: String? = ""
        private var mBaseApplication: BaseApplication? = null
        /**
         * Held weakly so a finished activity can be garbage-collected. getTopActivity then returns
         * null.
         */
        private var topActivity: WeakReference<Activity>? = null

        /**
         * Replaced by a new AppContext on each initApplication call.
         */
        @JvmField var mInitApplication: AppContext? = null

        @JvmStatic
        fun checkSplashOnCreate(activity: Activity?) {
            // When the proxy result isSupported, a patch has already handled the call and the
            // original body is skipped. Every proxied method in this class follows this pattern.
            if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 15711, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                if (mSplashListener != null) {
                    mSplashListener!!.javaClass
                }
            }
        }

        @JvmStatic
        fun onSplashActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(activity, requestCode, resultCode, intent),
                    null,
                    changeQuickRedirect,
                    true,
                    15713,
                    arrayOf<Class<*>?>(Activity::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java),
                    Void.TYPE).isSupported
            ) {
                if (mSplashListener != null) {
                    mSplashListener!!.javaClass
                }
            }
        }

        private var displayMetrics: DisplayMetrics? = null
        private var mSplashListener: ActivityLifecycleTracker? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards, unless a
         * patch supplies its own.
         */
        @JvmStatic
        fun getInstance(): BaseApplication? {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                null,
                changeQuickRedirect,
                true,
                15697,
                arrayOfNulls<Class<*>>(0),
                BaseApplication::class.java)
            if (result.isSupported) {
                return result.result as BaseApplication?
            }
            if (mBaseApplication == null) {
                mBaseApplication = BaseApplication()
            }
            return mBaseApplication
        }

        @JvmStatic
        fun getTopActivity(): Activity? {
            // Returns null when no activity was ever set, and also when the weakly held activity
            // has been collected.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15699, arrayOfNulls<Class<*>>(0), Activity::class.java)
            return if (result.isSupported) {
                result.result as Activity?
            } else if (topActivity == null) {
                null
            } else {
                topActivity!!.get()
            }
        }

        @JvmStatic
        fun _setTopActivity(activity: Activity?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 15700, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                // Each call replaces the reference. Passing null wraps null, so getTopActivity
                // returns null afterwards.
                topActivity = WeakReference(activity)
            }
        }

        @JvmStatic
        fun getDisplayMetrics(): DisplayMetrics? {
            // The metrics are taken from CONTEXT's resources on the first call and cached, so this
            // requires initApplication to have run.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15698, arrayOfNulls<Class<*>>(0), DisplayMetrics::class.java)
            if (result.isSupported) {
                return result.result as DisplayMetrics?
            } else if (displayMetrics == null) {
                displayMetrics = CONTEXT!!.resources.displayMetrics
            }
            return displayMetrics
        }

        @JvmStatic
        fun isReleased(): Boolean {
            // Always true, so the debug flag in onCreateInit depends only on whether the
            // DEBUGSWITCH log tag is loggable.
            return true
        }

        @JvmStatic
        val isQaOrDebug: Boolean
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15701, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    // Example: versionName "13.57.13_qa" upper-cases to "13.57.13_QA", which ends
                    // with "_QA", so the result is true. Otherwise the result follows isDebug's
                    // one-day switch.
                    versionName.toUpperCase().endsWith("_QA") ||
                        isDebug
                }
            }

        @JvmStatic
        val isGray: Boolean
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15702, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // The parse runs once and is cached in lastVersionNumber. Example: "13.57.13"
                // gives the last segment "13", which is 13, odd, so the build is gray. "13.58.2"
                // gives 2, which is even, so it is not. "1.2.beta" fails the digits-only regex,
                // leaving 0, so it is not gray.
                if (lastVersionNumber < 0) {
                    lastVersionNumber = 0
                    val versionName = versionName
                    val d = versionName.lastIndexOf(".")
                    if (d >= 0) {
                        val s = versionName.substring(d + 1)
                        if (!TextUtils.isEmpty(s) && Pattern.compile("^\\d*$").matcher(s).matches()) {
                            lastVersionNumber = NumberParseUtils.parseInt(s)
                        }
                    }
                }
                // Only an odd last version segment marks a gray build; 0 and other even numbers do
                // not.
                return lastVersionNumber % 2 != 0
            }

        @JvmStatic
        val versionCode: Int
            @SuppressLint("CheckBuildConfigVersions")
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15703, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                } else if (sVersionCode == 0) {
                    synchronized(BaseApplication::class.java) {
                        if (sVersionCode == 0) {
                            try {
                                // Any exception lands in the fallback below, including a missing
                                // package info hit by !!. The fallback is stored as well, so later
                                // calls return it.
                                sVersionCode =
                                        PackageManagerAdapter.getPackageInfo(
                                            CONTEXT!!.packageManager,
                                            CONTEXT!!.packageName,
                                            PackageManager.GET_META_DATA
                                        )!!.versionCode
                            } catch (e: Exception) {
                                sVersionCode = 1904
                            }
                        }
                    }
                }
                return sVersionCode
            }

        @JvmStatic
        val versionName: String
            @SuppressLint("CheckBuildConfigVersions")
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15704, arrayOfNulls<Class<*>>(0), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                } else if (sVersionName.equals(sDefVersionName, ignoreCase = true)) {// 多线程场景，加类锁
                    synchronized(BaseApplication::class.java) {
                        // The second check under the lock keeps two threads from both querying
                        // PackageManager. A null package info, or a null name assigned to this
                        // non-null String, throws inside the try and falls back to the fixed name.
                        if (sVersionName.equals(sDefVersionName, ignoreCase = true)) {
                            try {
                                sVersionName =
                                        PackageManagerAdapter.getPackageInfo(
                                            CONTEXT!!.packageManager,
                                            CONTEXT!!.packageName,
                                            PackageManager.GET_META_DATA
                                        )!!.versionName
                            } catch (e: Exception) {
                                sVersionName = "13.57.13"
                            }
                        }
                    }
                }
                return sVersionName
            }

        /**
         * Reads only the first line of the "channel" asset as UTF-8. Any failure is swallowed. A
         * missing asset, an empty file, or an empty first line all produce "nochannel".
         */
        private val channelActual: String
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15709, arrayOfNulls<Class<*>>(0), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                var `is`: InputStream? = null
                var br: BufferedReader? = null
                var channel = ""
                try {
                    `is` = CONTEXT!!.assets.open("channel", AssetManager.ACCESS_BUFFER)
                    br = BufferedReader(InputStreamReader(`is`, Charset.forName("UTF-8")))
                    val line: String? = br.readLine()
                    if (line != null) {
                        channel = line
                    }
                } catch (e: Throwable) {
                    // pass
                }
                // The stream and the reader are closed in separate try blocks, so a failure
                // closing one does not skip closing the other. Either may still be null if open
                // failed.
                try {
                    `is`?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
                try {
                    br?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
                return if (TextUtils.isEmpty(channel)) "nochannel" else channel
            }

        @JvmStatic
        fun getChannel(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15705, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            if (TextUtils.isEmpty(channel)) {
                synchronized(channelLock) {
                    if (TextUtils.isEmpty(channel)) {
                        channel = channelActual
                    }
                }
            }
            return if (TextUtils.isEmpty(channel)) "nochannel" else channel
        }

        @JvmStatic
        fun channelEquals(channel: String?): Boolean {
            // The comparison is null-safe. getChannel never returns null unpatched, so a null
            // argument gives false.
            val result = PatchProxy.proxy(arrayOf<Any?>(channel), null, changeQuickRedirect, true, 15706, arrayOf<Class<*>>(
                    String::class.java
                ), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                result.result as Boolean
            } else ObjectsCompat.equals(getChannel(), channel)
        }

        @JvmStatic
        fun getCuid(): String? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15707, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            if (TextUtils.isEmpty(cuid)) {
                synchronized(cuidLock) {
                    if (TextUtils.isEmpty(cuid)) {
                        cuid = DeviceIdHelper.getDeviceId(CONTEXT)
                    }
                }
            }
            return cuid
        }

        @JvmStatic
        fun setMSplashListener(listener: ActivityLifecycleTracker?) {
            mSplashListener = listener
        }

        @JvmStatic
        fun isAppInForground(): Boolean {
            return startedActivityCount > 0
        }

        @JvmStatic
        fun getApplication(): Application? {
            return CONTEXT
        }

        @JvmStatic
        fun enablePerformanceLog(): Boolean {
            // Each unpatched call draws a fresh random number and returns true with about a 10
            // percent chance. Two calls in a row can disagree, so a caller that needs a stable
            // decision should keep the first result.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15712, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                result.result as Boolean
            } else Math.random() * 100.0 < 10.0
        }

        @JvmStatic
        val isDebug: Boolean
            get() {
                // The preference holds the time the debug switch was turned on, and 0 means off.
                // Example: switched on 23 hours ago gives 82800000 / 86400000 = 0, which is below
                // 1, so the result is true. At 25 hours the quotient is 1, so the result is false.
                // A timestamp in the future gives a quotient of 0 or less, which also yields true.
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 15716, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                val switchTime = PreferenceHelper.getLong(DebugSharePreference.KEY_IS_DEBUG)
                return if (switchTime == 0L) false else (System.currentTimeMillis() - switchTime) / 86400000L < 1L // 打开后一天之内有效
            }
    }

    /**
     * Starts loading these preference files early. Android's getSharedPreferences begins reading
     * the file from disk when it is first opened, so later reads are less likely to wait on disk.
     */
    private fun preLoadSp(application: Application) {
        if (!PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 15694, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            PreferenceHelper.preload(application, CommonPreference.KEY_PERMISSION_AGREEMENT)
            PreferenceHelper.preload(application, DebugSharePreference.KEY_ENV_LIST)
            PreferenceHelper.preload(application, LibPreference.HTTPS)
            PreferenceHelper.preload(application, LoginModulePreference.KEY_PASSPORT_ZYBUSS)
            application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
        }
    }

    private fun preLoadStore() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15695, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // MMKV needs a Context, so this must follow the CONTEXT assignment in initApplication.
            MMKV.initialize(CONTEXT!!)
        }
    }

    private fun preSetAppContext(application: Application) {
        if (!PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 15696, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            // Gives the Cronet config the Application and registers lifecycle callbacks that
            // forward to its event sink. Each call registers another callbacks object, so
            // initApplication should run only once per process.
            CronetConfig.application = application
            val eventSink = CronetConfig.eventSink
            eventSink.javaClass
            (if (application != null) application else application!!.applicationContext as Application).registerActivityLifecycleCallbacks(
                EventCallbacks(eventSink))
            ContextHolder.installAppContext(application)
        }
    }

    /**
     * The order matters: CONTEXT is assigned before preLoadStore because preLoadStore dereferences
     * it. ApplicationStatus is initialized only if it is not already initialized.
     * ContextHolder.installAppContext is called here and again in preSetAppContext with the same
     * Application.
     */
    fun initApplication(application: Application) {
        if (!PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 15693, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            CONTEXT = application
            val adListener = AdLoadListener()
            val appContext = AppContext()
            AppContext.application = application
            AppContext.adLoadListener = adListener
            Config.setApplication(application)
            CommonCoreConfig.init(application, adListener)

            if (!ApplicationStatus.isInitialized()) {
                ApplicationStatus.initialize(application)
            }
            StringDecryptor.decryptor = RobustPatchHolder()
            ContextHolder.installAppContext(application)
            mInitApplication = appContext
            preLoadSp(application)
            preLoadStore()
            preSetAppContext(application)
        }
    }

    /**
     * Stays false when the permission agreement skipped onCreateInit, and also when a patch
     * stopped onCreateInit before its end.
     */
    fun initCompleted(): Boolean {
        return mIsInit
    }

    fun onCreate() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15708, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // onCreateInit is public and is skipped here while the agreement is still needed. The
            // debuggable check below runs either way.
            if (!PrivacyDialogHelper.needsPermissionAgreement()) {
                onCreateInit()
            }
            val context: Context? = CONTEXT
            // Starts as true, so only a successful read of applicationInfo without FLAG_DEBUGGABLE
            // lets startup continue. For example, a release build lacks the flag, so debuggable
            // becomes false. An exception while reading the flags also counts as not debuggable.
            var debuggable = true
            if (!PatchProxy.proxy(arrayOf<Any?>(context), null, TracerDetector.changeQuickRedirect, true, 15665, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
                val result = PatchProxy.proxy(arrayOf<Any?>(context), null, TracerDetector.changeQuickRedirect, true, 15664, arrayOf<Class<*>>(Context::class.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    debuggable = result.result as Boolean
                } else {
                    try {
                        if ((context!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                            debuggable = false
                        }
                    } catch (e: Exception) {
                        debuggable = false
                    }
                }
                // a debuggable build quits at once
                if (debuggable) {
                    System.exit(0)
                }
                Thread(DebuggerWatchdog(), "AntiDebugThread").start() // 检测Debug运行启动检测流程
            }
        }
    }

    fun onCreateInit() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15710, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // Taken before any other work, so mColdBootLastTime covers all of onCreateInit.
            mColdBootStartTime = SystemClock.elapsedRealtime()
            processName = ProcessNameUtils.getProcessName(CONTEXT!!)
            val processResult = PatchProxy.proxy(
                arrayOf<Any?>(CONTEXT, processName),
                null,
                IntentChecker.changeQuickRedirect,
                true,
                21132,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                Boolean::class.javaPrimitiveType)
            // Unpatched, this condition is always true, and the whole startup below runs in every
            // process. Only a patch returning false skips it, and in that case mIsInit stays
            // false.
            if (if (processResult.isSupported) processResult.result as Boolean else true) {
                // isQaOrDebug reads versionName, which needs CONTEXT to be set.
                ContextHolder.setIsInitUserPrivacy(true, isQaOrDebug)
                // The byte 1 is passed as the proxied boolean argument. Timing.startTime becomes
                // the base for the S_T3 cold-start duration reported below.
                if (!PatchProxy.proxy(arrayOf<Any>(1.toByte()), null, Timing.changeQuickRedirect, true, 41337, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                    Timing.startTime = SystemClock.elapsedRealtime()
                }
                PerfMonitor.appCreateTime = System.currentTimeMillis()
                application_onCreate = System.currentTimeMillis()

                try {
                    // A failure here is reported and printed, and startup then continues without
                    // the router service factory.
                    ServiceFactory.initialize(
                        Config.Builder(CONTEXT)
                            .debugMode(false)
                            .enableLog(false)
                            .build()
                    )
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                    e.printStackTrace()
                }

                // network stack: DNS-over-HTTPS, Cronet switch, HTTP perf and CDN fallback
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), null, NetworkInit.changeQuickRedirect, true, 15975, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    // Semicolon-separated host suffixes and the DoH query template are handed to
                    // Cronet before the resolver starts.
                    CronetConfig.domainList = "bcebos.com;static-cdn.example;site-one.example;site-two.example;site-three.example;myqcloud.com;site-four.example;site-five.example;site-six.example;main-site.example"
                    CronetConfig.dohUrl = "https://httpdns.main-site.example/dns-query{?dns}"
                    CronetConfig.getContext()
                    // The shared server list is cleared and refilled while holding the
                    // DohServerList class lock, so other code that syncs on that class never sees
                    // it half-filled. The semicolon split yields six entries.
                    synchronized(DohServerList::class.java) {
                        val servers = DohServerList.servers
                        servers.clear()
                        if (!TextUtils.isEmpty("203.0.113.1;203.0.113.2;203.0.113.3;203.0.113.4;203.0.113.5;203.0.113.6")) {
                            servers.addAll("203.0.113.1;203.0.113.2;203.0.113.3;203.0.113.4;203.0.113.5;203.0.113.6".split(";"))
                        }
                    }
                    val resolverContext = CronetConfig.getContext()
                    val resolverService = DnsResolverService()
                    resolverService.resolver = DnsResolverService.Resolver(resolverContext)
                    resolverService.update(10000L)
                    val forbiddenResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, NetworkInit.changeQuickRedirect, true, 15976, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                    val cronetForbidden: Boolean
                    if (forbiddenResult.isSupported) {
                        cronetForbidden = forbiddenResult.result as Boolean
                    } else {
                        // Only the exact, case-sensitive value "true" disables Cronet. A missing
                        // item or any other value, such as "TRUE", keeps Cronet enabled.
                        val bean: ABItemBean? = AbTestFacade.getItem("jzCronetForbidden")
                        cronetForbidden = if (bean != null) "true" == bean.value else false
                    }
                    // The enabled flag is written before configured is set to true.
                    CronetSupport.enabled = !cronetForbidden
                    CronetSupport.configured = true
                    SLog.i("HttpPerfDebug", "Cronet HttpPerfManager.init")
                    HttpPerfManager.getInstance().init(HttpPerfParams.primary, HttpPerfParams.secondary, HttpPerfLogger())
                    CronetConfig.listener = CronetCallback()
                    if (!PatchProxy.proxy(arrayOfNulls<Any>(0), null, NetworkInit.changeQuickRedirect, true, 15977, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                        // The CDN fallback config is set only when that separate proxy is not
                        // patched, even if the rest of the network setup ran.
                        CDNBackHostManager.getInstance().setConfig(CdnBackHostConfig())
                    }
                }

                // TaskDispatcher.init
                val setup = TaskDispatcher.setup
                val application = CONTEXT
                setup.javaClass
                // This is TaskDispatcher.Setup's init step written out inline: it stores the
                // context, marks the dispatcher initialized and decides whether this is the main
                // process.
                val initResult = PatchProxy.proxy(arrayOf<Any?>(application), setup, TaskDispatcher.Setup.changeQuickRedirect, false, 31195, arrayOf<Class<*>>(Context::class.java), TaskDispatcher.Setup::class.java)
                val initializedSetup: TaskDispatcher.Setup
                if (initResult.isSupported) {
                    initializedSetup = initResult.result as TaskDispatcher.Setup
                } else {
                    TaskDispatcher.context = application
                    TaskDispatcher.initialized = true
                    val checker = ProcessChecker.instance
                    val mainProcessResult = PatchProxy.proxy(arrayOf<Any?>(application), checker, ProcessChecker.changeQuickRedirect, false, 31251, arrayOf<Class<*>>(Context::class.java), Boolean::class.javaPrimitiveType)
                    val isMainProcess: Boolean
                    if (mainProcessResult.isSupported) {
                        isMainProcess = mainProcessResult.result as Boolean
                    } else {
                        val currentProcessName: String = ProcessNameUtils.getProcessName(application)
                        // Example: a process named "app.pkg:push" contains ':', so it is not main.
                        // A process named exactly the package name, "app.pkg", is main. Any other
                        // name without ':' is also not main.
                        isMainProcess = if (StringMatcher.contains(currentProcessName, ":", false)) false else currentProcessName == application!!.packageName
                    }
                    TaskDispatcher.isMainProcess = isMainProcess
                    initializedSetup = setup
                }

                // task logging is on for non-release builds or when DEBUGSWITCH is loggable
                val debugFlag: Int = if (isReleased() && !Log.isLoggable("DEBUGSWITCH", Log.VERBOSE)) 0 else 1
                initializedSetup.javaClass
                if (!PatchProxy.proxy(arrayOf<Any>(debugFlag.toByte()), initializedSetup, TaskDispatcher.Setup.changeQuickRedirect, false, 31197, arrayOf(Boolean::class.javaPrimitiveType), TaskDispatcher.Setup::class.java).isSupported) {
                    // The Int flag travels through the proxy as a byte and becomes DispatcherLog's
                    // boolean here.
                    DispatcherLog.enabled = debugFlag != 0
                }

                val createResult = PatchProxy.proxy(arrayOfNulls<Any>(0), setup, TaskDispatcher.Setup.changeQuickRedirect, false, 31198, arrayOfNulls<Class<*>>(0), TaskDispatcher::class.java)
                val dispatcher: TaskDispatcher
                if (createResult.isSupported) {
                    dispatcher = createResult.result as TaskDispatcher
                } else {
                    // Throws when initialized was never set, which can happen only if the Setup
                    // init above was patched and did not set it.
                    if (!TaskDispatcher.initialized) {
                        throw RuntimeException("must call TaskDispatcher.init first")
                    }
                    dispatcher = TaskDispatcher()
                }
                // Tasks are registered in this order. How they actually run is decided by
                // TaskDispatcher. The whole list is skipped if the RedirectHolderB patch handles
                // registration.
                if (!PatchProxy.proxy(arrayOf<Any>(dispatcher), null, RedirectHolderB.changeQuickRedirect, true, 15594, arrayOf<Class<*>>(TaskDispatcher::class.java), Void.TYPE).isSupported) {
                    dispatcher.addTask(ApmCrashInitTask("ApmCrashInitTask"))
                    dispatcher.addTask(StartupPrimaryTask())
                    dispatcher.addTask(StartupSecondaryTask())
                    dispatcher.addTask(WebViewMultiProcessTask("WebViewMultiProcessTask"))
                    dispatcher.addTask(PreloadingDataTask("PreloadingDataTask"))
                    dispatcher.addTask(NLogInitTask("NLogInitTask"))
                    dispatcher.addTask(VersionCompareTask("VersionCompareTask"))
                    dispatcher.addTask(ShareLoginConfigTask("ShareLoginConfigTask"))
                    dispatcher.addTask(RunSpeedupTask("RunSpeedupTask"))
                    dispatcher.addTask(EyeProtectTask("EyeProtectTask"))
                    dispatcher.addTask(InitDataBaseTask("InitDataBaseTask"))
                    dispatcher.addTask(PreLoadLayoutTask("PreLoadLayoutTask"))
                    dispatcher.addTask(LayoutFollowupTask())
                    dispatcher.addTask(BaseConfigTask("BaseConfigTask"))
                    dispatcher.addTask(DirectoryManagerInitTask("DirectoryManagerInitTask"))
                    dispatcher.addTask(AdxInitTask("AdxInitTask"))
                    dispatcher.addTask(CameraSdkInitTask("CameraSdkInitTask"))
                    dispatcher.addTask(ZpmInitTask("ZpmInitTask"))
                    dispatcher.addTask(VoiceSdkInitTask("VoiceSdkInitTask"))
                    dispatcher.addTask(WebViewCacheTask("WebViewCache"))
                    dispatcher.addTask(HookSharePreANRTask("HookSharePreANRTask"))
                    dispatcher.addTask(DeviceIdPreTask())
                    dispatcher.addTask(DeviceIdTask("DeviceIdTask"))
                    dispatcher.addTask(MSASDKTask("MSASDKTask"))
                    dispatcher.addTask(HotFixTask("HotFixTask"))
                    dispatcher.addTask(ReportRLogAppCrashTask("ReportRLogAppCrashTask"))
                    dispatcher.addTask(PushInitTask("PushInitTask"))
                    dispatcher.addTask(SubProcessTask("SubProcessTask"))
                    dispatcher.addTask(RegisterReceiverTask("registerReceiverTask"))
                    dispatcher.addTask(AdsTask("AdsTask"))
                }
                // Started only after every task is added, so none is missed.
                dispatcher.start()

                val mainResult = PatchProxy.proxy(arrayOfNulls<Any>(0), setup, TaskDispatcher.Setup.changeQuickRedirect, false, 31200, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                // Only the main process schedules delayed tasks and reports cold-start time.
                // mIsInit is still set afterwards in every process.
                if (if (mainResult.isSupported) mainResult.result as Boolean else TaskDispatcher.isMainProcess) {
                    val scheduler = DelayTaskScheduler(CONTEXT)
                    if (!PatchProxy.proxy(arrayOf<Any>(scheduler), null, RedirectHolderB.changeQuickRedirect, true, 15595, arrayOf<Class<*>>(DelayTaskScheduler::class.java), Void.TYPE).isSupported) {
                        // Delays assigned here: launcher icon 100, voice download 2000, OCPC
                        // reporting 10000, notification, model check and UBA upload 3000 each.
                        // IconFollowupDelayTask keeps its default delay.
                        val launcherIconTask: BaseTask = LauncherIconDelayTask("LauncherIconDelayTask")
                        launcherIconTask.delayMillis = 100
                        scheduler.addTask(launcherIconTask)
                        scheduler.addTask(IconFollowupDelayTask())
                        val voiceDownloadTask: BaseTask = VoiceDownloadDelayTask("VoiceDownloadDelayTask")
                        voiceDownloadTask.delayMillis = 2000
                        scheduler.addTask(voiceDownloadTask)
                        val ocpcReportingTask: BaseTask = OcpcReportingDelayTask("BaiduOcpcReportingDelayTask")
                        ocpcReportingTask.delayMillis = 10000
                        scheduler.addTask(ocpcReportingTask)
                        val notificationTask: BaseTask = NotificationInitTask("NotifactionInitTask")
                        notificationTask.delayMillis = 3000
                        scheduler.addTask(notificationTask)
                        val checkModelTask: BaseTask = CheckModelDelayTask("CheckModelDelayTask")
                        checkModelTask.delayMillis = 3000
                        scheduler.addTask(checkModelTask)
                        val ubaUploadTask: BaseTask = UBAUploadStartDelayTask("UBAUploadStartDelayTask")
                        ubaUploadTask.delayMillis = 3000
                        scheduler.addTask(ubaUploadTask)
                    }
                    // Started after all delayed tasks are added, and only if they were added here
                    // or by the patch.
                    scheduler.start()
                    PerfMonitor.pictureStart = System.currentTimeMillis()

                    // cold start duration report (S_T3)
                    val reportFilter = ElapsedChecker()
                    // Example: Timing.startTime of 1000 and a current elapsedRealtime of 1850 give
                    // an elapsed time of 850. StatReporter sends "850" only if the ElapsedChecker
                    // filter accepts it, while StatisticsLogger logs S_T3 either way.
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(1.toByte(), reportFilter),
                            null,
                            Timing.changeQuickRedirect,
                            true,
                            41338,
                            arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, Timing.ReportFilter::class.java),
                            Void.TYPE).isSupported
                    ) {
                        val elapsed = SystemClock.elapsedRealtime() - Timing.startTime
                        if (reportFilter.shouldReport(elapsed)) {
                            StatReporter.report("S_T3", "du", elapsed.toString())
                        }
                        StatisticsLogger.getInstance().log("S_T3", 1, androidx.concurrent.futures.SuffixText.c(elapsed, ""))
                    }
                    // Measured from the elapsedRealtime taken at the top of onCreateInit, not from
                    // Timing.startTime, so it also includes the process-name lookup.
                    mColdBootLastTime = SystemClock.elapsedRealtime() - mColdBootStartTime
                }
                // Set in both main and non-main processes once the dispatcher has started.
                mIsInit = true
            }
        }
    }

    /**
     * Does nothing before init completes. After that, it clears Glide's memory cache while holding
     * the NetRequest class lock, unless the NetRequest patch handles the call.
     */
    fun onLowMemory() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 15714, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported ||
            !mIsInit) {
            return
        }
        Log.e("BaseApplication", "onLowMemory")
        synchronized(NetRequest::class.java) {
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), null, NetRequest.changeQuickRedirect, true, 17160, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                Glide.get(AppContext.application).clearMemory()
            }
        }
    }

    /**
     * Only logs the trim level, and only after init completes; no memory is released here.
     */
    fun onTrimMemory(level: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(level), this, changeQuickRedirect, false, 15715, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported &&
            mIsInit
        ) {
            Log.e("BaseApplication", "onTrimMemory level is $level")
        }
    }
}
