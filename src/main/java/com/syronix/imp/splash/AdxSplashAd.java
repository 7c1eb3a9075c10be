/*
 * Loads a splash ad from the ad exchange, picks the response item whose psid matches this splash's
 * slot, and shows it through a view handler chosen by the item's module id. render() starts the
 * request; AdxLoadCallback receives the result, records timings in the two static timestamps
 * shared by every instance, saves the exchange's cache list and dispatches the item unless
 * canSkip() has already run or the splash is dismissed. canSkip() can instead show a previously
 * cached item whose files exist, and after that, network results are no longer dispatched. Clicks
 * go through ItemClickListener, which logs, closes the splash, opens the target and then pings the
 * third-party click URLs.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.NumberParser;
import com.homework.lib_uba.monitor.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.AdListener;
import com.syronix.imp.AdManager;
import com.syronix.imp.AdRequest;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.adxview.AdxBigButtonSplashAdView;
import com.syronix.imp.splash.adxview.AdxImageSplash;
import com.syronix.imp.splash.adxview.AdxShakeSplash;
import com.syronix.imp.splash.adxview.AdxShakeStatSplash;
import com.syronix.imp.splash.adxview.AdxSplashAdView;
import com.syronix.imp.splash.adxview.AdxSplashItemView;
import com.syronix.imp.splash.adxview.AdxSplashView;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.statistics.BaseStatisticsData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Splash item whose content comes from ad-exchange responses, either live from render() or from
 * the local cache through canSkip().
 */
public class AdxSplashAd extends BaseSplashItem {
    /**
     * Passed to every PatchProxy.proxy call; when the proxy reports isSupported, the method's own
     * body is skipped, and value-returning methods return the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by dispatchItem for a recognised module id and otherwise left null, which is why
     * every use below checks it for null first.
     */
    private SplashAdDisplay splashHandler;
    /**
     * Kept as a string because it is sent as the request URL and compared with item.psid; it is
     * "15" until setSlotId changes it.
     */
    private String slotId;
    private boolean loading;
    /**
     * Filled only for the module ids that set pendingSkip, so callers can read the item through
     * getCachedItem.
     */
    private ADXCacheItem cachedItem;
    private boolean pendingSkip;
    /**
     * Wall-clock milliseconds; zero means no show time has been recorded yet, and canSkip only
     * fills it in while it is still zero.
     */
    public long firstShowTime;
    /**
     * Becomes true once canSkip runs; from then on onAdLoaded no longer dispatches network items,
     * so cached and live ads are not both shown.
     */
    public boolean cacheChecked;
    /**
     * Static, so the value is shared by every instance; render sets it just before the request and
     * show() resets it to zero.
     */
    private static long loadStartTime;
    /**
     * Set by whichever load callback fires; show() measures from it to the moment the splash hands
     * over, then resets it.
     */
    private static long loadEndTime;

    /**
     * Static forwarder that lets the static nested AdxLoadCallback reach the private cacheAdxItems
     * through an owner reference.
     */
    static void access$7300(AdxSplashAd owner, List items) {
        if (!PatchProxy.proxy(new Object[]{owner, items}, (Object) null, changeQuickRedirect, true,
                27193, new Class[]{AdxSplashAd.class, List.class},
                Void.TYPE).isSupported) {
            owner.cacheAdxItems(items);
        }
    }

    /**
     * Static forwarder that lets AdxLoadCallback reach the private dispatchItem.
     */
    static void access$7200(AdxSplashAd owner, ADXCacheItem cacheItem) {
        if (!PatchProxy.proxy(new Object[]{owner, cacheItem}, (Object) null, changeQuickRedirect, true,
                27194, new Class[]{AdxSplashAd.class, ADXCacheItem.class},
                Void.TYPE).isSupported) {
            owner.dispatchItem(cacheItem);
        }
    }

    AdxSplashAd(Activity activity, SplashCloseListener listener, ViewGroup container, boolean background) {
        super(activity, listener, container, background);
        this.slotId = String.valueOf(15);
        this.loading = false;
        this.pendingSkip = false;
        this.firstShowTime = 0L;
        this.cacheChecked = false;
    }

