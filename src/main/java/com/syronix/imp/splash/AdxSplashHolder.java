/*
 * Shows a splash image ad described by an ad-exchange list item, and reports its display and
 * timing. showAd must run first: it inflates the layout, stores adItem, wires the skip and click
 * handlers and starts loading the image. Every other method reads adItem. When the image appears,
 * reportMaterialShown logs it and sends a ping. showSkipText later sets the skip label, records
 * showStartTime, sends a render ping, reveals the container and posts a CountdownRunnable on the
 * main-thread handler, which closes the splash about three seconds later unless stopCountdown
 * removes it first.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.design.widget.RoundRecyclingImageView;

import java.io.File;

//对应splash_inner_adx_img布局，显示图片广告
public class AdxSplashHolder implements SplashReadyListener {
    /**
     * Static hook read by every PatchProxy guard below; when the guard reports isSupported, the
     * method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdxSplashItem splashState;
    private Activity activity;
    private TextView skipText;
    private View clickButton;
    private RelativeLayout adContainer;
    private RoundRecyclingImageView adImage;
    private SplashCloseListener closeListener;
    /**
     * Kept so stopCountdown can remove the same runnable that showSkipText posted.
     */
    CountdownRunnable countdownTask;
    /**
     * Bound to the main looper, so countdown ticks always run on the UI thread, whatever thread
     * builds the holder.
     */
    private final Handler handler;
    private AdxAdExchange.ListItem adItem;

    /**
     * True only when adtype is 1; it decides whether "广告" is appended to the skip label.
     */
    private boolean showAdLabel = false;
    /**
     * Set in showSkipText, and 0 until then; the material ping subtracts it from the current time
     * and from displayStartTime.
     */
    private long showStartTime = 0;

    /**
     * Stores the collaborators only; no views exist until showAd inflates the layout.
     */
    public AdxSplashHolder(Activity activity, SplashCloseListener listener, AdxSplashItem item) {
        this.activity = activity;
        closeListener = listener;
        splashState = item;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passing splashState.container as root attaches the inflated layout to that container, so
     * adView is the container and findViewById searches the new children.
     */
    @Override
    public void showAd(ADXCacheItem cacheItem, View.OnClickListener clickListener) {
        // Each method opens with the same guard, so an active patch can take over the call; the
        // parameters are boxed into the Object array in declaration order.
        if (PatchProxy.proxy(new Object[]{cacheItem, clickListener}, this, changeQuickRedirect, false,
                27221, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final View adView = View.inflate(activity, R.layout.splash_inner_adx_img, splashState.container);
        adItem = cacheItem.data;
        adContainer = adView.findViewById(R.id.splash_inner_adx_contianer);
        //广告label
        showAdLabel = 1 == adItem.adtype;
        skipText = adView.findViewById(R.id.adx_splash_skip_text);

        // Skipping logs the removal first and then closes with true, the only close path here that
        // passes true.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        27229, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE", "from", adItem.dspname,
                        "isBackground", splashState.inBackground ? "1" : "0", "psId", adItem.psid);
                if (closeListener != null) {
                    closeListener.onSplashClose(true); //点击跳过
                }
            }
        });
        //展示图片
        adImage = adView.findViewById(R.id.round_image_view);
        loadImage(adImage, adItem.img);
        clickButton = adView.findViewById(R.id.splash_adx_click_real_btn);

        // With no click target the real click button stays hidden and no click listener is
        // attached anywhere.
        final boolean hasTarget = SplashAdxHelper.hasClickTarget(activity, adItem);
        SplashAdxHelper.setViewVisible(clickButton, hasTarget);
        if (hasTarget) {
            AdClickListener listener = new AdClickListener(clickListener, adItem, adContainer);
            // clickarea picks the click surface: 1 uses the image itself, 2 widens the button's
            // hit area before listening on it, and any other value listens on the button as is.
            if (adItem.clickarea == 1) {
                adImage.setOnClickListener(listener);
            } else if (adItem.clickarea == 2) {
                SplashProcessorUtils.addClickScreenArea(clickButton, activity, 16);
                clickButton.setOnClickListener(listener);
            } else {
                clickButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * Tries the locally cached file first, so a prefetched image shows without waiting on the
     * network; reportMaterialShown runs once on either path.
     */
    private void loadImage(RoundRecyclingImageView imageView, String url) {
        if (PatchProxy.proxy(new Object[]{imageView, url}, this, changeQuickRedirect, false,
                27222, new Class[]{RoundRecyclingImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        //优先使用缓存好的文件
        File file = ADXCacheItem.getCacheFile(0, false, url);
        Bitmap bitmap = null;
        if (file.exists()) {
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            try {
                // inSampleSize 1 decodes at full size. If decoding throws or returns null, the
                // image is loaded from the url instead.
                bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), opt, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a decoded bitmap counts as shown; a file that exists but fails to decode drops
            // through to the network path below.
            if (null != bitmap) {
                imageView.setImageBitmap(bitmap);
                reportMaterialShown();
            }
        }
        // The placeholder and error images are the same drawable, so a failed load still shows the
        // default transition image.
        if (null == bitmap) {
            imageView.bind(url, R.drawable.adx_transition_img_default, R.drawable.adx_transition_img_default,
                    null, new RecyclingImageView.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(RecyclingImageView view) {

                        }

                        // The network path reports the material only on success, so a failed load
                        // sends no material ping.
                        @Override
                        public void onLoadSuccess(Drawable drawable, RecyclingImageView view) {
                            if (PatchProxy.proxy(new Object[]{drawable, view}, this, changeQuickRedirect,
                                    false, 27230, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            reportMaterialShown();
                        }
                    });
        }
    }

    /**
     * Hides only the skip label and the click button; the image and the container stay visible.
     */
    @Override
    public void hideViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                27223, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (skipText.getVisibility() != View.GONE) {
            skipText.setVisibility(View.GONE);
        }
        if (clickButton.getVisibility() != View.GONE) {
            clickButton.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility changes need no handling in this holder, so the body is empty.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Posting to the image view's queue defers the report until after the current layout pass.
     */
    private void reportMaterialShown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                27224, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (adImage != null) {
            adImage.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                            27231, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The report is sent only while the activity is alive and the splash is still
                    // visible; an ad closed before the post runs sends nothing.
                    if (!activity.isFinishing() && null != adItem && splashState.isVisible()) {
                        StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL", "from", adItem.dspname,
                                "psId", adItem.psid,
                                "img", adItem.img,
                                "isBackground", splashState.inBackground ? "1" : "0",
                                "adurl", adItem.adurl);
                        // Placeholders are filled from three intervals: startTime to
                        // displayStartTime, displayStartTime to showStartTime, and showStartTime
                        // to now.
                        AdxSplashUtils_Impl.sendPing(adItem.creativedisplayurl,
                                "__DELIVER_TIME__", String.valueOf(splashState.displayStartTime - splashState.startTime),
                                "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashState.displayStartTime),
                                "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - showStartTime));
                    }
                }
            });
        }

    }

//skip text
    @Override
    public void showSkipText(boolean showBanner) {
        // The total-cost log measures from app start to this call, and isCache records whether
        // splashState had already started.
        if (PatchProxy.proxy(new Object[]{new Byte(showBanner ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                27225, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        //adx渲染日志
        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST", "adType","0",
                "isCache", String.valueOf(splashState.started), "adsource", adItem.adsource,
                "totalTime", String.valueOf(System.currentTimeMillis()-AdxModuleHelper.getInstance().getAppStartTime()));
        // The container is looked up through the activity; if it is missing, the code goes
        // straight to the else branch and closes so the next ad can show.
        View adcon = activity.findViewById(R.id.splash_inner_adx_contianer);
        if (null != adcon) {
            if (showBanner) {   //展示启动图Adx广告
                TextView skipView = activity.findViewById(R.id.adx_splash_skip_text);

                // For example, adsource "X" with adtype 1 gives "X | 跳过广告", and an empty adsource
                // with adtype 0 gives just "跳过".
                StringBuilder sb;   //skipText文案：跳过[广告] 或 $adsource | 跳过[广告]
                if (TextUtils.isEmpty(adItem.adsource)) {
                    sb = new StringBuilder("跳过");
                    if (showAdLabel) {
                        sb.append("广告");
                    }
                } else {
                    sb = new StringBuilder(adItem.adsource).append(" | ").append("跳过");
                    if (showAdLabel) {
                        sb.append("广告");
                    }
                }

                skipView.setText(sb);
                if (null != adItem) {   //展示ADX广告
                    // This timestamp is reused below for showDuration and __REALDELIVER_TIME__,
                    // and later by the material ping.
                    showStartTime = System.currentTimeMillis();
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW", "from", adItem.dspname,
                            "psId", adItem.psid,
                            "isBackground", splashState.inBackground ? "1" : "0",
                            "adtitle", adItem.adtitle,
                            "adtitle2", adItem.adtitle2,
                            "img", adItem.img,
                            "adurl", adItem.adurl,
                            "requestDuration", String.valueOf(splashState.displayStartTime - splashState.startTime),
                            "showDuration", String.valueOf(showStartTime - splashState.displayStartTime),
                            "isTimeout", String.valueOf(splashState.interactive));

                    // For the IMP dsp, the current adurl is logged first and only then rewritten
                    // with the flow pond data, so the log records the url before the data is
                    // attached.
                    if (DspType.IMP.matches(adItem.dspname)) {
                        StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW", "flowPond",
                                FlowPondDataUtil.getFlowPondData("10011", 0, 1, adItem.creativeid, adItem.customerid, adItem.psid).toString(),
                                "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl),
                                "graID", AdxModuleHelper.getInstance().getGradeId()+"", "plat", "zybAPP");
                        // The item is changed in place, so every later reader of adItem.adurl, the
                        // material ping included, sees the rewritten url.
                        adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
                    }

                    AdxSplashUtils_Impl.sendPing(adItem.rdposturl,
                            "__CACHE__", splashState.started ? "1" : "0",
                            "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                            "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                            "__DELIVER_TIME__", String.valueOf(splashState.displayStartTime - splashState.startTime),
                            "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashState.displayStartTime));
                    // The container becomes visible only after the logs and pings have been sent.
                    adcon.setVisibility(View.VISIBLE);
                    // The countdown uses elapsedRealtime, so a change to the wall clock cannot
                    // stretch or shorten it.
                    countdownTask = new CountdownRunnable(skipView, SystemClock.elapsedRealtime(), handler, closeListener);
                    handler.post(countdownTask);
                }
            }
        } else {    //广告容器不存在,直接展示SDK广告
            // false here matches the countdown timeout close rather than a user skip.
            if (null != closeListener) {
                closeListener.onSplashClose(false);
            }
        }
    }

    /**
     * Only removes pending ticks; the splash is not closed, and a call before showSkipText does
     * nothing because countdownTask is still null.
     */
    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                27226, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    /**
     * Logs nothing if showAd never ran, since adItem is then still null.
     */
    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                27227, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (null != adItem) {
            StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY", "position", adItem.psid, "dspname", adItem.dspname);
        }
    }

    /**
     * Returns null until showAd has stored the item.
     */
    @Override
    public AdxAdExchange.ListItem getAdData() {
        return adItem;
    }

    /**
     * Wraps the caller's click listener so that third-party click urls are handed to
     * replaceClickByView before the caller's handler runs.
     */
    public static class AdClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View.OnClickListener delegate;
        private RelativeLayout container;
        private AdxAdExchange.ListItem adItem;

        public AdClickListener(View.OnClickListener delegate, AdxAdExchange.ListItem adItem, RelativeLayout container) {
            this.delegate = delegate;
            this.container = container;
            this.adItem = adItem;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                    27232, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null view skips the replacement, but the delegate is still called with that null.
            if (null != v) {
                AdxExtraUtils.getInstance().replaceClickByView(v, adItem.thirdclickurl, adItem.thirdclickurl_extra);
            }
            delegate.onClick(v);
        }
    }

    /**
     * Polls rather than sleeps: each run checks the elapsed time and either reposts itself or
     * closes the splash.
     */
    public static class CountdownRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView skipText;
        private long startTime;
        private Handler handler;
        private SplashCloseListener closeListener;

        public CountdownRunnable(TextView skipText, long startTime, Handler handler, SplashCloseListener closeListener) {
            this.skipText = skipText;
            this.startTime = startTime;
            this.handler = handler;
            this.closeListener = closeListener;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    27233, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // Whole seconds are truncated, e.g. 2.9 s gives 2 - 2 = 0, so it keeps polling, while
            // 3.1 s gives 2 - 3 = -1, so it closes.
            float timeLapse = (SystemClock.elapsedRealtime() - startTime) / 1000f;
            int time = 2 - (int) timeLapse;
            if (time >= 0) {
                // Reposting every 300 ms means the close fires up to about 300 ms after the
                // three-second mark.
                handler.postDelayed(this, 300);
            } else {    //直接关闭广告
                if (null != closeListener) {
                    closeListener.onSplashClose(false);
                }
            }
        }
    }
}
