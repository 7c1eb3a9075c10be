/*
 * Base activity that adds shared behaviour on top of ZybBaseActivity: login gating with callbacks
 * keyed by request code, throttled clicks, typed reads of the launching intent's URI query,
 * default page transitions, push-open and timing statistics, and lifecycle and setContentView
 * calls that catch their own exceptions. Most methods first ask PatchProxy whether to take over
 * the call, and return its result if it does. checkLogin stores callbacks under a fresh request
 * code, and onActivityResult runs them once the user is logged in. Static fields shared by all
 * instances hold app-use timing, started in onStart and reported from onStop, and memory samples
 * taken in onResume and flushed when IndexActivity is destroyed.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.AppUpdateUtils;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.IntentChecker;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dradenor.api.entity.CheckAppUpdateStatus;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import ui.ToastUtil;

public class BaseActivity extends ZybBaseActivity {
    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns right away and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Minimum gap in milliseconds that doDelayClick requires between two accepted clicks; it is
     * public, so a subclass can widen or narrow it.
     */
    public long clickSpanMillSeconds = 300;
    public static final String INPUT_FROM_PUSH_MID = "INPUT_FROM_PUSH_MID";
    public static final String INPUT_FROM_PUSH_FROM = "INPUT_FROM_PUSH_FROM";
    public static final String INPUT_FROM_PUSH_TYPE = "INPUT_FROM_PUSH_TYPE";
    public static final String INPUT_FROM_PUSH_APPLINKURL = "INPUT_FROM_PUSH_APPLINKURL";
    public static final String INPUT_NO_SPLASH = "INPUT_NO_SPLASH";
    public static final String INPUT_NEED_LANDSCAPE = "INPUT_NEED_LANDSCAPE";
    /**
     * Static, so one start time covers the whole app session rather than one activity; onStart
     * sets it and appSingleUseDuration reads it.
     */
    private static long startTime;
    private long endTime;
    private long lastClickTime;
    /**
     * Elapsed-realtime mark set in onCreate and cleared after the first onResume, so
     * ACTIVITY_CREATE is logged at most once per creation.
     */
    private Long begin;
    public boolean reloginDialogShowing = false;
    private IUiListener mIUiListener;

    /**
     * Running mean and peak of heap use as a fraction of max heap, sampled in each onResume and
     * shared by all activities until IndexActivity's onDestroy logs and resets them.
     */
    private static float MEMORY_PERCENT_AVG = 0f;
    private static float MEMORY_PERCENT_TOP = 0f;
    private static int MEMORY_CALC_CNT = 0;
    /**
     * Stays false while a session is being timed, so later onStart calls do not move startTime;
     * set back to true once a session has been logged.
     */
    private static boolean isWantStartTiming = true;
    /**
     * While true, onStart counts starts and records compositionStartTime only on the first one;
     * setCompositionStartTiming switches this on and off.
     */
    private static boolean isCompositionStartTiming = false;
    private static long compositionStartTime;
    private static int compositionStartCount = 0;
    private static long compositionEndTime;

    private DialogFactory mDialogUtil;
    private DialogUtils mDialogUtils;
    /**
     * Set by overridePendingTransition and cleared in onResume, so finish can tell whether a
     * transition was already chosen since the page came back.
     */
    private boolean overridePendingTransitioned;

    /**
     * Incremented before each use, so the first login request uses 17, the next 18, and each
     * pending callback has its own key.
     */
    private int loginReqCode = 16;
    /**
     * Callbacks waiting for a login result, keyed by request code; an entry is removed only when
     * its result arrives with the user logged in.
     */
    private SparseArray<LoginCallback> mLoginCallback = new SparseArray<>();
    private SparseArray<LoginCallback> mLoginSuccessCallback = new SparseArray<>();

    public boolean setPageOrientation = true;
    /**
     * A positive value makes finish open IndexActivity on a tab derived from it; the default of -1
     * turns this off.
     */
    private int openIndexWhenExiting = -1;

    /**
     * Static entry point that forwards to the instance checkLogin only when the activity is a
     * BaseActivity; any other activity gets no callback.
     */
    public static void checkLogin(Activity activity, LoginCallback... callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 282, new Class[]{Activity.class, LoginCallback[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkLogin(callback);
        }
    }

    /**
     * Same as the Activity overload, but uses the fragment's host activity; a detached fragment
     * has no activity and is ignored.
     */
    public static void checkLogin(Fragment fragment, LoginCallback... callback) {
        if (PatchProxy.proxy(new Object[]{fragment, callback}, null, changeQuickRedirect, true, 283, new Class[]{Fragment.class, LoginCallback[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).checkLogin(callback);
        }
    }

    /**
     * The callback array is positional: index 0 runs after login, index 1 runs right away when a
     * login is needed, index 2 is a second after-login callback. If the user is already logged in,
     * only index 0 runs.
     */
    public void checkLogin(LoginCallback... callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 281, new Class[]{LoginCallback[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback == null || callback.length < 1) {
            return;
        }
        LoginCallback cb = callback[0];
        if (LoginManager.getInstance().isLoggedIn()) {
            cb.call();
        } else {
            // The pair is stored before the login screen starts, so onActivityResult can find the
            // callbacks by the same request code.
            ++loginReqCode;
            mLoginCallback.put(loginReqCode, cb);
            if (callback.length > 2) {
                mLoginSuccessCallback.put(loginReqCode, callback[2]);
            }
            // Runs before startLoginActivity, so the caller can react (for example hide UI) while
            // login is still pending.
            if (callback.length > 1) {
                callback[1].call();
            }
            LoginManager.getInstance().startLoginActivity(this, loginReqCode);
        }
    }

    public boolean hasSplash() {
        return false;
    }

    public boolean isNeedToJumpToLoginActivity() {
        return true;
    }

    public boolean resumeStatistics() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 279, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 280, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Swallows the back key while hasSplash returns true; in this class it returns false, so
        // only subclasses that override it block back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && hasSplash()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void doDelayClick(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 277, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();

        boolean overFirstSpan = currentTime < clickSpanMillSeconds;
        boolean overPastSpan = currentTime - lastClickTime > clickSpanMillSeconds;

        if (overFirstSpan || overPastSpan) {
            // lastClickTime moves only when a callback actually ran, so a null callback does not
            // open a new throttle window.
            if (callback != null) {
                callback.callback(null);
                lastClickTime = currentTime;
            }
        }
    }

    /**
     * Reads from the data URI of the launching intent; a missing key gives false.
     */
    public boolean getQueryParameterBoolean(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 276, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getIntent().getData().getBooleanQueryParameter(key, false);
    }

    public boolean getQueryParameterBoolean(String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 275, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getIntent().getData().getBooleanQueryParameter(key, defaultValue);
    }

    public long getQueryParameterLong(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 274, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The raw query value goes to NumberParseUtils.parseLong as is, with no digit check first,
        // unlike the int getters below.
        long aid = NumberParseUtils.parseLong(getIntent().getData().getQueryParameter(key));
        return aid;
    }

    public String getQueryParameterString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 273, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String param = getIntent().getData().getQueryParameter(key);
        if (!TextUtils.isEmpty(param)) {
        }
        return param;
    }

    public String getQueryParameterString(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 272, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An absent or empty value both fall back to defaultValue; for "?k=" the result is
        // defaultValue, not "".
        String param = getIntent().getData().getQueryParameter(key);
        if (!TextUtils.isEmpty(param)) {
            return param;
        } else {
            return defaultValue;
        }
    }

    public int getQueryParameterInt(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 271, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String astr = getIntent().getData().getQueryParameter(key);
        int aid = 0;
        // isDigitsOnly rejects signs and spaces, so "12" gives 12, while "-3" or " 5" give 0 here
        // and defaultValue in the two-argument overload.
        if (!TextUtils.isEmpty(astr) && TextUtils.isDigitsOnly(astr)) {
            aid = NumberParseUtils.parseInt(astr);
        }
        return aid;
    }

    public int getQueryParameterInt(String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 270, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String astr = getIntent().getData().getQueryParameter(key);
        int aid = defaultValue;
        if (!TextUtils.isEmpty(astr) && TextUtils.isDigitsOnly(astr)) {
            aid = NumberParseUtils.parseInt(astr);
        }
        return aid;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The default exit animation is applied only when no transition was set since the last
        // onResume; the two resource ids are passed as is.
        super.finish();
        if (!overridePendingTransitioned) {
            overridePendingTransition(2130772049, 2130772053);
        }
        // Cancels network requests tied to this activity so their results do not arrive after it
        // has finished.
        NetRequest.cancel(this);

        // Opens the index page only if it is not already active; the tab is the remainder mod 5,
        // so 7 opens tab 2. CLEAR_TOP reuses an existing IndexActivity in the task.
        if (openIndexWhenExiting > 0 && !IndexActivity.isActive) {
            Intent indexIntent = new Intent(this, IndexActivity.class);
            indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            indexIntent.putExtra("INPUT_TAB_INDEX", Math.abs(openIndexWhenExiting % 5));
            startActivity(indexIntent);
            // Overrides the transition just applied above with none, so the index page appears
            // without animation.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 256, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // super.onCreate still runs before finish, because the platform requires it even for an
        // activity that closes at once.
        if (!IntentChecker.canHandleIntent(this, getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        begin = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only intents carrying the push-type extra log OPEN_NOTIFICATION; the missing string
        // extras are logged as null.
        if (intent.hasExtra(INPUT_FROM_PUSH_TYPE)) {
            StatisticsLogger.logEvent("OPEN_NOTIFICATION", "type", String.valueOf(intent.getIntExtra(INPUT_FROM_PUSH_TYPE, 0)), "mid",
                    intent.getStringExtra(INPUT_FROM_PUSH_MID),"push_from",intent.getStringExtra(INPUT_FROM_PUSH_FROM),"askUrl",
                    intent.getStringExtra(INPUT_FROM_PUSH_APPLINKURL));
        }
        // Subclasses that manage their own orientation set setPageOrientation to false before this
        // runs; otherwise the page is locked to portrait unless the intent asks for landscape.
        if (setPageOrientation) {
            if (intent.getBooleanExtra(INPUT_NEED_LANDSCAPE, false)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception from the super call is printed and swallowed, so the resets below still
        // run.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reloginDialogShowing = false;
        // Memory statistics are flushed only when the index page is destroyed; other activities
        // keep adding to the shared totals.
        if (this instanceof IndexActivity) {
            if (StatisticsLogger.isReady()) {
                StatisticsLogger.logEvent("MEMORY", "avg", String.valueOf(MEMORY_PERCENT_AVG), "top", String.valueOf(MEMORY_PERCENT_TOP));
            }
            MEMORY_PERCENT_AVG = 0f;
            MEMORY_PERCENT_TOP = 0f;
            MEMORY_CALC_CNT = 0;
        }
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        StatisticsLogger.onPause(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Subclasses return false from resumeStatistics to skip StatisticsLogger.onResume; onPause
        // still calls StatisticsLogger.onPause either way.
        if (resumeStatistics()) {
            StatisticsLogger.onResume(this);
        }
        // The logged duration runs from onCreate to the first onResume; begin is then nulled, so
        // later resumes of the same instance log nothing.
        if (StatisticsLogger.isReady() && begin != null) {
            StatisticsLogger.logEvent("ACTIVITY_CREATE", "actn", this.getClass().getSimpleName(), "d", String.valueOf(SystemClock.elapsedRealtime() - begin));
        }
        begin = null;
        final Runtime rt = Runtime.getRuntime();
        // Adding 0f makes the division floating point; using 120 MB of a 256 MB max gives about
        // 0.47.
        float percent = (rt.totalMemory() - rt.freeMemory() + 0f) / rt.maxMemory();
        if (percent > MEMORY_PERCENT_TOP) {
            MEMORY_PERCENT_TOP = percent;
        }
        // Running mean with a pre-increment: mean 0.4 over 2 samples plus a new 0.7 gives (0.8 +
        // 0.7) / 3 = 0.5 and a count of 3.
        MEMORY_PERCENT_AVG = (MEMORY_PERCENT_AVG * MEMORY_CALC_CNT + percent) / ++MEMORY_CALC_CNT;
        overridePendingTransitioned = false;

        // retry after force update
        if (PreferenceHelper.getBoolean(CommonPreference.FORCE_UPDATE)) {
            // The stored update is shown again on every resume while the force flag is set, using
            // a new DialogFactory rather than the cached one.
            CheckAppUpdateStatus update = PreferenceHelper.getObject(CommonPreference.UPDATE_DATA,
                    CheckAppUpdateStatus.class);
            if (update != null) {
                AppUpdateUtils.showUpdateDialog(this, update, new DialogFactory());
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Only the first onStart after timing is re-armed records startTime; later starts in the
        // same session keep the original value.
        if (isWantStartTiming) {
            startTime = System.currentTimeMillis();
            isWantStartTiming = false;
        }
        if (isCompositionStartTiming) {
            compositionStartCount++;
            // The count rises on every start, but the time is taken only on the first, so moving
            // between pages does not restart composition timing.
            if (compositionStartCount == 1) {
                compositionStartTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Every stop checks whether the app has gone to the background; the checks inside
        // appSingleUseDuration decide whether anything is logged.
        appSingleUseDuration();
    }

    @Override
    public void onUserLeaveHint() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 263, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Any positive value is set to -1 on the first focus change of any BaseActivity, so later
        // activities leave it alone.
        if (BaseApplication.mColdBootStartTime > 0) {
            BaseApplication.mColdBootStartTime = -1;
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 266, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.overridePendingTransition(enterAnim, exitAnim);
        // Marks that a transition was chosen so finish does not replace it with the default;
        // onResume clears the mark.
        overridePendingTransitioned = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 278, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Login state is read fresh instead of trusting resultCode, so a login that succeeded is
        // honoured whatever result the login screen returned.
        boolean success = LoginManager.getInstance().isLoggedIn();

        //登录结果回执
        LoginCallback cb = mLoginCallback.get(requestCode);
        // Each callback is removed before it runs, so it fires at most once; if login failed, the
        // entries stay in the arrays.
        if (cb != null && success) {
            mLoginCallback.remove(requestCode);
            cb.call();
        }

        cb = mLoginSuccessCallback.get(requestCode);
        if (cb != null && success) {
            mLoginSuccessCallback.remove(requestCode);
            cb.call();
        }

        // Results for these two request codes go to the Tencent SDK along with the listener given
        // through setIUiListener.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        if (requestCode == 10011) {
            BaseApplication.onSplashActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Logs one use session only when BaseApplication reports no started activities and the app not
     * in the foreground, that is, on the stop that sends the app to the background.
     */
    private void appSingleUseDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        endTime = System.currentTimeMillis();
        String start = DateUtils2.formatDateTime(startTime);
        String end = DateUtils2.formatDateTime(endTime);
        // Whole seconds by integer division: start 1,000,000 ms and end 1,125,000 ms give 125,
        // which passes the check of more than 0 and less than one day.
        long result = (endTime - startTime) / 1000;
        if (BaseApplication.startedActivityCount == 0 && !BaseApplication.isAppInForground()) {
            if (startTime != 0 && result > 0 && result < 24 * 60 * 60) {
                synchronized (this) {
                    if (!TextUtils.equals(result + "", "0")) {
                        // Re-arms session timing so the next onStart begins a new session.
                        isWantStartTiming = true;
                        StatisticsLogger.logEvent("ZYB_USE_TIME",
                                "start_time", start,
                                "end_time", end,
                                "use_time", result + "");
                    }
                }
            }

            if (isCompositionStartTiming) {
                //去到后台之后清空
                compositionStartCount = 0;
                compositionEndTime = System.currentTimeMillis();
                if (compositionStartTime != 0) {
                    long compositionUseDuration = (compositionEndTime - compositionStartTime) / 1000;
                    long lastCompositionDuration = PreferenceHelper.getLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION);
                    // Adds this stretch to the stored total: 300 seconds stored plus 120 now gives
                    // 420; the total is written back only if it is between 0 and one day
                    // exclusive.
                    long currentCompositionDuration = lastCompositionDuration + compositionUseDuration;
                    if (currentCompositionDuration > 0 && currentCompositionDuration < 24l * 60 * 60) {
                        PreferenceHelper.setLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION, currentCompositionDuration);
                    }
                }
            }
        }
    }

    /**
     * The listener is kept only to be passed to Tencent.onActivityResultData in onActivityResult.
     */
    public void setIUiListener(IUiListener mIUiListener) {
        this.mIUiListener = mIUiListener;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the layout cannot be set, the activity finishes and skips the splash check; the same
        // pattern is used in the two overloads below.
        try {
            super.setContentView(layoutResID);
        } catch (Exception ignore) {
            finish();
            return;
        }
        BaseApplication.checkSplashOnCreate(this);
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 258, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.setContentView(view);
        } catch (Exception ignore) {
            finish();
            return;
        }
        BaseApplication.checkSplashOnCreate(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 259, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.setContentView(view, params);
        } catch (Exception ignore) {
            finish();
            return;
        }
        BaseApplication.checkSplashOnCreate(this);
    }

    /**
     * Turning timing off also clears the start count, so the next time it is turned on, the first
     * onStart takes a new start time.
     */
    public void setCompositionStartTiming(boolean isStart) {
        isCompositionStartTiming = isStart;
        if (!isStart) {
            compositionStartCount = 0;
        }
    }

    public long getcompositionStartTime() {
        return compositionStartTime;
    }

    /**
     * Only a positive index has an effect; finish uses its remainder mod 5 as the tab.
     */
    public void setOpenIndexWhenExiting(int index) {
        openIndexWhenExiting = index;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 285, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed launch is printed and swallowed in release builds, but rethrown when
        // BaseApplication.isQaOrDebug is true.
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            e.printStackTrace();
            if (BaseApplication.isQaOrDebug()) {
                throw e;
            }
        }
        // Runs even if the launch was swallowed, and sets overridePendingTransitioned, so a finish
        // before the next resume skips its default animation.
        overridePendingTransition(2130772050, 2130772052);
    }

    @Override
    public ToastUtil getDialogUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 286, new Class[0], ToastUtil.class);
        if (result.isSupported) {
            return (ToastUtil) result.result;
        }
        // Returns the same lazily created DialogFactory that getDialogUtil_2 returns.
        return getDialogUtil_2();
    }

    /** The same helper as getDialogUtil_2, under the name the search pages use. */
    public DialogFactory getDialogUtil2() {
        return getDialogUtil_2();
    }

    /** One DialogUtils per activity, so a waiting dialog shown through it can be dismissed later. */
    public DialogUtils getDialogUtils() {
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils();
        }
        return mDialogUtils;
    }

    public DialogFactory getDialogUtil_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], DialogFactory.class);
        if (result.isSupported) {
            return (DialogFactory) result.result;
        }
        // Created on first use and then reused, so dialogs created through it share one factory
        // for the life of the activity.
        if (mDialogUtil == null) {
            mDialogUtil = new DialogFactory();
        }
        return mDialogUtil;
    }
}
