/*
 * Runs the launch screen: once the privacy protocol check calls back, it reads and logs the
 * incoming intent, starts one of three splash paths, and finally routes the user to a target page.
 * The ad path waits for both an A/B test response and an ad end or failure signal. The processor
 * path hands launchRunnable to a SplashProcessor module and holds it until the A/B test returns.
 * The no-splash path waits only for the A/B test. All three converge on launchRunnable, which may
 * start a login whose result returns through onActivityResult; jumpToTarget then picks a forwarded
 * intent, a whitelisted deep link or the index page, and IntentJumpRunnable starts it and finishes
 * this activity. The fields splashAdLoaded, splashFinished and launchDone are shared by the ad
 * callbacks so that only one of them performs the launch.
 */
package com.baidu.homework.activity.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.AppConfig;
import com.baidu.homework.base.PrivacyProtocolHelper;
import com.baidu.homework.base.Callback2;
import com.baidu.homework.ads.InitActivityHandler;
import com.baidu.homework.ads.AdConfigManager;
import com.baidu.homework.ads.OpenScreenAbTest;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.AskTimeRecord;
import com.baidu.homework.common.login.core.RegisterSelectGradeActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.monitor.MonitorHelper;
import com.baidu.homework.common.module.ModuleManager;
import com.baidu.homework.common.push.PushHelper;
import com.baidu.homework.common.push.PushIntentHandler;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.BadgeUtils;
import com.baidu.homework.common.utils.IntentChecker;
import com.baidu.homework.common.utils.OverseasUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.homework.abtest.ABTestManager;
import com.homework.abtest.AbTestResult;
import com.homework.abtest.AbTestType;
import com.homework.abtest.a.AbTestParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.AdSplashRunnable;
import com.syronix.imp.splash.SplashProcessor;
import com.syronix.knowledge.R;
import com.syronix.rlog.logger.AppDotEvent;
import com.syronix.rlog.logger.AppEventLogger;
import com.syronix.timing.Timing;
import com.dradenor.ad.AdConfig;
import com.dradenor.ad.AdInteractionAdapter;
import com.dradenor.ad.AdLoadStatusAdapter;
import com.dradenor.ad.ZybAdError;
import com.dradenor.ad.ZybAdManager;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

public class InitActivity extends FragmentActivity {
    /**
     * Every method below passes this to PatchProxy.proxy first; when the returned result reports
     * isSupported, the method returns (with the result, where it has one) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by ARouter injection in startInitFlow; -1 means no tab was requested, which makes
     * getFallbackIntent open the index page without a tab.
     */
    @Autowired(name = "inputTabIndex", required = false)
    int tabIndex = -1;
    @Autowired(name = "inputSubTabIndex", required = false)
    int subTabIndex = -1;

    /**
     * Set true when an ad or processor splash is started; finish() recomputes it from the
     * processor state, when one exists, and reports it to Timing.
     */
    private boolean splashShown = false;
    /**
     * One instance is reused for every jump, so setIntents must be called right before run; run
     * reads whatever intents were set last.
     */
    private IntentJumpRunnable jumpRunnable = new IntentJumpRunnable();

    /**
     * Wall-clock start of the splash phase; launchRunnable subtracts it from the current time to
     * record the splash cost.
     */
    private long splashStartTime = 0;
    /**
     * Set when the A/B test callback of the ad path fires, not when an ad arrives; the ad-path
     * launch needs this and splashFinished both true, with launchDone still false.
     */
    private boolean splashAdLoaded = false;
    private boolean splashFinished = false;
    /**
     * Passed to the processor as its timeout flag and copied into useFadeTransition each time an
     * activity is started for a result.
     */
    private boolean splashTimeout;
    private boolean launchDone = false;

