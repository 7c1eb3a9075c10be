/*
 * Decides, after an ADX splash starts loading, when the launch flow may move on, by polling the
 * presenter's load state on the main thread and reporting the result to an AdSplashRunnable. _init
 * builds the single AdxSplashPresenter, loadThirdAd starts the wait clock and makes that presenter
 * current, and startCheckSplash begins the polling loop. Each poll calls checkSplashState, which
 * either keeps waiting or closes the splash and ends the loop. Lifecycle and focus events are
 * forwarded to the presenters in the list. Nearly every method first offers its call to the Robust
 * PatchProxy and runs its own body only when no patch handles it.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import app.stat.NlogStat;
import diagnostics.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SplashProcessor_Impl implements SplashProcessor, SplashCloseListener {
    /**
     * Robust patch hook for this class; each PatchProxy.proxy call below passes it, and a
     * supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Logger2 log = Logger2.forTag("SplashProcessor_Impl");

    /**
     * Presenters owned by this processor; _init clears it and adds exactly one AdxSplashPresenter,
     * so index 0 is that presenter.
     */
    private ArrayList<AbstractSplashView> mAllLocalSplashes = new ArrayList<>();

    /**
     * Set only by loadThirdAd; it stays null until then, and checkSplashState returns 8 while it
     * is null.
     */
    private AdxSplashPresenter mCurrentSplash;
    AdSplashRunnable callBack;
    /**
     * Static, so the foreground type read from the launching intent is shared by every instance.
     */
    private static int mForeGroundType;
    /**
     * Bound to the main looper, so the polling worker always runs on the UI thread.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, checkSplashState returns 9 at once and canLoadThirdAd refuses to load.
     */
    public boolean mLaunchTimeout;
    /**
     * Last result of checkSplashState, kept for currentState and for the timeout log; it starts at
     * -1 before any poll.
     */
    int mSplashState = -1;
    /**
     * elapsedRealtime stamp taken by loadThirdAd; every wait duration and timeout check is
     * measured from it.
     */
    long mSplashStartWaitTime = -1;
    /**
     * Polling loop started by startCheckSplash; it reposts itself every 50 ms while the state is 1
     * and stops on any other state.
     */
    Runnable mWaitSplashWorker = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // On the first run it records how long after loadThirdAd polling actually began, and
        // logTimeout reports this as "first".
        public boolean waitStarted = false;
        public long waitElapsed = 0;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39105, new Class[0], Void.TYPE).isSupported) {
                if (!this.waitStarted) {
                    this.waitStarted = true;
                    this.waitElapsed = SystemClock.elapsedRealtime() - mSplashStartWaitTime;
                }
                // Clears any queued copy of this runnable so that only one poll is ever pending.
                SplashProcessor_Impl.mHandler.removeCallbacks(this);
                mSplashState = checkSplashState();
                log.debug("state = " + mSplashState);
                // State 0 means the splash was closed by the check itself, so the worker only logs
                // and stops here.
                if (mSplashState == 0) {
                    logTimeout(this.waitElapsed);
                } else if (mSplashState == 1) {
                    SplashProcessor_Impl.mHandler.postDelayed(this, 50);
                } else {
                    logTimeout(this.waitElapsed);
                    callBack.callRunnable(false);
                }
            }
        }
    };

    /**
     * Runs once the download timeout has passed: if the ad has not loaded, it falls back to a
     * cached ad and returns 0 if that is shown, or 5 or 7 if nothing can be shown.
     */
    private int checkInTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39094, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean z = true;
        AdxSplashPresenter adxSplashPresenter = this.mCurrentSplash;
        if (adxSplashPresenter.loaded) {
            // A loaded ad is closed with onClose(true) only if it was neither cancelled nor
            // paused; otherwise the result is 5.
            if (adxSplashPresenter.loaded && !adxSplashPresenter.cancelled && !adxSplashPresenter.paused) {
                adxSplashPresenter.onClose(true);
                return 0;
            }
            return 5;
        }
        // A patch on the presenter can supply the fallback result directly; z then holds whether
        // the cached ad was shown.
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[0], adxSplashPresenter, AdxSplashPresenter.changeQuickRedirect, false, 38963, new Class[0], Boolean.TYPE);
        if (presenterResult.isSupported) {
            z = (Boolean) presenterResult.result;
        } else {
            // Sets isFinished before the fallback is tried, so the presenter counts as finished
            // even if no cache item is found.
            adxSplashPresenter.isFinished = true;
            ADXCacheItem normalRandomCacheItem = null;
            // Picks the first cache item that is not unavailable and is within its use time,
            // searching the normal cache before the low-priority cache; if the stored preference
            // is missing, no item is picked.
            PatchProxyResult cacheResult = PatchProxy.proxy(new Object[0], null, AdxCacheUtils.changeQuickRedirect, true, 38931, new Class[0], ADXCacheItem.class);
            if (cacheResult.isSupported) {
                normalRandomCacheItem = (ADXCacheItem) cacheResult.result;
            } else {
                AdxCacheUtils.ADXCachePreference preference = PreferenceHelper.getObject(SplashPreference.KEY_ADX_CACHE_DATA, AdxCacheUtils.ADXCachePreference.class);
                if (preference != null) {
                    // Use time is checked against server time unless the app is set to use the
                    // device clock.
                    long currentTimeMillis = AppContext.useSystemTime() ? System.currentTimeMillis() : TimeUtils.getServerTimeMillis();
                    // normal cache first, then the low priority cache
                    for (ADXCacheItem item : preference.normalCache) {
                        if (item != null && !AdxCacheUtils.isUnavailable(item) && item.isInUseTime(currentTimeMillis)) {
                            normalRandomCacheItem = item;
                            break;
                        }
                    }
                    if (normalRandomCacheItem == null) {
                        for (ADXCacheItem item : preference.lowPriorityCache) {
                            if (item != null && !AdxCacheUtils.isUnavailable(item) && item.isInUseTime(currentTimeMillis)) {
                                normalRandomCacheItem = item;
                                break;
                            }
                        }
                    }
                }
            }
            boolean hasLocalFile = false;
            // The chosen item can be used only if at least one of its cache files still exists on
            // disk; a null item never counts.
            PatchProxyResult fileResult = PatchProxy.proxy(new Object[]{normalRandomCacheItem}, adxSplashPresenter, AdxSplashPresenter.changeQuickRedirect, false, 38964, new Class[]{ADXCacheItem.class}, Boolean.TYPE);
            if (fileResult.isSupported) {
                hasLocalFile = (Boolean) fileResult.result;
            } else if (normalRandomCacheItem != null) {
                for (File file : normalRandomCacheItem.getCacheFileList()) {
                    if (file != null && file.exists()) {
                        hasLocalFile = true;
                        break;
                    }
                }
            }
            if (hasLocalFile) {
                // The flag is reset first, so a cancel seen after loadItem must have been set
                // during that load.
                adxSplashPresenter.cancelled = false;
                adxSplashPresenter.loadItem(normalRandomCacheItem);
                if (!adxSplashPresenter.cancelled) {
                    // requestTime is filled in only if it is still 0, the value _init sets, so an
                    // earlier stamp is kept.
                    if (adxSplashPresenter.requestTime == 0) {
                        adxSplashPresenter.requestTime = System.currentTimeMillis();
                    }
                    adxSplashPresenter.onClose(true);
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        // z stays true only on the patched path or when the cached item loaded without being
        // cancelled: 0 then, 7 otherwise.
        return !z ? 7 : 0;
    }

    /**
     * Runs when the current ad has loaded in time: it closes the current presenter with false,
     * calls tryShow on every other presenter, and returns 0, or 5 if the ad was cancelled or the
     * current presenter is not in the list.
     */
    private int checkADXLoadSuccess() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39095, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.mCurrentSplash.cancelled) {
            return 5;
        }
        boolean z = false;
        Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AbstractSplashView next = it.next();
            // Compared by reference, so only the exact presenter set by loadThirdAd is closed.
            if (next == this.mCurrentSplash) {
                z = true;
                next.onClose(false);
                continue;
            }
            next.tryShow();
        }
        if (!z) {
            return 5;
        }
        return i;
    }

    /**
     * Loading is allowed only if the launch has not already timed out and the app channel is
     * neither of the two channel names below.
     */
    private boolean canLoadThirdAd() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39092, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String channel = AppContext.getChannel();
        if (!this.mLaunchTimeout && !"dushulang161010".equals(channel) && !"xiaobawang".equals(channel)) {
            z = true;
        }
        return z;
    }

    /**
     * Sends SPLASH_TIMEOUT_MESSAGE as key/value pairs: total wait since loadThirdAd, last state,
     * the first-poll delay j, and the presenter's loaded flag when a presenter exists.
     */
    private void logTimeout(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 39088, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("timeout");
            // For example, a wait start at 10000 ms and a log at 13500 ms records a timeout of
            // 3500.
            arrayList.add(String.valueOf(SystemClock.elapsedRealtime() - this.mSplashStartWaitTime));
            arrayList.add("state");
            arrayList.add(String.valueOf(this.mSplashState));
            arrayList.add("first");
            arrayList.add(String.valueOf(j));
            if (this.mCurrentSplash != null) {
                arrayList.add("adxload");
                arrayList.add(String.valueOf(this.mCurrentSplash.loaded));
                arrayList.add("usesdk");
                arrayList.add(String.valueOf(false));
            }
            NlogStat.logStatEvent("SPLASH_TIMEOUT_MESSAGE", (String[]) arrayList.toArray(new String[arrayList.size()]));
        }
    }

    /**
     * Must run before loadThirdAd, because loadThirdAd reads index 0 of the list it fills.
     */
    @Override
    public SplashProcessor _init(AdSplashRunnable adSplashRunnable, Activity activity, ViewGroup viewGroup) {
        boolean z = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adSplashRunnable, activity, viewGroup}, this, changeQuickRedirect, false, 39086, new Class[]{AdSplashRunnable.class, Activity.class, ViewGroup.class}, SplashProcessor.class);
        if (result.isSupported) {
            return (SplashProcessor) result.result;
        }
        this.callBack = adSplashRunnable;
        // A missing adx_foregroundType extra reads as 0, and any value other than 0 passes true to
        // the presenter.
        setForegroundType(activity.getIntent().getIntExtra("adx_foregroundType", 0));
        if (mForeGroundType == 0) {
            z = false;
        }
        this.mAllLocalSplashes.clear();
        AdxSplashPresenter adxSplashPresenter = new AdxSplashPresenter(activity, this, viewGroup, z);
        // The default position id is 15 until setPosId overrides it.
        adxSplashPresenter.psId = String.valueOf(15);
        adxSplashPresenter.hasSpecialAd = false;
        adxSplashPresenter.requestTime = 0L;
        adxSplashPresenter.isFinished = false;
        this.mAllLocalSplashes.add(adxSplashPresenter);
        return this;
    }

    /**
     * Destroys the presenters, cancels any pending poll, and then still calls tryShow on each
     * non-null presenter.
     */
    @Override
    public void closeSplash() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39098, new Class[0], Void.TYPE).isSupported) {
            onDestroy();
            mHandler.removeCallbacks(this.mWaitSplashWorker);
            Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
            while (it.hasNext()) {
                AbstractSplashView next = it.next();
                if (next != null) {
                    next.tryShow();
                }
            }
        }
    }

    @Override
    public int currentState() {
        return this.mSplashState;
    }

    /**
     * Puts the current presenter's pending cache item in the intent as input_ADXCache; loadThirdAd
     * must already have set mCurrentSplash.
     */
    @Override
    public void getADXCache(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39100, new Class[]{Intent.class}, Void.TYPE).isSupported && intent != null) {
            intent.putExtra("input_ADXCache", this.mCurrentSplash.pendingItem);
        }
    }

    @Override
    public int getForgroundType() {
        return mForeGroundType;
    }

    /**
     * Reads the same preference that checkSplashState compares the elapsed wait against, in
     * milliseconds of elapsedRealtime.
     */
    @Override
    public int getTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39097, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PreferenceHelper.getInt(SplashPreference.KEY_SPLASH_DOWNLOAD_TIMEOUT);
    }

    /**
     * Starts the wait clock before the permission check, so a refused load still fixes the base
     * time for later checks.
     */
    @Override
    public boolean loadThirdAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39093, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.mSplashStartWaitTime = SystemClock.elapsedRealtime();
        if (!canLoadThirdAd()) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The presenter is read from the list but not removed; it stays listed for lifecycle
        // forwarding.
        AbstractSplashView remove = this.mAllLocalSplashes.get(0);
        if (remove != null) {
            try {
                remove.startTime = currentTimeMillis;
                // Any exception while stamping or recycling is logged as
                // SPLASH_THIRD_PART_LOAD_ERROR, returns false and leaves mCurrentSplash unset.
                remove.recycle();
            } catch (Exception e) {
                NlogStat.logStatEvent("SPLASH_THIRD_PART_LOAD_ERROR");
                e.printStackTrace();
                return false;
            }
            this.mCurrentSplash = (AdxSplashPresenter) remove;
        }
        return true;
    }

    /**
     * Forwards onDestroy only to presenters that implement SplashLifecycle; onPause and onResume
     * below work the same way.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39103, new Class[0], Void.TYPE).isSupported) {
            Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
            while (it.hasNext()) {
                AbstractSplashView next = it.next();
                if (next instanceof SplashLifecycle) {
                    ((SplashLifecycle) next).onDestroy();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39101, new Class[0], Void.TYPE).isSupported) {
            Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
            while (it.hasNext()) {
                AbstractSplashView next = it.next();
                if (next instanceof SplashLifecycle) {
                    ((SplashLifecycle) next).onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39102, new Class[0], Void.TYPE).isSupported) {
            Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
            while (it.hasNext()) {
                AbstractSplashView next = it.next();
                if (next instanceof SplashLifecycle) {
                    ((SplashLifecycle) next).onResume();
                }
            }
        }
    }

    /**
     * Called by a presenter through SplashCloseListener; the flag is passed through to the
     * callback unchanged.
     */
    @Override
    public void onSplashClose(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39090, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.callBack.callRunnable(z);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39091, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdxSplashPresenter adxSplashPresenter = this.mCurrentSplash;
        // The presenter's own patch hook gets the call first; only without a patch is focus
        // forwarded to its splash view, if one exists.
        if (adxSplashPresenter != null && !PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, adxSplashPresenter, AdxSplashPresenter.changeQuickRedirect, false, 38962, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && adxSplashPresenter.splashView != null) {
            adxSplashPresenter.splashView.onWindowFocusChanged(z);
        }
    }

    @Override
    public void setForegroundType(int i) {
        mForeGroundType = i;
    }

    /**
     * Overrides psId on every AdxSplashPresenter in the list, skipping any presenter whose patch
     * handles the call.
     */
    @Override
    public SplashProcessor setPosId(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 39087, new Class[]{Integer.TYPE}, SplashProcessor.class);
        if (result.isSupported) {
            return (SplashProcessor) result.result;
        }
        Iterator<AbstractSplashView> it = this.mAllLocalSplashes.iterator();
        while (it.hasNext()) {
            AbstractSplashView next = it.next();
            if (next instanceof AdxSplashPresenter) {
                AdxSplashPresenter adxSplashPresenter = (AdxSplashPresenter) next;
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, adxSplashPresenter, AdxSplashPresenter.changeQuickRedirect, false, 38955, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    continue;
                }
                adxSplashPresenter.psId = String.valueOf(i);
            }
        }
        return this;
    }

    /**
     * Setting true makes the next poll return 9 and makes later loadThirdAd calls refuse to load.
     */
    @Override
    public boolean setTimeout(boolean z) {
        this.mLaunchTimeout = z;
        return this.mLaunchTimeout;
    }

    /**
     * Posts the first poll rather than running it inline, so checking always begins on the main
     * thread.
     */
    @Override
    public void startCheckSplash() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39089, new Class[0], Void.TYPE).isSupported) {
            mHandler.post(this.mWaitSplashWorker);
        }
    }

    /**
     * True only if the current presenter has a special ad; _init sets that flag to false.
     */
    @Override
    public boolean transitionSplash() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39099, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.mCurrentSplash != null) {
            return this.mCurrentSplash.hasSpecialAd;
        } else {
            return false;
        }
    }

    /**
     * Checks are made in a fixed order: launch timeout 9, no presenter 8, download timeout
     * expired, loaded, paused 6, cancelled 5, otherwise 1 to keep waiting.
     */
    public int checkSplashState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39096, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mLaunchTimeout) {
            return 9;
        } else {
            if (this.mCurrentSplash == null) {
                return 8;
            }
            // For example, a 3000 ms timeout with the wait started at 10000 and now 13500 gives
            // 3500 >= 3000, so the timeout fallback runs even if the ad has since loaded.
            if (SystemClock.elapsedRealtime() - this.mSplashStartWaitTime >= ((long) PreferenceHelper.getInt(SplashPreference.KEY_SPLASH_DOWNLOAD_TIMEOUT))) {
                return checkInTimeout();
            }
            // Reached only within the timeout, so a load that finishes in time closes the splash
            // through the normal path.
            if (this.mCurrentSplash.loaded) {
                return checkADXLoadSuccess();
            }
            if (this.mCurrentSplash.paused) {
                return 6;
            }
            return this.mCurrentSplash.cancelled ? 5 : 1;
        }
    }
}
