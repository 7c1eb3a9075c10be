/*
 * Holds process-wide application state in static fields and drives start-up. initApplication
 * stores the Application and sets up core libraries. onCreate then registers ad lifecycle
 * callbacks and, unless the privacy agreement is still pending, runs onCreateInit, which works
 * only in the main process: it registers and starts the launch tasks and then the delayed task
 * queue. Version name and code, channel and cuid are loaded lazily on first call with
 * double-checked locking and kept for the rest of the process. Most static getters read CONTEXT,
 * so initApplication must run before them. Most methods first ask PatchProxy whether a patch
 * handles the call, and if so they return the patched result instead of running the body.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.util.ObjectsCompat;

import app.cronet.CronetConfig;
import app.init2.PushRegisterTask;

import com.baidu.homework.common.AskTimeRecord;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.AppIdProvider;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ProcessUtils;
import com.baidu.homework.debug.DebugSharePreference;
import com.baidu.homework.init.task.SubProcessInitTask;
import com.baidu.homework.init.task.SubProcessMainTask;
import com.baidu.homework.launch.delay.ModelCheckTask;
import com.baidu.homework.launch.delay.NotificationInitTask;
import com.baidu.homework.launch.delay.OcpcReportingDelayTask;
import com.baidu.homework.launch.delay.UbaUploadStartDelayTask;
import com.baidu.homework.launch.init.AdInitTask;
import com.baidu.homework.launch.init.ApmInsightInitTask;
import com.baidu.homework.launch.init.BaseConfigTask;
import com.baidu.homework.launch.init.BaseNetStatisticsTask;
import com.baidu.homework.launch.init.BaseParameterTask;
import com.baidu.homework.launch.init.BaseSdkInitTask;
import com.baidu.homework.launch.init.HookSharePreANRTask;
import com.baidu.homework.launch.init.HybridInitTask;
import com.baidu.homework.launch.init.NLogInitTask;
import com.baidu.homework.launch.init.PreLoadLayoutTask;
import com.baidu.homework.launch.init.WebViewMultiProcessTask;
import com.baidu.homework.launchtasks.ApmCrashInitTask;
import com.baidu.homework.launchtasks.DeviceIdTask;
import com.baidu.homework.launchtasks.EyeProtectTask;
import com.baidu.homework.launchtasks.HotFixTask;
import com.baidu.homework.launchtasks.InitAntispamTask;
import com.baidu.homework.launchtasks.InitDatabaseTask;
import com.baidu.homework.launchtasks.PreloadDataTask;
import com.baidu.homework.launchtasks.QiyuInitTask;
import com.baidu.homework.launchtasks.ReportRLogAppCrashTask;
import com.baidu.homework.launchtasks.RunSpeedupTask;
import com.baidu.homework.launchtasks.SmAntiInitTask;
import com.baidu.homework.launchtasks.TencentInstanceTask;
import com.baidu.homework.launchtasks.VersionCompareTask;
import com.baidu.homework.launchtasks.WebViewCache;
import com.homework.device.cuid.CuidProvider;
import com.homework.launchmanager.core.LaunchTaskManager;
import com.homework.launchmanager.core.TaskQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.config.ConfigFlags;
import com.syronix.timing.Timing;
import com.dradenor.ad.AdLifecycleCallbacks;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.router.Config;
import com.dradenor.router.ServiceFactory;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class BaseApplication {

    /**
     * Patch hook passed to each PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APP_ID = "knowledge";
    /**
     * Set by initApplication. getDisplayMetrics, getVersionCode, getVersionName, getCuid and
     * getChannelActual dereference it, so they must not run before that call.
     */
    static Application CONTEXT = null;
    /**
     * Target of checkSplashOnCreate and onSplashActivityResult; while it is null, both forwards do
     * nothing.
     */
    private static ActivityLifecycleTracker mSplashListener;
    static BaseApplication mBaseApplication = null;
    /**
     * Wall-clock milliseconds taken when main-process initialization begins in onCreateInit; stays
     * 0 until then.
     */
    public static long application_onCreate = 0;
    public static AppContextHolder mInitApplication;
    /**
     * Monotonic elapsedRealtime base, taken at the top of onCreateInit and used only to compute
     * mColdBootLastTime.
     */
    public static long mColdBootStartTime = 0;
    /**
     * Cold-boot length in ms, for example a base of 5000 and a finish at 5800 give 800; it is set
     * only when the launch manager reports it started, otherwise it stays 0.
     */
    public static long mColdBootLastTime = 0;
    private static DisplayMetrics displayMetrics = null;
    public static String processName = "";
    /**
     * Held weakly, so the recorded activity can still be garbage-collected. getTopActivity then
     * returns null, as it does before the first _setTopActivity call.
     */
    private static WeakReference<Activity> topActivity = null;
    /**
     * -1 means the last version segment has not been parsed yet; the first isGray call replaces it
     * with 0 or the parsed number.
     */
    public static int lastVersionNumber = -1;
    /**
     * Only read here, by isAppInForground; nothing in this class changes it.
     */
    public static int startedActivityCount = 0;
    /**
     * Becomes true only at the end of a main-process onCreateInit; onLowMemory and onTrimMemory do
     * nothing until then.
     */
    private boolean mIsInit = false;
    /**
     * Empty means not loaded yet; volatile so a value written under channelLock is seen by the
     * unlocked first check in getChannel.
     */
    private static volatile String channel = "";
    private static final Object channelLock = new Object();
    /**
     * Null or empty means not loaded yet; filled under cuidLock by getCuid.
     */
    private static volatile String cuid = null;
    private static final Object cuidLock = new Object();
    /**
     * Starts as the sentinel sDefVersionName; getVersionName loads the real name while it still
     * equals the sentinel.
     */
    private static volatile String sVersionName = "0.0.0";
    /**
     * 0 means not loaded yet; getVersionCode fills it on first use.
     */
    private static volatile int sVersionCode = 0;
    private static final String sDefVersionName = "0.0.0";

    /**
     * CONTEXT is assigned before anything else so that static getters work as soon as this
     * returns; onCreate relies on it being set.
     */
    public void initApplication(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 13221, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        CONTEXT = application;
        AppContext.init(application);
        mInitApplication = new AppContextHolder(application, new BaseAppInfo2());
        // The guard keeps a repeated initApplication call from initializing ApplicationStatus
        // twice.
        if (!ApplicationStatus.isInitialized()) {
            ApplicationStatus.initialize(application);
        }
        preLoadSp(application);
        // MMKV must be initialized before any MMKV use (the short-video pages' stores).
        MMKV.initialize(application);
        preSetAppContext(application);
    }

    /**
     * The returned preferences object is discarded. The call only makes Android begin loading that
     * file, so a later read of the same name does not start from disk.
     */
    private void preLoadSp(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 13222, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
    }

    /**
     * Hands the Application to the Cronet config and to ContextHolder before any later code asks
     * them for a context.
     */
    private void preSetAppContext(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 13223, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        CronetConfig.application = application;
        ContextHolder.installAppContext(application);
    }

    /**
     * Created lazily on the first call and reused afterwards; the null check takes no lock.
     */
    public static BaseApplication getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13224, new Class[0], BaseApplication.class);
        if (proxyResult.isSupported) {
            return (BaseApplication) proxyResult.result;
        }
        if (mBaseApplication == null) {
            mBaseApplication = new BaseApplication();
        }
        return mBaseApplication;
    }

    /**
     * The first call reads the metrics from CONTEXT's resources; every later call returns that
     * same cached object.
     */
    public static DisplayMetrics getDisplayMetrics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13225, new Class[0], DisplayMetrics.class);
        if (proxyResult.isSupported) {
            return (DisplayMetrics) proxyResult.result;
        }
        if (displayMetrics == null) {
            displayMetrics = CONTEXT.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static Activity getTopActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13226, new Class[0], Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        if (topActivity == null) {
            return null;
        }
        return topActivity.get();
    }

    /**
     * Each call replaces the stored reference; passing null makes getTopActivity return null.
     */
    public static void _setTopActivity(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13227, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            topActivity = new WeakReference<>(activity);
        }
    }

    public static boolean isAppInForground() {
        return startedActivityCount > 0;
    }

    /**
     * True if any one test holds: the tracking flag is on, the version name ends in "_QA" in any
     * case (for example "8.2.0_qa"), or isDebug reports the debug switch on.
     */
    public static boolean isQaOrDebug() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13228, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (ConfigFlags.enableTracking || getVersionName().toUpperCase().endsWith("_QA") || isDebug()) {
            return true;
        }
        return false;
    }

    /**
     * The version name is parsed only once. The text after the last dot is kept only if it is all
     * digits, so "8.3.7" gives 7 and true, and "8.3.6" gives 6 and false. "8.3.6_QA" fails the
     * digit test and leaves 0, as does a name with no dot, so both return false.
     */
    public static boolean isGray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13229, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (lastVersionNumber < 0) {
            lastVersionNumber = 0;
            String versionName = getVersionName();
            int pos = versionName.lastIndexOf(".");
            if (pos >= 0) {
                String str = versionName.substring(pos + 1);
                if (!TextUtils.isEmpty(str) && Pattern.compile("^\\d*$").matcher(str).matches()) {
                    lastVersionNumber = NumberParser.parseInt(str);
                }
            }
        }
        // an odd last version segment marks a gray build
        if (lastVersionNumber % 2 != 0) {
            return true;
        }
        return false;
    }

    public static Application getApplication() {
        return CONTEXT;
    }

    public static Application getAppContext() {
        return CONTEXT;
    }

    /**
     * The stored value is the time the debug switch was turned on, and 0 means never. With integer
     * division, 23 hours ago gives 82,800,000 / 86,400,000 = 0, which is true; 25 hours ago gives
     * 1, which is false.
     */
    public static boolean isDebug() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13243, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        long lastTime = PreferenceUtils2.getLong(DebugSharePreference.KEY_IS_DEBUG);
        if (lastTime == 0) {
            return false;
        }
        // the debug switch stays on for less than one day
        return (System.currentTimeMillis() - lastTime) / 86400000 < 1;
    }

    /**
     * Simply the inverse of ConfigFlags.enableTracking.
     */
    public static boolean isReleased() {
        return !ConfigFlags.enableTracking;
    }

    public static int getVersionCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13230, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The unlocked check is the fast path; the check is repeated under the class lock so that
        // only one thread queries the PackageManager.
        if (sVersionCode == 0) {
            synchronized (BaseApplication.class) {
                if (sVersionCode == 0) {
                    try {
                        sVersionCode = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 128).versionCode;
                    } catch (Exception e) {
                        // Any lookup failure stores a fixed fallback code; because it is nonzero,
                        // the lookup is not tried again.
                        sVersionCode = 1384;
                    }
                }
            }
        }
        return sVersionCode;
    }

    public static String getVersionName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13231, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The sentinel comparison ignores case; any real name that differs from "0.0.0" ends the
        // lookup for good.
        if (sVersionName.equalsIgnoreCase(sDefVersionName)) {
            synchronized (BaseApplication.class) {
                if (sVersionName.equalsIgnoreCase(sDefVersionName)) {
                    try {
                        sVersionName = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 128).versionName;
                    } catch (Exception e) {
                        // The fallback name also differs from the sentinel, so after a failure it
                        // is cached and never looked up again.
                        sVersionName = "12.54.13";
                    }
                }
            }
        }
        return sVersionName;
    }

    /**
     * Loads the channel once through getChannelActual under channelLock, then serves the cached
     * value.
     */
    public static String getChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13232, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(channel)) {
            synchronized (channelLock) {
                if (TextUtils.isEmpty(channel)) {
                    channel = getChannelActual();
                }
            }
        }
        // Keeps the method from returning an empty string; callers always get a channel name or
        // "nochannel".
        if (TextUtils.isEmpty(channel)) {
            return "nochannel";
        }
        return channel;
    }

    /**
     * Null-safe comparison; since getChannel never returns null or empty, a null argument gives
     * false, while "nochannel" matches when the asset holds no channel.
     */
    public static boolean channelEquals(String channel2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channel2}, null, changeQuickRedirect, true, 13233, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return ObjectsCompat.equals(getChannel(), channel2);
    }

    /**
     * Loaded from CuidProvider under cuidLock. Because the test is for emptiness, an empty result
     * is fetched again on the next call rather than cached.
     */
    public static String getCuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13234, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(cuid)) {
            synchronized (cuidLock) {
                if (TextUtils.isEmpty(cuid)) {
                    cuid = CuidProvider.getCuid(CONTEXT);
                }
            }
        }
        return cuid;
    }

    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The warm-start splash counts started activities from the first one on, so its callbacks
        // are registered before any activity starts, even while the agreement is pending.
        CONTEXT.registerActivityLifecycleCallbacks(new AdLifecycleCallbacks());
        // While the agreement is pending, onCreateInit is skipped here, so initCompleted stays
        // false and the memory callbacks do nothing.
        if (!PrivacyProtocolHelper.isAgreementPending()) {
            onCreateInit();
        }
        AntiDebugGuard.startAntiDebug(CONTEXT);
    }

    /**
     * Returns the first line of the "channel" asset, read as UTF-8; for example, an asset holding
     * "abc\nxyz" gives "abc". A missing asset, a read error or an empty first line all give
     * "nochannel".
     */
    private static String getChannelActual() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13236, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        InputStream fin = null;
        BufferedReader reader = null;
        String channelName = "";
        try {
            fin = CONTEXT.getAssets().open("channel", 3);
            reader = new BufferedReader(new InputStreamReader(fin, Charset.forName("UTF-8")));
            String line = reader.readLine();
            if (line != null) {
                channelName = line;
            }
            // On the success path both streams are closed here; on any Throwable the catch block
            // closes whichever were opened.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable th) {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(channelName)) {
            return "nochannel";
        }
        return channelName;
    }

    /**
     * Runs the main-process start-up. The start timestamps are recorded, then the router is set
     * up, the launch tasks are registered and started, the delayed queue is started, and mIsInit
     * is set last.
     */
    public void onCreateInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is taken before the process check, so every process records a start time.
        mColdBootStartTime = SystemClock.elapsedRealtime();
        processName = AppIdProvider.getProcessName(CONTEXT);
        // Other processes return here, which leaves mIsInit false in them.
        if (!ProcessUtils.isMainProcess(CONTEXT, processName)) {
            return;
        }
        ContextHolder.setIsInitUserPrivacy(true, isQaOrDebug());
        Timing.recordStart(true);
        AskTimeRecord.appCreateStartTime = System.currentTimeMillis();
        application_onCreate = System.currentTimeMillis();
        // A router setup failure is reported and printed, and start-up carries on without
        // rethrowing.
        try {
            ServiceFactory.initialize(new Config.Builder(CONTEXT).debugMode(ConfigFlags.enableTracking).enableLog(ConfigFlags.enableTracking).build());
        } catch (Exception e) {
            ExceptionReporter.report(e);
            e.printStackTrace();
        }
        CronetConfigurator.initCronet();
        // Debug mode is on for non-release builds, or when the "DEBUGSWITCH" tag is loggable at
        // verbose level (2 is Log.VERBOSE).
        LaunchTaskManager.Companion.init(CONTEXT).setDebug(!isReleased() || Log.isLoggable("DEBUGSWITCH", 2));
        LaunchTaskManager taskManager = LaunchTaskManager.Companion.getInstance();
        // These tasks are only registered here; none of them is started until taskManager.start()
        // below.
        taskManager.addTask(new BaseParameterTask());
        taskManager.addTask(new BaseConfigTask());
        taskManager.addTask(new DeviceIdTask());
        taskManager.addTask(new BaseNetStatisticsTask());
        taskManager.addTask(new VersionCompareTask());
        taskManager.addTask(new PreloadDataTask());
        taskManager.addTask(new HybridInitTask());
        taskManager.addTask(new WebViewMultiProcessTask());
        taskManager.addTask(new TencentInstanceTask());
        taskManager.addTask(new RunSpeedupTask());
        taskManager.addTask(new EyeProtectTask());
        taskManager.addTask(new InitDatabaseTask());
        taskManager.addTask(new WebViewCache());
        taskManager.addTask(new QiyuInitTask());
        taskManager.addTask(new ReportRLogAppCrashTask());
        taskManager.addTask(new HotFixTask());
        taskManager.addTask(new PushRegisterTask("PushInitTask"));
        taskManager.addTask(new BaseSdkInitTask());
        taskManager.addTask(new HookSharePreANRTask());
        taskManager.addTask(new NLogInitTask());
        taskManager.addTask(new SmAntiInitTask());
        taskManager.addTask(new InitAntispamTask());
        taskManager.addTask(new ApmInsightInitTask());
        taskManager.addTask(new ApmCrashInitTask());
        taskManager.addTask(new PreLoadLayoutTask());
        taskManager.addTask(new SubProcessMainTask());
        taskManager.addTask(new SubProcessInitTask());
        taskManager.addTask(new AdInitTask());
        taskManager.start();
        // The delayed queue, the end timestamps and the timing report all depend on the manager
        // reporting that it started; otherwise all of them are skipped.
        if (LaunchTaskManager.Companion.isStarted()) {
            TaskQueue taskQueue = new TaskQueue(CONTEXT);
            taskQueue.addTask(new NotificationInitTask());
            taskQueue.addTask(new UbaUploadStartDelayTask());
            taskQueue.addTask(new OcpcReportingDelayTask());
            taskQueue.addTask(new ModelCheckTask());
            taskQueue.start();
            AskTimeRecord.appInitEndTime = System.currentTimeMillis();
            Timing.reportStart(true);
            mColdBootLastTime = SystemClock.elapsedRealtime() - mColdBootStartTime;
        }
        // Set whether or not the launch manager started.
        this.mIsInit = true;
    }

    /**
     * Each call replaces the listener; passing null turns off splash forwarding.
     */
    public static void setMSplashListener(ActivityLifecycleTracker splashListener) {
        mSplashListener = splashListener;
    }

    public static void checkSplashOnCreate(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13238, new Class[]{Activity.class}, Void.TYPE).isSupported && mSplashListener != null) {
            mSplashListener.onTopActivityChanged(activity);
        }
    }

    /**
     * A fresh random draw on every call returns true about one time in ten, so two calls in a row
     * can disagree.
     */
    public static boolean enablePerformanceLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13239, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (Math.random() * 100.0d < 10.0d) {
            return true;
        }
        return false;
    }

    public static void onSplashActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, null, changeQuickRedirect, true, 13240, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && mSplashListener != null) {
            mSplashListener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public boolean initCompleted() {
        return this.mIsInit;
    }

    /**
     * Before initialization has completed, this does nothing; afterwards it logs the event and
     * clears the NetRequest cache.
     */
    public void onLowMemory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13241, new Class[0], Void.TYPE).isSupported && this.mIsInit) {
            Log.e("BaseApplication", "onLowMemory");
            NetRequest.clearCache();
        }
    }

    /**
     * After initialization this only logs the level; it frees nothing.
     */
    public void onTrimMemory(int level) {
        if (!PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 13242, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.mIsInit) {
            Log.e("BaseApplication", "onTrimMemory level is " + level);
        }
    }
}