    /**
     * Created lazily in loadSplashAd; it holds the delayed ad-timeout message, which the ad
     * callbacks remove once the ad is shown or the launch begins.
     */
    private InitActivityHandler splashHandler;
    private AdSplashRunnable adSplashRunnable;
    /**
     * Chosen in startActivityForResult and read again in finish, so the outgoing and finishing
     * transitions match: a fade when true, no animation when false.
     */
    private boolean useFadeTransition;
    /**
     * Monotonic mark taken in onCreate; finish() stores the time elapsed since it in
     * InitState.startTime.
     */
    private long startElapsedTime;
    /**
     * Non-null only on the processor path; the ad path and the no-module or open-screen-disabled
     * case leave it null, and the uses below check for that.
     */
    SplashProcessor splashProcessor;

    // 开屏结束后：需要时拉起登录，否则跳转目标页
    Runnable launchRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4226, new Class[0], Void.TYPE).isSupported)
                return;
            // Recorded before any branch, so the splash cost is captured even when the processor
            // branch below finishes early.
            AskTimeRecord.splashCostTime = System.currentTimeMillis() - splashStartTime;
            if (splashProcessor != null) {
                splashProcessor.closeSplash();
                // A nonzero foreground type ends this activity with result 0 instead of routing to
                // a target or login.
                if (splashProcessor.getForgroundType() != 0) {
                    setResult(0);
                    finish();
                    return;
                }
            }
            int showCount = PreferenceUtils2.getInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT);
            // Forced login is skipped when it was already shown today or the stored count is above
            // zero; for example, a count of 1 skips it on any date, so the date check only matters
            // while the count is 0.
            boolean skipForceLogin = ServerTimeUtils.isSameDay(
                    PreferenceUtils2.getLong(IndexPreference.FORCE_LOGIN_LAST_SHOW_TIME), System.currentTimeMillis())
                    || showCount > 0;
            // Only a logged-out user who was not skipped goes to login; the result arrives as
            // request code 1001 in onActivityResult, which either jumps or opens grade selection
            // first.
            if (!LoginManager.getInstance().isLoggedIn() && !skipForceLogin) {
                try {
                    LoginManager.getInstance().loginForResult(InitActivity.this, 1001);
                } catch (Exception e) {
                    // If login cannot be started, routing continues at once so the flow does not
                    // stall on the launch screen.
                    e.printStackTrace();
                    jumpToTarget();
                }
            } else {
                jumpToTarget();
            }
            // Runs after either branch, including when a login was started and the jump is still
            // pending.
            PushHelper.report(3);
            BadgeUtils.INSTANCE.clearBadge(InitActivity.this);
        }
    };

    /**
     * 构建启动页的 Intent
     *
     * @param targetIntent 目标页面 Intent（通过 INPUT_TO_INTENT 传递，跳转后自动转发）
     */
    public static Intent createIntent(Context context, Intent targetIntent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, targetIntent},
                null, changeQuickRedirect, true, 4192, new Class[]{Context.class, Intent.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, InitActivity.class);
        intent.putExtra("INPUT_TO_INTENT", targetIntent);
        // setFlags replaces any flags already set on the wrapper; CLEAR_TOP reuses an existing
        // launch screen in the task instead of stacking another, and jumpToTarget later forwards
        // INPUT_TO_INTENT.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4193, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        if (splashProcessor != null) {
            splashProcessor.onWindowFocusChanged(hasFocus);
        }
        /* 清空冷启动时间 */
        if (BaseApplication.mColdBootStartTime > 0 && !PrivacyProtocolHelper.isAgreementPending()) {
            // The mark is cleared only once no privacy agreement is pending, so a cold start that
            // waits on the agreement keeps it; after that, -1 fails the greater-than-zero check
            // and later focus changes leave it alone.
            BaseApplication.mColdBootStartTime = -1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4194, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onCreate", true);
        // A NullPointerException from the superclass is dropped so that startup continues.
        try {
            super.onCreate(savedInstanceState);
        } catch (NullPointerException ignored) {
        }
        startElapsedTime = SystemClock.elapsedRealtime();
        Timing.recordResume();
        final InitActivity activity = this;
        // The rest of startup runs only when checkAndShowProtocol invokes postInit; until then no
        // intent handling, logging or splash work happens.
        PrivacyProtocolHelper.checkAndShowProtocol(
                this,
                true,
                activity::postInit
        );
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onCreate", false);
    }

    private void postInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4221, new Class[0], Void.TYPE).isSupported)
            return;
        startInitFlow();
    }

    private void startInitFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4195, new Class[0], Void.TYPE).isSupported)
            return;
        AskTimeRecord.initStartTime = System.currentTimeMillis();
        // An intent the checker rejects stops the flow before any logging, injection or splash
        // setup.
        if (!IntentChecker.canHandleIntent(this, getIntent())) {
            return;
        }

        reportBasePerf();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Push 透传处理
            if (PushIntentHandler.handleExtras(BaseApplication.getApplication(), extras)) {
                finish();
                return;
            }
        }

        if (getIntent().hasExtra("INPUT_FROM_PUSH_TYPE")) {
            // The type defaults to 0 when it is missing; the three string extras are passed as
            // read and may be null.
            StatsManager.logParamsEvent("OPEN_NOTIFICATION", new String[]{
                    "type", String.valueOf(getIntent().getIntExtra("INPUT_FROM_PUSH_TYPE", 0)),
                    "mid", getIntent().getStringExtra("INPUT_FROM_PUSH_MID"),
                    "push_from", getIntent().getStringExtra("INPUT_FROM_PUSH_FROM"),
                    "askUrl", getIntent().getStringExtra("INPUT_FROM_PUSH_APPLINKURL")
            });
        }

        try {
            // Injection runs the generated injector, which copies the tab extras into tabIndex and
            // subTabIndex; on failure both stay at -1, so the fallback opens the default index
            // page.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        } catch (Throwable e) {
        }

        StatsManager.logNoParamEvent("INIT_ACTIVITY_CREATE");
        MonitorHelper.reportLaunch();
        PrivacyProtocolHelper.setupImmersiveLayout(this, R.layout.activity_init, R.id.ai_root);
        // A launcher MAIN intent that lands on top of an existing task is logged and finishes
        // here, without a splash or a jump.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                StatsManager.logNoParamEvent("START_INIT_WITHOUT_TASK_ROOT");
                finish();
                return;
            }
        }

        BaseApplication._setTopActivity(this);

        // 海外检测
        OverseasUtils.INSTANCE.checkIpStatus(this);

        // 开屏广告初始化
        if (AdConfigManager.hasKpAds()) {
            // Ad path: loadSplashAd and its listeners drive the launch, and the processor is kept
            // null so every processor-only call is skipped.
            splashShown = true;
            splashProcessor = null;
            loadSplashAd();
        } else {
            splashShown = false;
            splashProcessor = ModuleManager.get(SplashProcessor.class);
            // With open screen disabled or no module, the launch waits only for the A/B test
            // request, whose callback runs launchRunnable through runLaunchCallback.
            if (!OpenScreenAbTest.isOpenScreenEnabled() || splashProcessor == null) {// 屏蔽三方开屏
                splashProcessor = null;
                StatsManager.logNoParamEvent("START_INIT_WITHOUT_ADX_MODULE");
                splashStartTime = System.currentTimeMillis();
                final InitActivity activity = this;
                requestAbTest(activity::runLaunchCallback);
            } else {
                try {
                    // Processor path: AdSplashRunnable is given launchRunnable, and
                    // prepareSplashAd marks it as awaiting until the A/B test callback releases
                    // it.
                    splashShown = true;
                    adSplashRunnable = new AdSplashRunnable(launchRunnable);
                    splashProcessor._init(adSplashRunnable, this, (ViewGroup) findViewById(R.id.ai_root));
                    splashProcessor.setTimeout(splashTimeout);
                    splashProcessor.setPosId(1300);
                    prepareSplashAd();
                } catch (NullPointerException e) {
                    // ignore
                }
            }
        }

        // Marks the end of synchronous init; the ad, processor and A/B work may still be pending
        // at this point.
        AskTimeRecord.initEndTime = System.currentTimeMillis();
    }

    private void runLaunchCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE).isSupported)
            return;
        launchRunnable.run();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 4196, new Class[]{Intent.class}, Void.TYPE).isSupported)
            return;
        super.onNewIntent(intent);
        // The IP status is rechecked only when no privacy agreement is pending.
        if (!PrivacyProtocolHelper.isAgreementPending()) {
            OverseasUtils.INSTANCE.checkIpStatus(this);
        }
    }

    private void loadSplashAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4197, new Class[0], Void.TYPE).isSupported)
            return;
        // Resetting launchDone lets a fresh load trigger the launch once more.
        launchDone = false;
        if (splashHandler == null) {
            // The handler holds the activity only through a weak reference, so a queued timeout
            // message does not keep a finished activity reachable.
            splashHandler = new InitActivityHandler(Looper.myLooper(), new WeakReference<>(this));
        }
        // 开屏广告拉取超时，需要自己控制
        splashHandler.sendEmptyMessageDelayed(0, AdConfigManager.getKpTimeout());

        FrameLayout splashAdContainer = null;
        try {
            splashAdContainer = findViewById(R.id.splash_ad_container);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing container or a failed lookup skips the ad and marks the splash finished
        // immediately, so only the A/B request still gates the launch.
        if (splashAdContainer != null) {
            AdConfig adConfig = AdConfigManager.buildKpAdConfig(this);
            ZybAdManager.loadSplashAd(
                    this,
                    getLifecycle(),
                    splashAdContainer,
                    adConfig,
                    new SplashAdLoadListener(this),
                    new SplashAdInteractionListener(this));
        } else {
            onSplashAdFinished();
        }

        splashStartTime = System.currentTimeMillis();
        final InitActivity activity = this;
        // onSplashAdLoaded is the A/B callback, so "loaded" means the experiment request has
        // returned; the launch needs that and onSplashAdFinished.
        requestAbTest(activity::onSplashAdLoaded);
        StatsManager.logNoParamEvent("LOAD_START_SPLASH_AD");
    }

    private void onSplashAdLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4219, new Class[0], Void.TYPE).isSupported)
            return;
        splashAdLoaded = true;
        // For example, if the ad is dismissed first, onSplashAdFinished only sets splashFinished;
        // when the A/B result arrives this method sees both flags, sets launchDone and runs
        // launchRunnable.
        if (splashFinished && launchRunnable != null && !launchDone) {
            launchDone = true;
            // Removing every message drops the pending timeout so it cannot act once the launch
            // has started.
            splashHandler.removeCallbacksAndMessages(null);
            launchRunnable.run();
        }
    }

    public void onSplashAdFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4198, new Class[0], Void.TYPE).isSupported)
            return;
        splashFinished = true;
        // This mirrors onSplashAdLoaded: whichever of the two runs second performs the launch. For
        // a missing container it runs before the A/B request is sent, so it only sets the flag.
        if (splashAdLoaded && launchRunnable != null && !launchDone) {
            splashHandler.removeCallbacksAndMessages(null);
            launchDone = true;
            launchRunnable.run();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 4199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.setContentView(layoutResID);
        // Every setContentView overload runs the application's splash check after the view is set.
        BaseApplication.checkSplashOnCreate(this);
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4200, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        super.setContentView(view);
        BaseApplication.checkSplashOnCreate(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 4201, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported)
            return;
        super.setContentView(view, params);
        BaseApplication.checkSplashOnCreate(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4202, new Class[0], Void.TYPE).isSupported)
            return;
        // An IllegalStateException during back handling is printed instead of propagating.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void jumpToTarget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4203, new Class[0], Void.TYPE).isSupported)
            return;

        Intent intent = getIntent();

        // The from and refer query parameters of a deep link are logged before the target is
        // chosen.
        if (intent != null) {
            Uri route = intent.getData();
            if (route != null) {
                String from = route.getQueryParameter("from");
                if (from != null) {
                    StatsManager.logTagEventDirect("LAUNCH_FROM_SCHEMA", from);
                }
                String refer = route.getQueryParameter("refer");
                if (refer != null) {
                    StatsManager.logTagEventDirect("LAUNCH_FROM_APPLINK", refer);
                }
            }
        }

        Intent targetIntent = null;
        Intent indexIntent = null;

        // Target order: with no intent, use the fallback; a non-null INPUT_TO_INTENT wins over a
        // data URI; a URI is normalised and must pass the whitelist; every failed step falls back
        // to the index page.
        if (intent == null) {
            targetIntent = getFallbackIntent();
        } else if (intent.hasExtra("INPUT_TO_INTENT") && intent.getParcelableExtra("INPUT_TO_INTENT") != null) {
            // A forward that resolves outside this package comes back null and is replaced by the
            // fallback.
            targetIntent = checkForwardIntent((Intent) intent.getParcelableExtra("INPUT_TO_INTENT"));
            if (targetIntent == null) {
                targetIntent = getFallbackIntent();
            }
        } else {
            Uri route = intent.getData();
            if (route == null) {
                targetIntent = getFallbackIntent();
            } else {
                String uriString = route.toString();
                String path = route.getPath();
                String host = route.getHost();
                String scheme = route.getScheme();

                if (TextUtils.isEmpty(uriString)) {
                    targetIntent = getFallbackIntent();
                } else {
                    // 统一转成 app://homework 格式匹配白名单
                    String normalizedUri;
                    // /jumpApp carries the real link URL-encoded in its url parameter; a decode
                    // failure keeps the raw value, and an empty value is passed on unchanged.
                    if ("/jumpApp".equals(path)) {
                        String decodeUrl = SchemeIntentUtils.getQueryParam(route, "url", "");
                        if (!TextUtils.isEmpty(decodeUrl)) {
                            try {
                                normalizedUri = URLDecoder.decode(decodeUrl, "UTF-8");
                            } catch (Exception e) {
                                normalizedUri = decodeUrl;
                            }
                        } else {
                            normalizedUri = decodeUrl;
                        }
                    } else {
                        final String prefix = new Uri.Builder().scheme(scheme).authority(host).toString();
                        normalizedUri = uriString.replace(prefix, "app://homework");
                    }

                    // 白名单匹配：只有白名单内的 scheme 才允许跳转
                    if (UrlHostChecker.INSTANCE.isWhitelisted(normalizedUri)) {
                        // A whitelisted URI that parseIntent cannot map returns null and falls
                        // back to the index page.
                        targetIntent = SchemeIntentUtils.parseIntent(this, normalizedUri);
                        if (targetIntent != null) {
                            // stayApp=1 also opens the index page, which IntentJumpRunnable starts
                            // before the target so the index sits beneath it.
                            boolean stayApp = SchemeIntentUtils.getQueryIntParam(route, "stayApp", 0) == 1;
                            if (stayApp) {
                                indexIntent = IndexActivity.createIntent(this);
                            }
                            String from = SchemeIntentUtils.getQueryParam(route, "from", "");
                            if (!TextUtils.isEmpty(from)) {
                                StatsManager.logParamsEvent("LAUNCH_FROM_SCHEMA", new String[]{"f", from, "uri", route.toString()});
                            }
                        } else {
                            targetIntent = getFallbackIntent();
                        }
                    } else {
                        // 不在白名单 → 拦截，跳转到首页兜底
                        targetIntent = getFallbackIntent();
                    }
                }
            }
        }

        // indexIntent stays null unless stayApp was set, and targetIntent is non-null in every
        // branch above.
        jumpRunnable.setIntents(targetIntent, indexIntent);
        jumpRunnable.run();
    }

    private Intent checkForwardIntent(Intent forward) {
        if (forward == null) {
            return null;
        }
        // A forward is accepted only if it resolves to an activity in this app. It is then pinned
        // to that component so later resolution cannot change the destination.
        ComponentName component = forward.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return null;
        }
        forward.setComponent(component);
        // Clearing the four URI grant flags means the forwarded intent passes on no read, write,
        // persistable or prefix access to any URI it carries.
        forward.setFlags(forward.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return forward;
    }

    private Intent getFallbackIntent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4204, new Class[0], Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // tabIndex -1 (nothing injected) opens the default index page; any other value opens that
        // tab, with subTabIndex passed as it is, including -1.
        return tabIndex == -1 ? IndexActivity.createIntent(this) :
                IndexActivity.createIntent(this, tabIndex, subTabIndex);
    }

    private void prepareSplashAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4205, new Class[0], Void.TYPE).isSupported)
            return;
        // INPUT_NO_SPLASH=true stores KEY_SPLASH_SHOW as false, so the third-party ad is not
        // loaded; the preference is rewritten on every call and read back right after.
        if (getIntent() != null && getIntent().getBooleanExtra("INPUT_NO_SPLASH", false)) {
            PreferenceUtils2.putBoolean(CommonPreference.KEY_SPLASH_SHOW, false);
        } else {
            PreferenceUtils2.putBoolean(CommonPreference.KEY_SPLASH_SHOW, true);
        }
        if (PreferenceUtils2.getBoolean(CommonPreference.KEY_SPLASH_SHOW) && splashProcessor != null) {
            splashStartTime = System.currentTimeMillis();
            splashProcessor.loadThirdAd();
        }

        // The splash runnable waits until releaseSplashAwait runs from the A/B callback, so
        // launchRunnable cannot fire before the experiment responds.
        if (adSplashRunnable != null) {
            adSplashRunnable.setAwait(true);
        }

        final InitActivity activity = this;
        requestAbTest(activity::releaseSplashAwait);

        if (splashProcessor != null) {
            // The check starts only after the await flag is set and the A/B request is sent.
            splashProcessor.startCheckSplash();
        }
    }

    private void releaseSplashAwait() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4218, new Class[0], Void.TYPE).isSupported)
            return;
        if (adSplashRunnable != null) {
            adSplashRunnable.setAwait(false);
        }
    }

    private void requestAbTest(Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4206, new Class[]{Callback2.class}, Void.TYPE).isSupported)
            return;
        // The TEST scene is used only for QA or debug builds whose app name contains the given
        // marker; all other builds use ONLINE.
        boolean isTest = BaseApplication.isQaOrDebug() && AppConfig.getAppName().contains("suanshubang");
        try {
            ABTestManager.getClient(this).setUseCache(false)
                    .setScene(isTest ? AbTestType.TEST : AbTestType.ONLINE)
                    .addInfoProvider(new AbTestInfoProvider())
                    .setParamsCallback(InitActivity::addAbTestParams)
                    .setResultCallback(success -> InitActivity.handleAbTestResult(callback, success))
                    .request();
        } catch (Exception e) {
            // If building or sending the request throws, the callback runs directly, so the launch
            // does not depend on the A/B client working.
            if (callback != null) {
                callback.call();
            }
            e.printStackTrace();
        }
    }

    private static void addAbTestParams(AbTestParams params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 4217, new Class[]{AbTestParams.class}, Void.TYPE).isSupported)
            return;
        // Gray builds send isGrayVersion "1" and all others "0", along with a fixed appid.
        params.put("isGrayVersion", BaseApplication.isGray() ? "1" : "0");
        params.put("appid", "knowledge");
    }

    private static void handleAbTestResult(Callback2 callback, AbTestResult success) {
        if (PatchProxy.proxy(new Object[]{callback, success}, null, changeQuickRedirect, true, 4216, new Class[]{Callback2.class, AbTestResult.class}, Void.TYPE).isSupported)
            return;
        // A timeout is logged, but the callback still runs, just as it does for any other result.
        if (AbTestResult.OVERTIME == success) {
            StatsManager.logParamsEvent("JC_N1_14_1", new String[]{"experimentStat", "timeout"});
        }
        if (callback != null) {
            callback.call();
        }
    }

    private void recordForceLoginShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4207, new Class[0], Void.TYPE).isSupported)
            return;
        // Stores the current time and increments the count; launchRunnable reads both, so one call
        // is enough to skip forced login on later launches.
        int count = PreferenceUtils2.getInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT);
        long now = System.currentTimeMillis();
        PreferenceUtils2.putLong(IndexPreference.FORCE_LOGIN_LAST_SHOW_TIME, now);
        PreferenceUtils2.putInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, count + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 4208, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 12345 and 2000 treat skip, success and cancel alike and always end in
        // jumpToTarget, except that 2000 does not record a successful login as shown.
        if (requestCode == 12345) {
            // A null data intent counts as not skipped.
            boolean skip = data != null && data.getBooleanExtra("IS_SKIP", false);
            if (skip) {
                recordForceLoginShown();
                StatsManager.logNoParamEvent("FORCE_LOGIN_SKIP");
                jumpToTarget();
            } else {
                boolean logged = LoginManager.getInstance().isLoggedIn();
                if (logged) {
                    recordForceLoginShown();
                    StatsManager.logNoParamEvent("FORCE_LOGIN_SUCCESS");
                } else {
                    StatsManager.logNoParamEvent("FORCE_LOGIN_CANCEL");
                }
                jumpToTarget();
            }
        } else if (requestCode == 2000) {
            boolean skip = data != null && data.getBooleanExtra("IS_SKIP", false);
            if (skip) {
                recordForceLoginShown();
                StatsManager.logNoParamEvent("FORCE_LOGIN_SKIP");
                jumpToTarget();
            } else {
                boolean logged = LoginManager.getInstance().isLoggedIn();
                if (logged) {
                    StatsManager.logNoParamEvent("FORCE_LOGIN_SUCCESS");
                } else {
                    StatsManager.logNoParamEvent("FORCE_LOGIN_CANCEL");
                }
                jumpToTarget();
            }
        } else if (requestCode == 10011) {
            // 启动页返回
            BaseApplication.onSplashActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 1011) {
            jumpToTarget();
        } else if (requestCode == 1001) {
            // Result of the login started in launchRunnable: a logged-in user goes straight to the
            // target; otherwise grade selection opens, and its 1011 result then jumps.
            if (LoginManager.getInstance().isLoggedIn()) {
                jumpToTarget();
            } else {
                startActivityForResult(RegisterSelectGradeActivity.createIntent(this, ""), 1011);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 4209, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The choice is stored so that finish() applies the same transition later.
        useFadeTransition = splashTimeout;
        if (!PrivacyProtocolHelper.isAgreementPending()) {
            StatsManager.logParamsEvent("INIT_START_ACTIVITY", new String[]{"block", "false",
                    "islimit", String.valueOf(false),
                    "sstate", ""});
        }
        try {
            super.startActivityForResult(intent, requestCode);
            if (useFadeTransition) {
                // The transition is applied only after a successful start; if the start throws,
                // neither override runs.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0], Void.TYPE).isSupported)
            return;
        super.finish();
        if (useFadeTransition) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
        if (splashProcessor != null) {
            int state = splashProcessor.currentState();
            // The splash counts as shown unless the processor state is -1, 8 or 9; with no
            // processor, the value set during init is kept.
            splashShown = state != -1 && state != 8 && state != 9;
        }
        // Measured on the monotonic clock from the mark taken in onCreate.
        InitState.startTime = SystemClock.elapsedRealtime() - startElapsedTime;
        Timing.reportResume(splashShown);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4211, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        try {
            if (splashProcessor != null) {
                splashProcessor.closeSplash();
            }
            // Removes any queued ad timeout; an exception here is printed so teardown does not
            // throw.
            splashHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4212, new Class[0], Void.TYPE).isSupported)
            return;
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onResume", true);
        super.onResume();

        // Lifecycle events reach the processor only on the processor path.
        if (splashProcessor != null) {
            splashProcessor.onResume();
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onResume", false);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4213, new Class[0], Void.TYPE).isSupported)
            return;
        super.onPause();
        if (splashProcessor != null) {
            splashProcessor.onPause();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 4214, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported)
            return;
        // When the overseas check returns true, the start is dropped without an error.
        if (OverseasUtils.INSTANCE.isOverseasIpAndNoDialogActivity(intent))
            return;
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Throwable e) {
            e.printStackTrace();
            if (BaseApplication.isQaOrDebug()) {
                throw e;
            }
        }
    }

    private void reportBasePerf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4215, new Class[0], Void.TYPE).isSupported)
            return;
        // The event, tagged with this class name, is logged only when the event logger is enabled.
        if (AppEventLogger.isEnabled()) {
            AppDotEvent event = new AppDotEvent("BasePerf_UsageInit");
            event.setExt1(getClass().getName());
            AppEventLogger.log(event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4224, new Class[0], Void.TYPE).isSupported)
            return;
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4223, new Class[0], Void.TYPE).isSupported)
            return;
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.init.InitActivity", "onStart", false);
    }

    /**
     * Holds the activity weakly and skips the activity work when it has already been collected.
     */
    public static class SplashAdInteractionListener extends AdInteractionAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<InitActivity> activityRef;

        public SplashAdInteractionListener(InitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onADPresent(String posId, String srcId, Object ad, boolean isImmersionAd) {
            if (PatchProxy.proxy(new Object[]{posId, srcId, ad, isImmersionAd ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4228, new Class[]{String.class, String.class, Object.class, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            if (activityRef.get() != null) {
                // Once the ad is on screen, the load timeout is cancelled, so the ad's own
                // dismissal drives the launch.
                activityRef.get().splashHandler.removeCallbacksAndMessages(null);
            }
            StatsManager.logNoParamEvent("PRESENT_START_SPLASH_AD");
        }

        @Override
        public void onADDismissed(String posId, String srcId, Object ad, boolean isImmersionAd) {
            if (PatchProxy.proxy(new Object[]{posId, srcId, ad, isImmersionAd ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4229, new Class[]{String.class, String.class, Object.class, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            if (activityRef.get() != null) {
                // Dismissal marks the splash finished; the launch still waits for the A/B result.
                activityRef.get().onSplashAdFinished();
            }
        }
    }

    public static class SplashAdLoadListener extends AdLoadStatusAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<InitActivity> activityRef;

        public SplashAdLoadListener(InitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNoAD(ZybAdError error, boolean fallbackEnabled) {
            if (PatchProxy.proxy(new Object[]{error, fallbackEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4230, new Class[]{ZybAdError.class, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            // A missing ad finishes the splash only when fallback is enabled; otherwise nothing
            // happens here and the timeout message stays queued.
            if (fallbackEnabled && activityRef.get() != null) {
                activityRef.get().onSplashAdFinished();
            }
        }

        @Override
        public void noController() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4231, new Class[0], Void.TYPE).isSupported)
                return;
            if (activityRef.get() != null) {
                // A missing controller finishes the splash at once.
                activityRef.get().onSplashAdFinished();
            }
        }
    }

    /**
     * A non-static inner class, so run can call the activity's startActivity and finish directly.
     */
    public class IntentJumpRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Intent primaryIntent;
        private Intent fallbackIntent;

        IntentJumpRunnable() {
        }

        public IntentJumpRunnable setIntents(Intent target, Intent fallback) {
            this.primaryIntent = target;
            this.fallbackIntent = fallback;
            return this;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4227, new Class[0], Void.TYPE).isSupported)
                return;
            // On an overseas IP nothing is started and this activity is not finished.
            if (OverseasUtils.INSTANCE.isOverseasIp()) {
                return;
            }
            // The secondary intent (the index page when stayApp is set) starts first so the
            // primary ends up on top; only the primary start records jumpTime and finishes this
            // activity.
            if (fallbackIntent != null) {
                startActivity(fallbackIntent);
            }
            if (primaryIntent != null) {
                startActivity(primaryIntent);
                AskTimeRecord.jumpTime = System.currentTimeMillis();
                finish();
            }
        }
    }
}
