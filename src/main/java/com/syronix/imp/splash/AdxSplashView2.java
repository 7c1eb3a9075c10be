/*
 * Builds and runs the ADX splash ad page. bindAd inflates the layout into the shared AdxSplashView
 * container, stores the ad item, wires the skip button, starts the image load and attaches click
 * handling. release then fills the skip label, logs the show, sends the rdposturl pings, makes the
 * container visible and starts a CountdownTask on the main-thread Handler, which closes the splash
 * after about three seconds. A shown image leads to notifyMaterialShown, which posts a
 * MaterialPingTask that reads the showTime set in release. close cancels the countdown and finish
 * hides the skip views, so bindAd must run before release, close and finish, since they read the
 * views and adItem it sets.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.design.widget.RoundRecyclingImageView;

import app.stat.NlogStat;

import java.io.File;
import java.util.List;

public final class AdxSplashView2 implements SplashAdView2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    /**
     * Stored as Object and cast to SplashCloseListener at each use; the constructor only accepts a
     * SplashCloseListener, so those casts hold.
     */
    public final Object closeListener;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread whichever thread built
     * this view.
     */
    public final Handler mainHandler;

    /**
     * Shared splash state: it supplies the container that bindAd inflates into, plus the
     * isBackground, startTime, needsRefresh and closed values read by the reports.
     */
    public final AdxSplashView splashState;
    public TextView skipTextView;
    public RoundRecyclingImageView adImageView;
    /**
     * Set in bindAd; when true, release appends the ad marker to the skip label.
     */
    public boolean showAdLabel = false;
    public AdxAdExchange.ListItem adItem;
    /**
     * Wall-clock time of the show, set in release and zero before that; MaterialPingTask measures
     * the material delay from it.
     */
    public long showTime = 0;
    public View skipView;
    /**
     * Stays null until release starts the countdown; close checks for null before removing
     * callbacks.
     */
    public CountdownTask countdownTask;

    public AdxSplashView2(Activity activity, SplashCloseListener closeListener,
                          AdxSplashView splashState) {
        this.activity = activity;
        this.closeListener = closeListener;
        this.splashState = splashState;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public final void show() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs SDK_FAILED_BY_PRIORITY for the bound ad; nothing is logged when bindAd has not yet
        // set adItem.
        if (null != adItem) {
            NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY", "position", adItem.psid, "dspname",
                    adItem.dspname);
        }
    }

    @Override
    public final void bindAd(ADXCacheItem cacheItem, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{cacheItem, clickListener}, this, changeQuickRedirect, false, 39000, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1. 初始化View
        View contentView = View.inflate(activity, R.layout.impoem_splash_page, splashState.container);
        // 2. 设置数据
        adItem = cacheItem.data;
        // 根容器
        RelativeLayout adxContainer = contentView.findViewById(R.id.adx_container);
        // adtype 为 1 时跳过按钮文案后追加『广告』
        showAdLabel = 1 == adItem.adtype;
        skipTextView = contentView.findViewById(R.id.text_skip);

        // A skip tap logs ADX_ITEM_REMOVE and closes with true; the countdown and the
        // missing-container case both close with false instead.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39008, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NlogStat.logStatEvent("ADX_ITEM_REMOVE", "from", adItem.dspname,
                        "isBackground", splashState.isBackground ? "1" : "0", "psId", adItem.psid);
                ((SplashCloseListener) closeListener).onSplashClose(true);
            }
        });
        adImageView = contentView.findViewById(R.id.adx_image_view);
        // A cached bitmap is shown at once if it decodes, otherwise the image loads from the URL;
        // either path ends in notifyMaterialShown once the image shows.
        asyncLoadImage(adImageView, adItem.img);
        // 处理跳过按钮容错点设置
        skipView = contentView.findViewById(R.id.adx_container_skip);
        // The result sets skipView's visibility and gates bindClickListener, which binds no
        // listener when it is false.
        boolean handleAdClick = SplashAdUtils.canHandleClick(activity, adItem);
        SplashAdUtils.setViewVisible(skipView, handleAdClick);
        bindClickListener(adItem, clickListener, handleAdClick);
    }

    /**
     * 注册点击回调
     */
    private void bindClickListener(AdxAdExchange.ListItem adItem,
                                   View.OnClickListener clickListener,
                                   boolean handleAdClick) {
        if (!handleAdClick) {
            return;
        }
        // Wraps the caller's listener so third-party click tracking is rewritten for the tapped
        // view before the caller handles the tap.
        AdxClickListener adxClickListener = new AdxClickListener();
        adxClickListener.originalListener = clickListener;
        adxClickListener.adItem = adItem;
        // clickarea picks the tap target: 1 listens on the image only, 2 passes skipView with
        // 16.0F to addClickScreenArea and then listens on it, and any other value listens on
        // skipView as is.
        switch (adItem.clickarea) {
            case 1:
                adImageView.setOnClickListener(adxClickListener);
                break;
            case 2:
                SplashProcessorUtils.addClickScreenArea(skipView, activity, 16.0F);
                skipView.setOnClickListener(adxClickListener);
                break;
            default:
                skipView.setOnClickListener(adxClickListener);
                break;
        }
    }

    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 39004, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reads adItem without a null check, so bindAd must have run before release.
        NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST", "adType", "0", "isCache", String.valueOf(false),
                "adsource", adItem.adsource, "totalTime",
                String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()));
        // 容器已不存在时直接关闭
        View adxContainer = activity.findViewById(R.id.adx_container);
        // With no container, the splash closes with false, and no show event, ping or countdown
        // happens.
        if (adxContainer == null) {
            ((SplashCloseListener) closeListener).onSplashClose(false);
            return;
        }

        // 设置跳过按钮文案
        TextView skipText = activity.findViewById(R.id.text_skip);
        String ad1 = "广告";
        String ad2 = "跳过";
        // Example: with adsource "DSP" and adtype 1 the label reads "DSP | 跳过广告"; with an empty
        // adsource and adtype 0 it reads just "跳过".
        if (TextUtils.isEmpty(adItem.adsource)) {
            skipText.setText(ad2 + (showAdLabel ? ad1 : ""));
        } else {
            skipText.setText(adItem.adsource + " | " + "跳过" + (showAdLabel ? ad1 : ""));
        }

        if (adItem != null) {
            // This timestamp feeds requestDuration and the delivery-time pings, and is read later
            // by MaterialPingTask.
            showTime = System.currentTimeMillis();
            NlogStat.logStatEvent("ADX_ITEM_SHOW", "from",
                    adItem.dspname, "psId", adItem.psid, "isBackground", splashState.isBackground ? "1" : "0",
                    "adtitle", adItem.adtitle, "adtitle2", adItem.adtitle2, "img", adItem.img,
                    "adurl", adItem.adurl, "requestDuration", String.valueOf(showTime - splashState.startTime),
                    "showDuration", String.valueOf(showTime), "isTimeout", String.valueOf(splashState.needsRefresh));
            // For IMP ads, logs flow-pond data and replaces adurl with a version carrying it, so
            // later logs of adurl, including the one in MaterialPingTask, see the rewritten URL.
            if (DspType.IMP.matchesDspName(adItem.dspname)) {
                NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW", "flowPond",
                        FlowPondDataUtil.getFlowPondData("10011", 0, 1, adItem.creativeid,
                                adItem.customerid, adItem.psid).toString(), "lastfrom",
                        FlowPondDataUtil.getLastFromValue(adItem.adurl),
                        "graID", AdxModuleHelper.getInstance().getGradeId() + "",
                        "plat", "mjzybKnowledge");
                adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
            }
            AdxAdExchange.ListItem addata = adItem;
            List<String> rdposturlList = addata.rdposturl;
            // The arguments after the URL list are name and value pairs; __DELIVER_TIME__, for
            // example, is showTime minus splashState.startTime.
            AdxSplashUtils.sendPing(rdposturlList, "__CACHE__",
                    "0",
                    "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                    "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                    "__DELIVER_TIME__", String.valueOf(showTime - splashState.startTime),
                    "__REALDELIVER_TIME__", String.valueOf(showTime));
            adxContainer.setVisibility(View.VISIBLE);
            // elapsedRealtime counts from boot and does not follow wall-clock changes, so the
            // countdown is timed apart from showTime.
            final long initialTime = SystemClock.elapsedRealtime();
            CountdownTask staticObject = new CountdownTask();
            staticObject.startElapsed = initialTime;
            staticObject.handler = mainHandler;
            staticObject.closeListener = closeListener;
            countdownTask = staticObject;
            // The first tick runs at once; each later tick reschedules itself every 300 ms until
            // the deadline passes.
            mainHandler.post(countdownTask);
        }
    }

    @Override
    public final void close() {
        // Does nothing if the countdown never started; otherwise it drops pending ticks so the
        // countdown cannot close the splash later.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39005, new Class[0], Void.TYPE).isSupported || countdownTask == null) {
            return;
        }
        mainHandler.removeCallbacks(countdownTask);
    }

    @Override
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the skip label and tap area, touching each only when it is not already GONE; both
        // views are set in bindAd.
        if (skipTextView.getVisibility() != View.GONE) {
            skipTextView.setVisibility(View.GONE);
        }
        if (skipView.getVisibility() != View.GONE) {
            skipView.setVisibility(View.GONE);
        }
    }

    @Override
    public final AdxAdExchange.ListItem getData() {
        return adItem;
    }

    private void asyncLoadImage(final RoundRecyclingImageView view, String imgUrl) {
        if (PatchProxy.proxy(new Object[]{view, imgUrl}, this, changeQuickRedirect, false, 39001, new Class[]{RoundRecyclingImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        File f = ADXCacheItem.getCacheFile(0, false, imgUrl);
        Bitmap bm = null;
        if (f.exists()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                options.inSampleSize = 1;
                bm = BitmapUtils2.decodeFile(f.getAbsolutePath(), options, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bm != null) {
                view.setImageBitmap(bm);
                // 处理上报逻辑
                notifyMaterialShown();
            }
        }
        // Runs when no cache file exists or the decode failed; the launcher icon is passed for
        // both drawable slots, and AdxImageCallback calls notifyMaterialShown on success.
        if (bm == null) {
            view.bind(imgUrl, R.drawable.ic_launcher, R.drawable.ic_launcher, null,
                    new AdxImageCallback(this));
        }
    }

    public final void notifyMaterialShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The report is queued on the image view rather than run inline; it is skipped when bindAd
        // has not set the view.
        if (adImageView != null) {
            final AdxSplashView2 self = this;
            adImageView.post(new MaterialPingTask(self));
        }
    }

    /**
     * Built by bindClickListener, which sets originalListener and adItem before attaching it;
     * onClick reads both.
     */
    public static final class AdxClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View.OnClickListener originalListener;
        public AdxAdExchange.ListItem adItem;

        @Override
        public final void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39011, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Third-party click URLs are replaced only for a non-null view, but the caller's
            // listener runs in every case.
            if (v != null) {
                // 替换第三方监测
                AdxExtraUtils.getInstance().replaceClickByView(v, adItem.thirdclickurl,
                        adItem.thirdclickurl_extra);
            }
            originalListener.onClick(v);
        }
    }

    /**
     * Self-rescheduling tick that closes the splash with false once the countdown ends.
     */
    public static final class CountdownTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long startElapsed;
        public Handler handler;
        public Object closeListener;

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39012, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            long nowElapsed = SystemClock.elapsedRealtime();
            float elapsed = (nowElapsed - startElapsed) / (float) 1000;
            // Truncation keeps remain at 0 until a full 3 s has passed: at 2.95 s, (int) gives 2
            // and remain is 0, so it reposts; at the next tick near 3.25 s, remain is -1 and the
            // splash closes.
            int remain = 2 - (int) elapsed;
            if (remain >= 0) {
                handler.postDelayed(this, 300);
            } else {
                ((SplashCloseListener) closeListener).onSplashClose(false);
            }
        }
    }


}