    public void setSlotId(int slotId) {
        if (!PatchProxy.proxy(new Object[]{slotId}, this, changeQuickRedirect, false,
                27183, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.slotId = String.valueOf(slotId);
        }
    }

    /**
     * Wraps each exchange cache entry in an ADXCacheItem and saves them all in one call; a null
     * list saves nothing, while an empty list still calls saveCacheItems with no items.
     */
    private void cacheAdxItems(List<AdxAdExchange.CachelistItem> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false,
                27184, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (items != null) {
                List<ADXCacheItem> cacheItems = new ArrayList<>();
                Iterator<AdxAdExchange.CachelistItem> iterator = items.iterator();

                while (iterator.hasNext()) {
                    AdxAdExchange.CachelistItem item = iterator.next();
                    cacheItems.add(new ADXCacheItem(item));
                }

                AdxCacheUtils.saveCacheItems(cacheItems);
            }
        }
    }

    @Override
    public void render() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27185,
                new Class[0], Void.TYPE).isSupported) {
            // Time since app start, e.g. an app start at elapsed 1000 ms and render at 3500 ms
            // records "2500".
            String launchDuration = String.valueOf(SystemClock.elapsedRealtime() - AdxModuleHelper.getInstance().getAppStartTime());
            PerformanceMonitor.getInstance().record("launch_adx", 1, launchDuration);
            this.loading = true;
            // A fresh id for each render; it is the request's slot id and is handed to the
            // callback, so load logs and start logs share it.
            String pageId = UUID.randomUUID().toString();
            String psId = this.slotId;
            // The slot string becomes the request URL and the test mode follows inBackground.
            AdRequest request = (new AdRequest.Builder()).addUrl(psId).setAdSlotId(pageId).setTestMode(this.inBackground).build();
            StatisticsLogger.logEvent("ADX_START_LOAD", new String[]{"pageId", pageId, "psId", psId, "isBackground", this.inBackground ? "1" : "0"});
            // Starts with no keys; the callback later fills in "__DELIVER_TIME__", and the same
            // object is passed to loadWithStats so that call sees the update.
            AdxSplashAd.SplashStatsExtras extras = new AdxSplashAd.SplashStatsExtras();
            loadStartTime = SystemClock.elapsedRealtime();
            // The callback holds this splash only weakly, so a slow response does not keep it
            // alive.
            AdManager.getInstance()
                    .loadWithStats(this.activity.getApplication(), request, new AdxSplashAd.AdxLoadCallback(this, pageId, extras), extras);
        }
    }

    public boolean isPendingSkip() {
        return this.pendingSkip;
    }

    public ADXCacheItem getCachedItem() {
        return this.cachedItem;
    }

    /**
     * Takes priority from the item, decides whether to cache it, builds the handler for its module
     * id and shows it, or closes the splash when no handler applies.
     */
    private void dispatchItem(ADXCacheItem cacheItem) {
        if (!PatchProxy.proxy(new Object[]{cacheItem}, this, changeQuickRedirect, false,
                27186, new Class[]{ADXCacheItem.class}, Void.TYPE).isSupported) {
            this.priority = cacheItem.data.adpriority;
            boolean notCached = false;
            // Only BAP or IMP items go through the caching choice; for any other dsp, notCached
            // stays false and nothing is saved here.
            boolean isBap = DspType.BAP.matches(cacheItem.data.dspname);
            if (isBap || DspType.IMP.matches(cacheItem.data.dspname)) {
                // Interactive: trim the cache, then save this one item. Non-interactive image
                // items are not saved and the handler is told notCached; non-interactive video
                // items are saved without trimming.
                if (this.interactive) {
                    AdxCacheUtils.trimCache();
                    AdxCacheUtils.saveCacheItems(Arrays.asList(new ADXCacheItem[]{cacheItem}));
                } else if (!cacheItem.isVideo) {
                    notCached = true;
                } else {
                    AdxCacheUtils.saveCacheItems(Arrays.asList(new ADXCacheItem[]{cacheItem}));
                }
            }

            AdxAdExchange.ListItem data = cacheItem.data;
            ItemClickListener clickListener = new ItemClickListener(data);
            // The module id must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (data.ahjsonmoduleid) {
                case "10001":
                    this.splashHandler = new AdxImageSplash(this.activity, notCached, this.callback, this);
                    break;
                case "10012":
                    // The video handler is the only one built without the notCached flag.
                    this.splashHandler = new AdxSplashVideo(this.activity, this.callback, this);
                    break;
                case "10027":
                    this.splashHandler = new AdxSplashAdView(this.activity, notCached, this.callback, this);
                    break;
                case "10028":
                    this.splashHandler = new AdxBigButtonSplashAdView(this.activity, notCached, this.callback, this);
                    break;
                case "10029":
                    this.splashHandler = new AdxSplashView(this.activity, notCached, this.callback, this);
                    break;
                case "10031":
                    this.splashHandler = new AdxShakeStatSplash(this.activity, notCached, this.callback, this);
                    break;
                case "10080":
                    this.splashHandler = new AdxSplashItemView(this.activity, notCached, this.callback, this);
                    break;
                case "10034":
                    this.splashHandler = new AdxShakeSplash(this.activity, notCached, this.callback, this);
                    break;
                case "10180":
                case "10185":
                case "10207":
                case "10400":
                case "10401":
                    // These ids show nothing here; the item is kept for getCachedItem and the flag
                    // is raised before the splash is closed below.
                    this.pendingSkip = true;
                    this.cachedItem = cacheItem;
                    // falls through: the splash is closed for these modules too
                default:
                    // Unknown module ids create no handler and close the splash with false.
                    if (this.callback != null) {
                        this.callback.onSplashClose(false);
                    }
                    break;
            }

            if (this.splashHandler != null) {
                // The click listener built above carries the item, so clicks are handled against
                // this item's data.
                this.splashHandler.showAd(cacheItem, clickListener);
            }

        }
    }

    @Override
    public void setVisibleAndInteractive(boolean visible, boolean interactive) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0), new Byte(interactive ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 27187,
                new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Once closed, the splash does not become visible again; it only reports the close.
            if (this.closed) {
                if (this.callback != null) {
                    this.callback.onSplashClose(false);
                }

            } else {
                // The base class records visibility first, and then the skip text follows the same
                // visible flag.
                super.setVisibleAndInteractive(visible, interactive);
                if (this.splashHandler != null) {
                    this.splashHandler.showSkipText(visible);
                }

            }
        }
    }

    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27188,
                new Class[0], Void.TYPE).isSupported) {
            // Stops the handler's countdown so it does not close the splash again after it has
            // been shown.
            super.show();
            if (this.splashHandler != null) {
                this.splashHandler.stopCountdown();
            }
            // Load end to handover, e.g. a load end at 5000 ms and show at 5800 ms records "800".
            String duration = String.valueOf(SystemClock.elapsedRealtime() - loadEndTime);
            PerformanceMonitor.getInstance().record("ad_splash_to_index", 2, duration);
            // Both timestamps are cleared so the next load measures from zero.
            loadStartTime = 0L;
            loadEndTime = 0L;
        }
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27189,
                new Class[0], Void.TYPE).isSupported) {
            if (this.splashHandler != null) {
                this.splashHandler.reportFailed();
            }

        }
    }

    /**
     * Finished means the base class has marked the splash dismissed.
     */
    public boolean isFinished() {
        return this.dismissed;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        if (!PatchProxy.proxy(new Object[]{new Byte(focused ? (byte) 1 : 0)}, this, changeQuickRedirect, false,
                27190, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.splashHandler != null) {
                // Window focus is passed to the handler as a visibility change.
                this.splashHandler.onVisibilityChanged(focused);
            }

        }
    }

    @Override
    public boolean canSkip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27191,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Set before the lookup, so a network response that arrives later skips its dispatch
            // even if this call returns false.
            this.cacheChecked = true;
            ADXCacheItem cacheItem = AdxCacheUtils.getUsableCacheItem();
            if (this.hasCacheFile(cacheItem)) {
                // Cleared first so the check after dispatch reflects only this dispatch, e.g. a
                // module id that closes the splash makes it return false.
                this.closed = false;
                this.dispatchItem(cacheItem);
                if (!this.closed) {
                    if (this.firstShowTime == 0L) {
                        this.firstShowTime = System.currentTimeMillis();
                    }

                    // A successful cached dispatch becomes visible and interactive at once.
                    this.setVisibleAndInteractive(true, true);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * True as soon as any one listed file is non-null and exists; a null item or an empty file
     * list gives false.
     */
    private boolean hasCacheFile(ADXCacheItem cacheItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheItem}, this, changeQuickRedirect, false,
                27192, new Class[]{ADXCacheItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (cacheItem != null) {
                for (File file : cacheItem.getCacheFileList()) {
                    if (file != null && file.exists()) {
                        return true;
                    }
                }
            }

            return false;
        }
    }


    /**
     * Inner, non-static class, so it uses the owning splash's callback, handler, activity and
     * background flag.
     */
    public class ItemClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        AdxAdExchange.ListItem item;

        ItemClickListener(AdxAdExchange.ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                    27195, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (DspType.IMP.matches(this.item.dspname)) {
                    StatisticsLogger.logEvent("ZYB_SPLASH_01_CLICK", new String[]{"flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, this.item.creativeid, this.item.customerid, this.item.psid).toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(this.item.adurl), "graID", "" + AdxModuleHelper.getInstance().getGradeId(), "plat", "demoAPP"});
                }

                if (AdxSplashAd.this.callback != null) {
                    // The splash is closed with true before the target opens.
                    AdxSplashAd.this.callback.onSplashClose(true);
                }

                // Defaults to the URL in the handler's ad data; a grid cell below overrides it.
                String clickUrl = AdxSplashAd.this.splashHandler.getAdData().adurl;
                boolean isDownload = false;
                // A creative with advertype 1 counts as a download, which adds a download event
                // and a flag in the click log.
                if (this.item.creativemeta != null && this.item.creativemeta.advertype == 1) {
                    isDownload = true;
                }

                // Grid cells carry their own URL and index; the index replaces "__CLKAREA__" in
                // place in each third-party click URL, e.g. cell 2 turns "area=__CLKAREA__" into
                // "area=2", so later clicks on the same item find no placeholder left.
                if (view != null && view.getTag() instanceof AdxSplashItemView.GridCell) {
                    AdxSplashItemView.GridCell cell = (AdxSplashItemView.GridCell) view.getTag();
                    clickUrl = cell.clickUrl;
                    if (this.item.thirdclickurl != null) {
                        for (int index = 0; index < this.item.thirdclickurl.size(); ++index) {
                            this.item.thirdclickurl.set(index,
                                    this.item.thirdclickurl.get(index).replace("__CLKAREA__",
                                            String.valueOf(cell.index)));
                        }
                    }

                    StatisticsLogger.logEvent("ADX_ITEM_CLICK",
                            new String[]{"from", this.item.dspname, "psId", this.item.psid, "isDownload", isDownload ? "1" : "0",
                                    "isBackground", !AdxSplashAd.this.inBackground ? "0" : "1", "imgId", String.valueOf(cell.index)});
                } else {
                    StatisticsLogger.logEvent("ADX_ITEM_CLICK",
                            new String[]{"from", this.item.dspname, "psId", this.item.psid, "isBackground",
                                    AdxSplashAd.this.inBackground ? "1" : "0", "isDownload", isDownload ? "1" : "0"});
                }

                if (isDownload) {
                    StatisticsLogger.logEvent("ADX_ITEM_DOWNLOAD",
                            new String[]{"from", this.item.dspname, "psId", this.item.psid});
                }

                // Zero means nothing was opened; the branches below set 2 for the browser, 3 for a
                // handled deeplink, and 1 or 8 for opentype 1.
                int skipType = 0;

                try {
                    if (this.item.opentype == 2) {
                        // An empty URL opens nothing and leaves skipType at 0.
                        if (!TextUtils.isEmpty(clickUrl)) {
                            skipType = 2;
                            ADXClickHelper.openUrlInBrowserWithoutDialog(AdxSplashAd.this.activity, clickUrl);
                        }
                    } else if (AdxSplashUtils.getInstance()
                            .isDeepLinkConsumeClick(AdxSplashAd.this.activity, this.item.deeplink)) {
                        // The deeplink handled the click, so no URL is opened.
                        skipType = 3;
                    } else {
                        if (this.item.opentype == 0) {
                            // Opentype 0 is stored as 1 on the item itself, so later clicks see 1.
                            this.item.opentype = 1;
                        }

                        if (!TextUtils.isEmpty(clickUrl)) {
                            new ADXClickHelper.ClickBuilder(AdxSplashAd.this.activity, this.item.opentype, clickUrl)
                                    .setSourceType(NumberParser.parseInt(this.item.psid))
                                    .setClickCode(this.item.adarticle)
                                    .setShareClick(this.item.shareclick)
                                    .setPageName(this.item.corpid)
                                    .setExtraInfo(this.item.handlescheme)
                                    .dispatchPreClick();
                            // Only opentype 1 sets a skip type here; any other opentype is
                            // dispatched but leaves 0.
                            if (this.item.opentype == 1) {
                                skipType = this.item.adarticle == 1 ? 8 : 1;
                            }
                        }
                    }
                } finally {
                    // Runs even if opening throws, so the pings still go out with whatever
                    // skipType was reached.
                    AdxExtraUtils.getInstance().replaceCommon(skipType, "__CLICK_SKIP_TYPE__", this.item.thirdclickurl, this.item.thirdclickurl_extra);
                    // Fills the IP, a click type of "2" and the current time into each third-party
                    // click URL before sending.
                    AdxSplashUtils.sendPing(this.item.thirdclickurl, "__IP__",
                            AdxSplashUtils.getInstance().getLocalIpAddress(), "__CLICK_TYPE__", "2",
                            "__POST_TIME__", String.valueOf(System.currentTimeMillis()));
                }

            }
        }
    }

    /**
     * Statistics keys that the load request reports; empty until the load callback sets them.
     */
    public static class SplashStatsExtras extends BaseStatisticsData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String[] extras;

        private SplashStatsExtras() {
            this.extras = new String[0];
        }

        public void setExtras(String[] extras) {
            // Keeps the given array as is; there is no copy.
            this.extras = extras;
        }

        @Override
        public String[] getKeys() {
            return this.extras;
        }
    }

    /**
     * Static, so it holds the splash only through a weak reference; it copies start time,
     * background flag and slot id when built, so a later setSlotId does not change which item this
     * request matches.
     */
    public static class AdxLoadCallback implements AdListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<AdxSplashAd> ownerRef;
        private long requestStartTime;
        private boolean background;
        private String pageId;
        private String slotId;
        private AdxSplashAd.SplashStatsExtras extras;

        AdxLoadCallback(AdxSplashAd owner, String pageId, AdxSplashAd.SplashStatsExtras extras) {
            this.ownerRef = new WeakReference<>(owner);
            this.requestStartTime = owner.startTime;
            this.background = owner.inBackground;
            this.pageId = pageId;
            this.slotId = owner.slotId;
            this.extras = extras;
        }

        @Override
        public void onAdLoaded(AdxAdExchange exchange) {
            if (!PatchProxy.proxy(new Object[]{exchange}, this, changeQuickRedirect, false,
                    27196, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                AdxSplashAd.loadEndTime = SystemClock.elapsedRealtime();
                String loadDuration = String.valueOf(AdxSplashAd.loadEndTime - AdxSplashAd.loadStartTime);
                PerformanceMonitor.getInstance().record("ad_splash_to_index", 1, loadDuration);
                AdxSplashAd owner = this.ownerRef.get();
                AdxSplashUtils_Impl.updateTextFilter(exchange.sdkbl);

                Iterator<AdxAdExchange.ListItem> iterator = exchange.list.iterator();

                while (iterator.hasNext()) {
                    AdxAdExchange.ListItem item = iterator.next();
                    String requestDuration = "";
                    if (owner != null) {
                        // Written once per item logged, e.g. a start time of 1,000,000 and a
                        // current time of 1,000,450 logs "450".
                        owner.firstShowTime = System.currentTimeMillis();
                        requestDuration = String.valueOf(owner.firstShowTime - this.requestStartTime);
                    }

                    StatisticsLogger.logEvent("ADX_LOAD_SUCCESS",
                            new String[]{"pageId", this.pageId, "psId", this.slotId, "isBackground", this.background ? "1" : "0",
                                    "isEmpty", item == null ? "1" : "0", "from", item == null ? "0" : item.dspname,
                                    "requestDuration", requestDuration});
                    // Items that do not match are only logged, and null items are logged with
                    // isEmpty set to "1".
                    if (item != null && TextUtils.equals(item.psid, this.slotId)) {
                        if (owner != null) {
                            owner.readyToShow = true;
                        }

                        StatisticsLogger.logEvent("SPLASH_ADX_SDK_SWITCH",
                                new String[]{"sdkswitch", String.valueOf(item.sdkswitch), "isBackground", this.background ? "1" : "0"});
                        if (owner != null) {
                            // The exchange's cache list is saved only when a matching item arrives
                            // and the splash is still reachable.
                            AdxSplashAd.access$7300(owner, exchange.cachelist);
                        }
                        // Set even when the splash has been collected, so the request's statistics
                        // still carry the delivery time.
                        this.extras.setExtras(new String[]{"__DELIVER_TIME__", requestDuration});
                        // No dispatch after canSkip has run or after dismissal, which keeps a
                        // cached ad and a live ad from both being shown.
                        if (owner != null && !owner.cacheChecked && !owner.dismissed) {
                            AdxSplashAd.access$7200(owner, new ADXCacheItem(item));
                        }

                        if (DspType.IMP.matches(item.dspname)) {
                            StatisticsLogger.logEvent("ZYB_SPLASH_01_LOAD", new String[]{"flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, item.creativeid, item.customerid, item.psid).toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(item.adurl), "graID", "" + AdxModuleHelper.getInstance().getGradeId(), "plat", "demoAPP"});
                        }
                        break;
                    }
                }

            }
        }

        @Override
        public void onAdClicked(AdxAdExchange exchange) {
            if (!PatchProxy.proxy(new Object[]{exchange}, this, changeQuickRedirect, false,
                    27197, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                AdxSplashAd.loadEndTime = SystemClock.elapsedRealtime();
                String loadDuration = String.valueOf(AdxSplashAd.loadEndTime - AdxSplashAd.loadStartTime);
                PerformanceMonitor.getInstance().record("ad_splash_to_index", 1, loadDuration);
                AdxSplashAd owner = this.ownerRef.get();
                if (owner != null) {
                    owner.shown = true;
                    AdxSplashAd.access$7300(owner, exchange.cachelist);
                }

            }
        }

        @Override
        public void onAdClosed(AdxAdExchange exchange) {
            if (!PatchProxy.proxy(new Object[]{exchange}, this, changeQuickRedirect, false, 27198,
                    new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                AdxSplashAd.loadEndTime = SystemClock.elapsedRealtime();
                String loadDuration = String.valueOf(AdxSplashAd.loadEndTime - AdxSplashAd.loadStartTime);
                PerformanceMonitor.getInstance().record("ad_splash_to_index", 1, loadDuration);
                AdxSplashAd owner = this.ownerRef.get();
                if (owner != null) {
                    // Closed is what canSkip and setVisibleAndInteractive read, so after this the
                    // splash only reports its close.
                    owner.closed = true;
                    AdxSplashAd.access$7300(owner, exchange.cachelist);
                }

            }
        }

        @Override
        public void onNoFill() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27199,
                    new Class[0], Void.TYPE).isSupported) {
                AdxSplashAd.loadEndTime = SystemClock.elapsedRealtime();
                String loadDuration = String.valueOf(AdxSplashAd.loadEndTime - AdxSplashAd.loadStartTime);
                PerformanceMonitor.getInstance().record("ad_splash_to_index", 1, loadDuration);
                AdxSplashAd owner = this.ownerRef.get();
                if (owner != null) {
                    owner.shown = true;
                }

            }
        }

        @Override
        public void onError(NetException error) {
            if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27200,
                    new Class[]{NetException.class}, Void.TYPE).isSupported) {
                AdxSplashAd.loadEndTime = SystemClock.elapsedRealtime();
                String loadDuration = String.valueOf(AdxSplashAd.loadEndTime - AdxSplashAd.loadStartTime);
                PerformanceMonitor.getInstance().record("ad_splash_to_index", 1, loadDuration);
                AdxSplashAd owner = this.ownerRef.get();
                if (owner != null) {
                    owner.shown = true;
                }

            }
        }
    }
}
