/*
 * Shows an ADX splash image, taken from the cache or downloaded, and runs its close flow. showAd
 * must run first: it inflates the layout into the splash container, stores the ad item, wires the
 * skip and click handlers and starts the image load, whose success sends the material-shown log
 * and display ping. showSkipText then writes the skip label, logs the show, pings the show URL and
 * posts a CountdownTask on the main-thread handler, which closes the splash about three seconds
 * later unless stopCountdown removes it first. adData, showStartTime and the timing fields in
 * splashParams are shared across all these steps.
 */
package com.syronix.imp.splash.adxview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashAd;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.AdxSplashUtils_Impl;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.SplashAdDisplay;
import com.syronix.imp.splash.SplashAdxHelper;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashProcessorUtils;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;

import java.io.File;
import java.util.Arrays;

public class AdxSplashAdView implements SplashAdDisplay {
    /**
     * Each guarded method first calls PatchProxy.proxy with its own numeric id, and returns at
     * once when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until showAd runs, so getAdData returns null and reportFailed logs nothing before then;
     * showSkipText reads it unchecked and so needs showAd first.
     */
    private AdxAdExchange.ListItem adData;
    private RelativeLayout adContainer;
    private RecyclingImageView imageView;
    private TextView clickButton;
    private SplashCloseListener splashListener;
    private boolean isFromNetwork;
    private Activity activity;
    private AdxSplashAd splashParams;
    /**
     * Stays 0 until showSkipText stamps it with wall-clock millis; the show ping and
     * reportImageShown both derive durations from it.
     */
    private long showStartTime;
    /**
     * Set in showAd when adtype is 1; here it only adds 广告 to the skip label.
     */
    private boolean isVideoAd = false;

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Only stores the arguments; nothing is inflated until showAd. The handler is bound to the
     * main looper, so countdown ticks run on the UI thread whatever thread builds this object.
     */
    public AdxSplashAdView(Activity activity, boolean isFromNetwork, SplashCloseListener splashListener, AdxSplashAd splashParams) {
        showStartTime = 0;
        this.activity = activity;
        this.isFromNetwork = isFromNetwork;
        this.splashListener = splashListener;
        this.splashParams = splashParams;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showAd(ADXCacheItem item, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{item, onClickListener}, this, changeQuickRedirect, false, 27372, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a non-null root, View.inflate attaches the layout to splashParams.container and
        // returns that container, so the lookups below search the whole container.
        View view = View.inflate(activity, getLayoutId(), splashParams.container);
        adData = item.data;
        adContainer = view.findViewById(R.id.adx_contianer);
        isVideoAd = adData.adtype == 1;

        TextView skipText = view.findViewById(R.id.adx_splash_skip_text);
        skipText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27379, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE", "from", adData.dspname, "isBackground", splashParams.inBackground ? "1" : "0", "psId", adData.psid);
                if (splashListener != null) {
                    // The skip tap closes with true, while the countdown end and the
                    // missing-container path in showSkipText pass false.
                    splashListener.onSplashClose(true);
                }
            }
        });

        imageView = view.findViewById(R.id.adx_splash_container);
        clickButton = view.findViewById(R.id.splash_adx_click_real_btn);
        // Without a click target the button is hidden and no click handler is set anywhere.
        boolean hasClickTarget = SplashAdxHelper.hasClickTarget(activity, adData);
        SplashAdxHelper.setViewVisible(clickButton, hasClickTarget);
        if (hasClickTarget) {
            ClickWrapperListener wrapperListener = new ClickWrapperListener(onClickListener, adData, adContainer);
            // clickarea picks the tap target: 1 makes the whole image clickable, 2 widens the
            // button's touch area by 16 through SplashProcessorUtils, and any other value leaves
            // only the button.
            if (adData.clickarea == 1) { // 全屏
                imageView.setOnClickListener(wrapperListener);
            } else if (adData.clickarea == 2) { // 部分点击区域
                SplashProcessorUtils.addClickScreenArea(clickButton, activity, 16.f);
                clickButton.setOnClickListener(wrapperListener);
            } else { // 活动按钮
                clickButton.setOnClickListener(wrapperListener);
            }
        }
        if (!TextUtils.isEmpty(adData.adtitle)) {
            clickButton.setText(adData.adtitle);
        }
        // An ad that came from the network is treated as not yet cached, so its image is
        // downloaded; otherwise the cached file is tried first.
        loadImage(item, !isFromNetwork);

        ImageView animImage = view.findViewById(R.id.splash_adx_click_real_btn_image);
        // The layout from getLayoutId must give this view an AnimationDrawable background, or the
        // cast throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getBackground();
        animationDrawable.start();
    }

    /**
     * Subclasses override this to swap the layout.
     */
    public int getLayoutId() {
        return R.layout.splash_adx_img_anim_btn;
    }

    /**
     * With hasCache, the cache file at index 0 for adData.img is decoded at full size
     * (inSampleSize 1); if the file is missing, or decoding throws or yields null, the URL is
     * loaded through RecyclingImageView.bind instead. Without hasCache, file 0 is downloaded and
     * decoded in the callback, with no fallback if decoding fails. A successful path calls
     * reportImageShown once.
     */
    private void loadImage(ADXCacheItem item, boolean hasCache) {
        if (PatchProxy.proxy(new Object[]{item, Byte.valueOf(hasCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27373, new Class[]{ADXCacheItem.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasCache) {
            File file = item.getCacheFile(0, false, adData.img);
            Bitmap bitmap = null;
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                try {
                    bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    reportImageShown();
                }
            }
            if (bitmap == null) {
                imageView.bind(adData.img, 0, 0, null, new RecyclingImageView.BitmapLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadStart(RecyclingImageView recyclingImageView) {

                    }

                    @Override
                    public void onLoadComplete(Drawable drawable, RecyclingImageView recyclingImageView) {
                        if (PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 27380, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        reportImageShown();
                    }
                });
            }
        } else {
            AdxCacheUtils.fetchCacheFile(0, item, new FileDownloadRequest.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 27381, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Bitmap bitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    try {
                        bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        reportImageShown();
                    }
                }
            });
            AdxCacheUtils.saveCacheItems(Arrays.asList(item));
        }

    }

    /**
     * Posting to imageView's queue runs the report on the UI thread. It is dropped if the activity
     * is finishing, adData is null or splashParams reports the splash is no longer in the
     * foreground.
     */
    private void reportImageShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imageView != null) {
            imageView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27382, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity.isFinishing() || adData == null || !splashParams.isInForeground()) {
                        return;
                    }
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL", "from", adData.dspname, "psId", adData.psid, "img", adData.img, "isBackground", splashParams.inBackground ? "1" : "0", "adurl", adData.adurl);
                    // Example: requestStartTime 1000, firstShowTime 1400, showStartTime 1500 and a
                    // current time of 1700 give DELIVER 400, REALDELIVER 100 and CTDP 200. If
                    // showSkipText has not stamped showStartTime yet, the last two values are
                    // computed from 0.
                    AdxSplashUtils_Impl.sendPing(adData.creativedisplayurl,
                            "__DELIVER_TIME__", String.valueOf(splashParams.firstShowTime - splashParams.requestStartTime),
                            "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashParams.firstShowTime),
                            "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - showStartTime));
                }
            });
        }
    }

    /**
     * stopCountdown can remove the task only because showSkipText posts it on this same handler
     * and keeps the same CountdownTask instance in countdown.
     */
    private final Handler mainHandler;
    CountdownTask countdown;

    /**
     * The flag matters only when the container is found: true writes the label and starts the
     * countdown, while false stops after the cost log. If the container is missing, the splash
     * closes with false.
     */
    @Override
    public void showSkipText(boolean bool) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(bool ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27375, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Milliseconds from the app start time kept by AdxModuleHelper to this call.
        String totalTime = String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime());
        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "0",
                "isCache", String.valueOf(splashParams.cacheChecked),
                "adsource", adData.adsource,
                "totalTime", totalTime
        );
        // Looked up through the activity, not the inflated view, so it is found only once the
        // container is attached to the activity's hierarchy.
        View view = activity.findViewById(R.id.adx_contianer);
        if (view != null) {
            if (bool) {
                TextView skipText = activity.findViewById(R.id.adx_splash_skip_text);
                StringBuilder builder;
                // Label example: adsource "A" on a video ad gives "A | 跳过广告"; an empty adsource on
                // an image ad gives just "跳过".
                if (TextUtils.isEmpty(adData.adsource)) {
                    builder = new StringBuilder();
                    builder.append("跳过");
                    if (isVideoAd) {
                        builder.append("广告");
                    }
                } else {
                    builder = new StringBuilder(adData.adsource);
                    builder.append(" | ");
                    builder.append("跳过");

                    if (isVideoAd) {
                        builder.append("广告");
                    }
                }

                skipText.setText(builder);
                if (adData != null) {
                    showStartTime = System.currentTimeMillis();
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW", "from", adData.dspname, "psId", adData.psid, "isBackground", splashParams.inBackground ? "1" : "0",
                            "adtitle", adData.adtitle, "adtitle2", adData.adtitle2,
                            "img", adData.img,
                            "adurl", adData.adurl,
                            "requestDuration", String.valueOf(splashParams.firstShowTime - splashParams.requestStartTime),
                            "showDuration", String.valueOf(showStartTime - splashParams.firstShowTime),
                            "isTimeout", String.valueOf(splashParams.timedOut));
                    // For IMP ads adData.adurl is overwritten with the flow pond data attached.
                    // ADX_ITEM_SHOW above has already logged the old URL, and every later reader
                    // of this shared item sees the new one.
                    if (DspType.IMP.matches(adData.dspname)) {
                        StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW",
                                "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adData.creativeid, adData.customerid, adData.psid).toString(),
                                "lastfrom", FlowPondDataUtil.getLastFromValue(adData.adurl),
                                "graID", AdxModuleHelper.getInstance().getGradeId() + "",
                                "plat", "zybAPP");
                        String flowpondData = FlowPondDataUtil.attachFlowPondData(adData.psid, "", adData.creativeid, adData.customerid, adData.adurl);
                        adData.adurl = flowpondData;
                    }
                    AdxSplashUtils_Impl.sendPing(adData.rdposturl, "__CACHE__", splashParams.cacheChecked ? "1" : "0", "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()), "__DELIVER_TIME__", String.valueOf(splashParams.firstShowTime - splashParams.requestStartTime), "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashParams.firstShowTime));
                    // The container is shown only after the pings. The countdown is measured on
                    // elapsedRealtime, so changes to the wall clock do not move it.
                    view.setVisibility(View.VISIBLE);
                    countdown = new CountdownTask(skipText, SystemClock.elapsedRealtime(), mainHandler, splashListener);
                    mainHandler.post(countdown);
                }
            }
        } else {
            if (splashListener != null) {
                splashListener.onSplashClose(false);
            }
        }
    }

    // 倒计时结束后关闭开屏
    public static class CountdownTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView skipText;
        private long startTime;
        private Handler handler;
        private SplashCloseListener listener;

        /**
         * startTime must come from SystemClock.elapsedRealtime, the clock that run compares
         * against.
         */
        public CountdownTask(TextView skipText, long startTime, Handler handler, SplashCloseListener splashListener) {
            this.skipText = skipText;
            this.startTime = startTime;
            this.handler = handler;
            this.listener = splashListener;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27384, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Elapsed time is truncated to whole seconds, and the task reposts every 300 ms while
            // 2 - cost is not negative. At 2999 ms cost is 2 and the remainder 0, so it reposts;
            // at 3000 ms cost 3 gives -1 and the listener closes with false. The close therefore
            // lands between 3000 and about 3300 ms after the start.
            int cost = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000f);
            int remialSecond = 2 - cost;
            if (remialSecond >= 0) {
                handler.postDelayed(this, 300);
            } else {
                if (listener != null) {
                    listener.onSplashClose(false);
                }
            }
        }
    }

    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only pending posts of the current task are removed; if showSkipText never started one,
        // countdown is null and nothing happens.
        if (countdown != null) {
            mainHandler.removeCallbacks(countdown);
        }
    }

    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adData != null) {
            StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY",
                    "position", adData.psid,
                    "dspname", adData.dspname
            );
        }
    }

    @Override
    public AdxAdExchange.ListItem getAdData() {
        return adData;
    }

    /**
     * For a non-null view it first passes the third-party click URLs to AdxExtraUtils, then logs
     * F5T_002, then calls the wrapped listener in every case, so that listener must not be null.
     */
    public static class ClickWrapperListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View.OnClickListener clickListener;
        private AdxAdExchange.ListItem item;
        private RelativeLayout container;

        public ClickWrapperListener(View.OnClickListener onClickListener, AdxAdExchange.ListItem itemData, RelativeLayout container) {
            this.clickListener = onClickListener;
            this.container = container;
            this.item = itemData;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27383, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v != null) {
                AdxExtraUtils.getInstance().replaceClickByView(v, item.thirdclickurl, item.thirdclickurl_extra);
            }
            StatisticsLogger.logEvent("F5T_002");
            clickListener.onClick(v);
        }
    }
}
