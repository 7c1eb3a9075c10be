/*
 * Shows one ADX splash ad in an activity and reports how it was displayed. bindAd inflates the
 * layout into the presenter's container, wires the skip and ad click handlers, and loads the
 * creative image from the cache, a local file or the network; once an image is set,
 * MaterialShowTask reports it. release logs the show events, sends the show ping, makes the ad
 * visible and starts a countdown that closes the splash after about three seconds. bindAd must run
 * before release, since release reads adItem, and close stops the countdown. Closing is signalled
 * through the SplashCloseListener given to the constructor.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat.NlogStat;
import sensor.UriQueryUtils;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.SplashAdContract;
import com.syronix.imp.splash.SplashAdUtils;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashProcessorUtils;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;

import java.io.File;
import java.util.Arrays;
import com.syronix.imp.splash.R;

public class AdxSplashView implements SplashAdContract {
    /**
     * Robust hot-patch hook: methods guarded by PatchProxy.proxy skip their own body when it
     * reports isSupported, because a patch has handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final AdxSplashPresenter config;
    /**
     * Stored as Object and cast to SplashCloseListener wherever it is used. The skip button closes
     * with true; the countdown and a missing layout close with false.
     */
    public final Object callback;
    /**
     * Chooses the image path in bindAd: true loads through AdxCacheUtils asynchronously, false
     * tries the local cache file first and then the network.
     */
    public final boolean isCached;
    public AdxAdExchange.ListItem adItem;
    public boolean showAdLabel = false;
    /**
     * Set by release when the show events are sent. Both showDuration and MaterialShowTask's
     * display time are measured from it.
     */
    public long showStartTime = 0L;
    public TextView adTitleView;
    public RecyclingImageView imageView;
    public SplashCountdownTask countdownTask;
    /**
     * Bound to the main looper, so the countdown runs and re-posts itself on the UI thread.
     */
    public final Handler mainHandler;

    public AdxSplashView(Activity activity, boolean isCached, SplashCloseListener callback, AdxSplashPresenter config) {
        this.activity = activity;
        this.isCached = isCached;
        this.callback = callback;
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final void show() {
        // Only logs that this ad lost on priority, and only if an item has been bound; nothing is
        // drawn here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.adItem != null) {
            NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY", "position", this.adItem.psid, "dspname", this.adItem.dspname);
        }
    }

    /**
     * Overridden by subclasses to inflate a different layout. Any layout must provide the ad_kp,
     * skip, ad_image, ad_title and ad_logo ids that bindAd and release look up.
     */
    public int getLayoutId() {
        return R.layout.splash_ad_normal;
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final void bindAd(ADXCacheItem item, View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{item, listener}, this, changeQuickRedirect, false, 39152, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            // With a non-null root, View.inflate attaches the layout and returns the container
            // itself, so the lookups below search the whole container.
            View layout = View.inflate(this.activity, getLayoutId(), this.config.container);
            this.adItem = item.data;
            RelativeLayout adLayout = layout.findViewById(R.id.ad_kp);
            // Only adtype 1 marks the ad as labelled; the flag adds the ad word to the skip text
            // that release builds.
            this.showAdLabel = this.adItem.adtype == 1;
            TextView skipLabel = layout.findViewById(R.id.skip);
            skipLabel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39159, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The skip button logs the removal and closes with true, which sets it
                        // apart from the countdown's timed close.
                        NlogStat.logStatEvent("ADX_ITEM_REMOVE", "from", AdxSplashView.this.adItem.dspname, "isBackground", AdxSplashView.this.config.isBackground ? "1" : "0", "psId", AdxSplashView.this.adItem.psid);
                        ((SplashCloseListener) AdxSplashView.this.callback).onSplashClose(true);
                    }
                }
            });
            this.imageView = layout.findViewById(R.id.ad_image);
            this.adTitleView = layout.findViewById(R.id.ad_title);
            // When the item cannot handle a click, the title is hidden and no click listener is
            // attached anywhere.
            boolean canHandleClick = SplashAdUtils.canHandleClick(this.activity, this.adItem);
            SplashAdUtils.setViewVisible(this.adTitleView, canHandleClick);
            if (canHandleClick) {
                AdClickListener clickListener = new AdClickListener(this.adItem, (AdxSplashPresenter.ItemClickListener) listener);
                // clickarea 1 makes only the image clickable. Value 2 uses the title with its
                // touch area enlarged by 16. Any other value uses the plain title.
                int clickArea = this.adItem.clickarea;
                if (clickArea == 1) {
                    this.imageView.setOnClickListener(clickListener);
                } else if (clickArea == 2) {
                    SplashProcessorUtils.addClickScreenArea(this.adTitleView, this.activity, 16.0f);
                    this.adTitleView.setOnClickListener(clickListener);
                } else {
                    this.adTitleView.setOnClickListener(clickListener);
                }
            }
            if (!TextUtils.isEmpty(this.adItem.adtitle)) {
                this.adTitleView.setText(this.adItem.adtitle);
            }
            // A separate patch hook guards only the image-loading step. If a patch takes it, the
            // logo animation below still starts.
            if (!PatchProxy.proxy(new Object[]{item, new Byte(this.isCached ? (byte) 0 : (byte) 1)}, this, changeQuickRedirect, false, 39153, new Class[]{ADXCacheItem.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                boolean inMemory = this.isCached;
                if (inMemory) {
                    // The async cache load reports the file to ImageFileCallback. That callback
                    // decodes the file and, on success, triggers the show-material report.
                    AdxCacheUtils.loadCacheFile(0, item, new ImageFileCallback(this)::onResponse);
                    AdxCacheUtils.saveCacheItems(Arrays.asList(item));
                } else {
                    // Without the cache flag, a previously stored file for this image URL is
                    // decoded synchronously if it exists.
                    File imageFile = ADXCacheItem.getCacheFile(0, false, this.adItem.img);
                    Bitmap bmp = null;
                    if (imageFile.exists()) {
                        BitmapFactory.Options newOpts = new BitmapFactory.Options();
                        // inSampleSize 1 decodes at full size. A decode exception is swallowed and
                        // leaves bmp null, which sends the code to the network fallback below.
                        newOpts.inSampleSize = 1;
                        try {
                            bmp = BitmapUtils2.decodeFile(imageFile.getAbsolutePath(), newOpts, 8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bmp != null) {
                            this.imageView.setImageBitmap(bmp);
                            showImageMaterial();
                        }
                    }
                    if (bmp == null) {
                        // Reached when the file is missing or could not be decoded. The image is
                        // then fetched by URL, and ImageLoadListener triggers the report on
                        // success.
                        this.imageView.bind(this.adItem.img, 0, 0, null, new ImageLoadListener(this));
                    }
                }
            }
            ((AnimationDrawable) ((ImageView) layout.findViewById(R.id.ad_logo)).getBackground()).start();
        }
    }

    /**
     * Posts the report to the image view's queue, so it runs later on the UI thread rather than
     * inside the caller. It does nothing if bindAd has not yet found the image view.
     */
    public final void showImageMaterial() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39154, new Class[0], Void.TYPE).isSupported && this.imageView != null) {
            this.imageView.post(new MaterialShowTask(this));
        }
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final void release() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 39155, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Logged before the layout check, so a total-cost event is sent even when the splash
            // closes at once. totalTime is the number of milliseconds since app start.
            NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST", "adType", "0", "isCache", String.valueOf(this.config.isFinished), "adsource", this.adItem.adsource, "totalTime", String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()));
            View splashLayout = this.activity.findViewById(R.id.ad_kp);
            Object splashCloseListener = this.callback;
            // If the ad layout is not in the activity's hierarchy, the splash closes with false
            // and no show event, ping or countdown follows.
            if (splashLayout == null) {
                ((SplashCloseListener) splashCloseListener).onSplashClose(false);
                return;
            }
            TextView closeView = this.activity.findViewById(R.id.skip);
            // The skip text is the skip word plus the ad word when showAdLabel is set. When
            // adsource is non-empty, it comes first, followed by " | ".
            if (TextUtils.isEmpty(this.adItem.adsource)) {
                StringBuilder sb = new StringBuilder();
                sb.append("跳过");
                sb.append(this.showAdLabel ? "广告" : "");
                closeView.setText(sb);
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.adItem.adsource);
                sb2.append(" | 跳过");
                sb2.append(this.showAdLabel ? "广告" : "");
                closeView.setText(sb2);
            }
            if (this.adItem != null) {
                this.showStartTime = System.currentTimeMillis();
                // Both values are read from the ad URL before the IMP branch below rewrites
                // adItem.adurl, so this event logs the original URL's parameters.
                String flowPond = UriQueryUtils.getQueryParam(this.adItem.adurl, "flowPond");
                String lastfrom = UriQueryUtils.getQueryParam(this.adItem.adurl, "lastfrom");
                AdxAdExchange.ListItem listItem = this.adItem;
                String dspName = listItem.dspname;
                String psId = listItem.psid;
                String pvId = listItem.pvid;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.adItem.creativeid);
                // Appending the empty string turns creativeid into its text form.
                sb3.append("");
                String crtvId = sb3.toString();
                String cuId = AppContext.getCuid();
                String isBackground = this.config.isBackground ? "1" : "0";
                String adTitle = this.adItem.adtitle;
                String adTitle2 = this.adItem.adtitle2;
                String imgUrl = this.adItem.img;
                String adurl = this.adItem.adurl;
                // With startTime 1000, requestTime 1400 and showStartTime 1500,
                // requestDuration is 400 and showDuration is 100.
                String requestDuration = String.valueOf(this.config.requestTime - this.config.startTime);
                String showDuration = String.valueOf(this.showStartTime - this.config.requestTime);
                String isTimeout = String.valueOf(this.config.needsRefresh);
                NlogStat.logStatEvent("ADX_ITEM_SHOW", "from", dspName, "psId", psId, "psid", psId, "pvid", pvId, "crtvid", crtvId, "flowPond", flowPond, "lastfrom", lastfrom, "plat", "mjzybKnowledge", "cuid", cuId, "isBackground", isBackground, "adtitle", adTitle, "adtitle2", adTitle2, "img", imgUrl, "adurl", adurl, "requestDuration", requestDuration, "showDuration", showDuration, "isTimeout", isTimeout);
                // Only IMP DSP items get the extra show event and a rewritten adurl. Anything that
                // reads adItem.adurl later, including getData callers, sees the URL with flow-pond
                // data attached.
                if (DspType.IMP.matchesDspName(this.adItem.dspname)) {
                    NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, this.adItem.creativeid, this.adItem.customerid, this.adItem.psid).toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(this.adItem.adurl), "graID", "" + AdxModuleHelper.getInstance().getGradeId(), "plat", "mjzybKnowledge");
                    AdxAdExchange.ListItem listItem2 = this.adItem;
                    listItem2.adurl = FlowPondDataUtil.attachFlowPondData(listItem2.psid, "", listItem2.creativeid, listItem2.customerid, listItem2.adurl);
                }
                // The show ping passes macro name and value pairs: the cache flag, the local IP,
                // the post time, and the same two durations logged above.
                AdxSplashUtils.sendPing(this.adItem, "ADX_ITEM_SHOW_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(this.adItem.rdposturl), "__CACHE__", this.config.isFinished ? "1" : "0", "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()), "__DELIVER_TIME__", String.valueOf(this.config.requestTime - this.config.startTime), "__REALDELIVER_TIME__", String.valueOf(this.showStartTime - this.config.requestTime));
                // The layout becomes visible only after the show events are
                // sent.
                splashLayout.setVisibility(View.VISIBLE);
                // elapsedRealtime is monotonic, so wall-clock changes do not shorten or stretch
                // the countdown. The first run is posted immediately.
                this.countdownTask = new SplashCountdownTask(SystemClock.elapsedRealtime(), this.mainHandler, splashCloseListener);
                this.mainHandler.post(this.countdownTask);
            }
        }
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final void close() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39156, new Class[0], Void.TYPE).isSupported) {
            SplashCountdownTask splashCountdownTask = this.countdownTask;
            if (splashCountdownTask != null) {
                // Removing the pending post stops the self-repeating countdown without notifying
                // the close listener. It is a no-op if release never started it.
                this.mainHandler.removeCallbacks(splashCountdownTask);
            }
        }
    }

    @Override // com.syronix.imp.splash.SplashAdContract
    public final AdxAdExchange.ListItem getData() {
        return this.adItem;
    }

    /**
     * Reports the third-party click URLs for the clicked view, logs the click, then hands the view
     * to the presenter's item listener.
     */
    public static final class AdClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AdxAdExchange.ListItem adItem;
        public AdxSplashPresenter.ItemClickListener listener;

        public AdClickListener(AdxAdExchange.ListItem adItem2, AdxSplashPresenter.ItemClickListener listener2) {
            this.adItem = adItem2;
            this.listener = listener2;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39163, new Class[]{View.class}, Void.TYPE).isSupported) {
                // A null view skips the third-party click report, but the log and the delegate
                // call still happen.
                if (view != null) {
                    AdxExtraUtils.getInstance().replaceClickByView(view, this.adItem.thirdclickurl, this.adItem.thirdclickurl_extra);
                }
                NlogStat.logStatEvent("F5T_002");
                this.listener.onClick(view);
            }
        }
    }

    /**
     * Polls until three seconds have passed since the start time, then closes the splash with
     * false.
     */
    public static final class SplashCountdownTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Object callback;
        public Handler handler;
        public long startTime;

        public SplashCountdownTask(long bootElapsedRealtime, Handler handler2, Object closeListener) {
            this.startTime = bootElapsedRealtime;
            this.handler = handler2;
            this.callback = closeListener;
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39164, new Class[0], Void.TYPE).isSupported) {
                // Re-checks every 300 ms and closes the splash once three whole seconds have passed.
                if (2 - ((int) ((SystemClock.elapsedRealtime() - this.startTime) / 1000.0f)) >= 0) {
                    this.handler.postDelayed(this, 300L);
                    return;
                }
                ((SplashCloseListener) this.callback).onSplashClose(false);
            }
        }
    }
}
