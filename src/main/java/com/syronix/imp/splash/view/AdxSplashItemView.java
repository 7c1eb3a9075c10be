/*
 * Presents one ADX splash ad item. bindAd inflates the splash layout into the presenter's
 * container, fills in the title, loads the image and wires the close button. release then logs the
 * display stats, sets the close label, sends the show ping, makes the container visible and posts
 * a SplashTimeoutTask on the main-thread handler. close removes that task. listItem is set in
 * bindAd and then read by show, release and getData. release reads listItem.adsource without a
 * check, so bindAd must run before release.
 */
package com.syronix.imp.splash.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.BitmapUtils2;
import app.stat.NlogStat;
import sensor.SplashAdTracker;
import sensor.SplashImageResponse;
import sensor.SplashImageCallback;
import sensor.UriQueryUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdClickListener;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.R;
import com.syronix.imp.splash.SplashAdContract;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashTimeoutTask;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.widget.AdxSwipeView;

import java.io.File;
import java.util.Arrays;

public final class AdxSplashItemView implements SplashAdContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, bindAd decodes the image from the cache file or fetches it from the network.
     * When true, bindAd loads through AdxCacheUtils and saves the item back to the cache.
     */
    public final boolean preloaded;
    public final Activity activity;
    /**
     * Bound to the main looper, so the countdown task posted in release and removed in close runs
     * on the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Stored as Object and cast to SplashCloseListener at every call site.
     */
    public final Object splashCallback;
    public final AdxSplashPresenter splashContext;

    /**
     * Zero until release sets it to the current wall-clock time just before the show stats are
     * sent. bindAd passes the value it holds at that moment to the image trackers.
     */
    public long startTime = 0;
    /**
     * Null until release posts the task, and close handles the null case.
     */
    public SplashTimeoutTask countdownTask;
    public AdxAdExchange.ListItem listItem;
    /**
     * Set in bindAd when adtype is 1. release uses it to decide whether the ad suffix follows the
     * skip text on the close label.
     */
    public boolean showAdLabel = false;

    public AdxSplashItemView(Activity activity,
                             boolean preloaded,
                             SplashCloseListener splashCallback,
                             AdxSplashPresenter splashContext) {
        this.activity = activity;
        this.preloaded = preloaded;
        this.splashCallback = splashCallback;
        this.splashContext = splashContext;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void show() {
        // Logs SDK_FAILED_BY_PRIORITY with the item's psid and DSP name, but only when an item is
        // bound and the proxy does not report isSupported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39216, new Class[0], Void.TYPE).isSupported && this.listItem != null) {
            NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY", "position", this.listItem.psid, "dspname", this.listItem.dspname);
        }
    }

    @Override
    public void bindAd(ADXCacheItem adxCacheItem, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{adxCacheItem, onClickListener}, this, changeQuickRedirect, false, 39210, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AdxSplashPresenter adxSplashPresenter = this.splashContext;
        // Passing the container as root attaches the inflated layout to it straight away.
        final View inflate = View.inflate(this.activity, R.layout.zyb_adx_layout_splash_default, adxSplashPresenter.container);
        // Read later by the close handler, release and getData.
        this.listItem = adxCacheItem.data;
        RelativeLayout relativeLayout = inflate.findViewById(R.id.splash_container_inflater_stub);
        this.showAdLabel = this.listItem.adtype == 1;
        ((TextView) inflate.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view2) {
                if (!PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 39217, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AdxAdExchange.ListItem listItem2 = AdxSplashItemView.this.listItem;
                    // Keys and values alternate in the array, and isBackground is sent as 1 or 0.
                    String[] objArr = new String[6];
                    objArr[0] = "from";
                    objArr[1] = listItem2.dspname;
                    objArr[2] = "isBackground";
                    objArr[3] = AdxSplashItemView.this.splashContext.isBackground ? "1" : "0";
                    objArr[4] = "psId";
                    objArr[5] = listItem2.psid;
                    NlogStat.logStatEvent("ADX_ITEM_REMOVE", objArr);
                    ((SplashCloseListener) AdxSplashItemView.this.splashCallback).onSplashClose(true);
                }
            }
        });
        RecyclingImageView recyclingImageView = inflate.findViewById(R.id.iv_bottom);
        View findViewById = inflate.findViewById(R.id.blur_bottom);
        TextView textView = inflate.findViewById(R.id.tv_ad_title);
        // TextUtils.isEmpty treats null and "" alike, so in either case the title text from the
        // layout stays in place.
        if (!TextUtils.isEmpty(this.listItem.adtitle)) {
            textView.setText(this.listItem.adtitle);
        }
        // Show the splash image: from the cache file or the network, or through the ad cache when preloaded
        AdxAdExchange.ListItem adItem = this.listItem;
        // This is the inverse of preloaded, boxed as Byte 1 or 0 for the proxy call below.
        boolean loadDirectly = !this.preloaded;
        long showStartTime = this.startTime;
        Activity hostActivity = this.activity;
        // This check uses SplashAdTracker's redirect with a null receiver, as a static call. If it
        // reports isSupported, this code does not load the image at all.
        if (!PatchProxy.proxy(new Object[]{hostActivity, recyclingImageView, adItem, adxCacheItem, new Byte((byte) (loadDirectly ? 1 : 0)), adxSplashPresenter, new Long(showStartTime)}, null, SplashAdTracker.changeQuickRedirect, true, 39127, new Class[]{Activity.class, RecyclingImageView.class, AdxAdExchange.ListItem.class, ADXCacheItem.class, Boolean.TYPE, AdxSplashPresenter.class, Long.TYPE}, Void.TYPE).isSupported) {
            if (loadDirectly) {
                File cacheFile = ADXCacheItem.getCacheFile(0, false, adItem.img);
                Bitmap bitmap = null;
                if (cacheFile.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes the file at full resolution.
                    options.inSampleSize = 1;
                    try {
                        bitmap = BitmapUtils2.decodeFile(cacheFile.getAbsolutePath(), options, 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A decode failure leaves bitmap null, so the network load below takes
                        // over instead of leaving the view blank.
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        recyclingImageView.setImageBitmap(bitmap);
                        // The show is reported only after a decoded bitmap has been set on the
                        // view.
                        SplashAdTracker.reportShow(showStartTime, hostActivity, recyclingImageView, adItem, adxSplashPresenter);
                    }
                }
                // Reached when the cache file is missing or could not be decoded. The view binds
                // adItem.img with a SplashImageCallback built from the same arguments that
                // reportShow takes.
                if (bitmap == null) {
                    recyclingImageView.bind(adItem.img, 0, 0, null, new SplashImageCallback(showStartTime, hostActivity, recyclingImageView, adItem, adxSplashPresenter));
                }
            } else {
                // In the preloaded path, the cache item's file goes to
                // SplashImageResponse.onResponse. The item is then saved back as a one-element
                // list.
                AdxCacheUtils.loadCacheFile(0, adxCacheItem, new SplashImageResponse(showStartTime, hostActivity, recyclingImageView, adItem, adxSplashPresenter)::onResponse);
                AdxCacheUtils.saveCacheItems(Arrays.asList(new ADXCacheItem[]{adxCacheItem}));
            }
        }
        // The swipe hint's background must be an AnimationDrawable, or the cast throws. It is
        // started once here.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) inflate.findViewById(R.id.iv_swipe_anim)).getBackground();
        animationDrawable.start();
        AdxSwipeView adxSwipeView = inflate.findViewById(R.id.swipe_layout);
        AdxAdExchange.ListItem listItem2 = this.listItem;
        // The listener passed to bindAd must be an AdxSplashPresenter.ItemClickListener, or this
        // cast throws.
        AdClickListener adClickListener = new AdClickListener((AdxSplashPresenter.ItemClickListener) onClickListener, listItem2);
        adxSwipeView.setMoveListener(new AdxSwipeView.SwipeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpSwipe() {
            }

            public void afterMove() {
            }

            public void beforeMove() {
            }

            public void moveCancel() {
            }
        });
        // Nested scrolling is turned off under its own proxy check, separate from the check at the
        // top of bindAd.
        if (!PatchProxy.proxy(new Object[]{inflate}, this, changeQuickRedirect, false, 39211, new Class[]{View.class}, Void.TYPE).isSupported) {
            inflate.findViewById(R.id.id_scrollview).setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 39213, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // totalCost is measured from the app start time held by AdxModuleHelper up to now.
            // isCache carries the presenter's isFinished flag.
            String[] objArr = new String[8];
            objArr[0] = "adType";
            objArr[1] = "0";
            objArr[2] = "isCache";
            AdxSplashPresenter adxSplashPresenter = this.splashContext;
            objArr[3] = String.valueOf(adxSplashPresenter.isFinished);
            objArr[4] = "adsource";
            objArr[5] = this.listItem.adsource;
            objArr[6] = "totalTime";
            objArr[7] = String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime());
            NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST", objArr);
            // The container is looked up through the activity, so it is found only if the inflated
            // layout is in the activity's view tree. If it is absent, the splash is closed with
            // false and nothing else runs.
            View findViewById = this.activity.findViewById(R.id.splash_container_inflater_stub);
            if (findViewById == null) {
                ((SplashCloseListener) this.splashCallback).onSplashClose(false);
            } else if (!PatchProxy.proxy(new Object[]{findViewById}, this, changeQuickRedirect, false, 39214, new Class[]{View.class}, Void.TYPE).isSupported) {
                TextView textView = this.activity.findViewById(R.id.tv_close);
                // With an empty adsource the label is just the skip text. Otherwise it is
                // adsource, then " | ", then the skip text. The ad suffix is added only when
                // showAdLabel is set. For example, adsource X with adtype 1 gives "X | 跳过广告".
                if (TextUtils.isEmpty(this.listItem.adsource)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("跳过");
                    sb.append(this.showAdLabel ? "广告" : "");
                    textView.setText(sb.toString());
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(this.listItem.adsource);
                    sb2.append(" | 跳过");
                    sb2.append(this.showAdLabel ? "广告" : "");
                    textView.setText(sb2.toString());
                }
                if (this.listItem != null) {
                    // This marks the moment the ad is shown. showDuration below is this value
                    // minus the presenter's requestTime.
                    this.startTime = System.currentTimeMillis();
                    // flowPond and lastfrom are taken from the ad URL's query before any IMP
                    // rewrite of adurl below.
                    String queryParam = UriQueryUtils.getQueryParam(this.listItem.adurl, "flowPond");
                    String queryParam2 = UriQueryUtils.getQueryParam(this.listItem.adurl, "lastfrom");
                    AdxAdExchange.ListItem listItem2 = this.listItem;
                    String str3 = listItem2.dspname;
                    String str4 = listItem2.psid;
                    String str5 = listItem2.pvid;
                    StringBuilder sb3 = new StringBuilder();
                    // creativeid is turned into a string by appending an empty string.
                    sb3.append(this.listItem.creativeid);
                    sb3.append("");
                    String sb4 = sb3.toString();
                    String e = AppContext.getCuid();
                    String str6 = this.splashContext.isBackground ? "1" : "0";
                    // requestDuration is requestTime minus the presenter's startTime, and
                    // showDuration is this view's startTime minus requestTime. For example, start
                    // 1000, request 1300 and show 1500 give 300 and 200. isTimeout carries
                    // needsRefresh.
                    String[] strArr = {"from", str3, "psId", str4, "psid", str4, "pvid", str5, "crtvid", sb4, "flowPond", queryParam, "lastfrom", queryParam2, "plat", "mjzybKnowledge", "cuid", e, "isBackground", str6, "adtitle", this.listItem.adtitle, "adtitle2", this.listItem.adtitle2, "img", this.listItem.img, "adurl", this.listItem.adurl, "requestDuration", String.valueOf(this.splashContext.requestTime - this.splashContext.startTime), "showDuration", String.valueOf(this.startTime - this.splashContext.requestTime), "isTimeout", String.valueOf(this.splashContext.needsRefresh)};
                    NlogStat.logStatEvent("ADX_ITEM_SHOW", strArr);
                    // Only items whose dspname matches DspType.IMP get the extra
                    // ZYB_SPLASH_01_SHOW event and have flow-pond data attached to adurl.
                    if (DspType.IMP.matches(this.listItem.dspname)) {
                        String[] strArr2 = new String[8];
                        strArr2[0] = "flowPond";
                        AdxAdExchange.ListItem listItem3 = this.listItem;
                        strArr2[1] = FlowPondDataUtil.getFlowPondData("10011", 0, 1, listItem3.creativeid, listItem3.customerid, listItem3.psid).toString();
                        strArr2[2] = "lastfrom";
                        strArr2[3] = FlowPondDataUtil.getLastFromValue(this.listItem.adurl);
                        strArr2[4] = "graID";
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("");
                        sb5.append(AdxModuleHelper.getInstance().getGradeId());
                        strArr2[5] = sb5.toString();
                        strArr2[6] = "plat";
                        strArr2[7] = "mjzybKnowledge";
                        NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW", strArr2);
                        AdxAdExchange.ListItem listItem4 = this.listItem;
                        // adurl is overwritten on the shared item, so later readers of this item
                        // see the rewritten URL.
                        listItem4.adurl = FlowPondDataUtil.attachFlowPondData(listItem4.psid, "", listItem4.creativeid, listItem4.customerid, listItem4.adurl);
                    }
                    // The ping goes to rdposturl with a millisecond timestamp appended. The
                    // trailing arguments are macro-name and value pairs: __CACHE__ is 1 or 0 from
                    // isFinished, and the delivery times match the durations in the show event.
                    AdxSplashUtils.sendPing(this.listItem, "ADX_ITEM_SHOW_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(this.listItem.rdposturl), "__CACHE__", this.splashContext.isFinished ? "1" : "0", "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()), "__DELIVER_TIME__", String.valueOf(this.splashContext.requestTime - this.splashContext.startTime), "__REALDELIVER_TIME__", String.valueOf(this.startTime - this.splashContext.requestTime));
                    // The container becomes visible only after all show stats
                    // have been sent.
                    findViewById.setVisibility(View.VISIBLE);
                    // The task gets an elapsed-realtime start, which wall-clock changes do not
                    // affect, along with the handler and the close listener. It is kept in
                    // countdownTask so close can remove it.
                    SplashTimeoutTask splashTimeoutTask = new SplashTimeoutTask(SystemClock.elapsedRealtime(), this.mainHandler, (SplashCloseListener) this.splashCallback);
                    this.countdownTask = splashTimeoutTask;
                    this.mainHandler.post(splashTimeoutTask);
                }
            }
        }
    }

    @Override
    public void close() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39215, new Class[0], Void.TYPE).isSupported) {
            SplashTimeoutTask splashTimeoutTask = this.countdownTask;
            if (splashTimeoutTask != null) {
                // Drops only pending posts of this task. Before release runs, countdownTask is
                // null and close does nothing.
                this.mainHandler.removeCallbacks(splashTimeoutTask);
            }
        }
    }

    @Override
    public AdxAdExchange.ListItem getData() {
        // Null until bindAd has run.
        return this.listItem;
    }
}
