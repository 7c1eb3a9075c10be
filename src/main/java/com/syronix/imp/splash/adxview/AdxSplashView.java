/*
 * Shows an ADX splash ad inside the launch container and reports its lifecycle through statistics
 * events and a ping. showAd inflates the swipe layout, keeps the ad item and wires two controls:
 * the skip button closes the splash, and a swipe up slides the image away and then forwards the
 * click. showSkipText comes later: it logs the total launch time and can label the skip button,
 * send the show events and ping, and start the countdown. The ad item, countdown and main-thread
 * handler are shared fields, so showAd must run before the other calls that read the ad item.
 */
package com.syronix.imp.splash.adxview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashAd;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.AdxSplashUtils_Impl;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.SplashAdDisplay;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashCountdown;
import com.syronix.imp.splash.ThirdClickListener;
import com.syronix.imp.splash.util.AdxImageLoader;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.widget.AdxSwipeView;

public class AdxSplashView implements SplashAdDisplay {

    /**
     * Hook read by every PatchProxy.proxy guard here, inner classes included; when a patch reports
     * the call as supported, the guarded body is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread whatever thread posts
     * them.
     */
    private final Handler mainHandler;
    /**
     * Null until showSkipView creates it; stopCountdown only cancels it when set.
     */
    SplashCountdown countdown;
    Activity activity;
    private SplashCloseListener closeListener;
    private AdxAdExchange.ListItem adItem;
    /**
     * True only for adtype 1; it appends the ad word to the skip label.
     */
    private boolean showAdLabel = false;
    private boolean isCold;
    /**
     * Wall-clock millis when the skip view was shown; 0 until showSkipView runs.
     */
    private long showTime = 0;
    private AdxSplashAd launchInfo;

    public AdxSplashView(Activity activity, boolean isCold, SplashCloseListener closeListener, AdxSplashAd launchInfo) {
        this.activity = activity;
        this.isCold = isCold;
        this.closeListener = closeListener;
        this.launchInfo = launchInfo;
        // No views are touched here; all inflation waits for showAd.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showAd(ADXCacheItem data, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{data, clickListener}, this, changeQuickRedirect, false, 27430, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a non-null parent, View.inflate attaches the layout and returns that parent, so
        // root is the launch container and lookups below search all of it.
        final View root = View.inflate(activity, R.layout.splash_adx_swipe_layout, launchInfo.container);
        this.adItem = data.data;
        final RelativeLayout contianerLayout = root.findViewById(R.id.adx_contianer);
        showAdLabel = adItem.adtype == 1;

        root.findViewById(R.id.adx_splash_skip_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27437, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The background flag is sent as "1" or "0" from launchInfo at the time of the
                // click.
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE", "from", adItem.dspname, "isBackground", launchInfo.inBackground ? "1" : "0"
                        , "psId", adItem.psid);
                if (closeListener != null) {
                    // True marks a user skip; showSkipText passes false when the container cannot
                    // be found.
                    closeListener.onSplashClose(true);
                }
            }
        });

        RecyclingImageView splashImage = root.findViewById(R.id.adx_splash_container);
        final View imgRoot = root.findViewById(R.id.adx_img_root);
        final TextView hintText = root.findViewById(R.id.adx_img_swipe_hint_text);
        if (!TextUtils.isEmpty(adItem.adtitle)) {
            hintText.setText(adItem.adtitle);
        }
        // showTime is passed by value, so the loader sees 0 here unless a skip view was already
        // shown.
        AdxImageLoader.loadSplashImage(activity, splashImage, adItem, data, !isCold, launchInfo, showTime);
        ImageView swipeAnim = root.findViewById(R.id.adx_img_swipe_anim);
        // The cast needs the hint image's background to be an AnimationDrawable; the hint keeps
        // looping until a swipe stops it.
        final AnimationDrawable swipeAnimationDrawable = (AnimationDrawable) swipeAnim.getBackground();
        swipeAnimationDrawable.start();
        final AdxSwipeView swipeView = root.findViewById(R.id.adx_img_swipe_real_view);

        // The caller's click listener is wrapped with the ad item and container and is only
        // invoked after the swipe animation ends.
        final View.OnClickListener thirdClick = new ThirdClickListener(clickListener, adItem, contianerLayout);
        swipeView.setMoveListener(new AdxSwipeView.SwipeListener() {
            @Override
            public void onUpSwipe() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27438, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startSwipeAnimation(thirdClick, root, imgRoot);
                swipeAnimationDrawable.stop();
            }
        });

        // Blocks scrolling of the container layout so the swipe gesture is not taken by a parent
        // scroller.
        disableScroll(root);
    }

    private void disableScroll(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 27431, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lollipop and later can switch off nested scrolling directly; older versions consume
        // every touch on the layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root.findViewById(R.id.adx_splash_container_layout).setNestedScrollingEnabled(false);
        } else {
            root.findViewById(R.id.adx_splash_container_layout).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //拦截触摸事件，禁止滑动
                    return true;
                }
            });
        }
    }

    void startSwipeAnimation(final View.OnClickListener clickListener, final View root, final View imgRoot) {
        if (PatchProxy.proxy(new Object[]{clickListener, root, imgRoot}, this, changeQuickRedirect, false, 27432, new Class[]{View.OnClickListener.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Y moves from 0 to -1 times the view's own height, so the image slides fully out of the
        // top in 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(300);
        translateAnimation.setRepeatMode(Animation.INFINITE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27439, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click fires only after the slide finishes, with the container as the clicked
                // view.
                clickListener.onClick(root);
                if (activity != null) {
                    // A (0, 0) transition turns off the window animation for any activity switch
                    // the click just started.
                    activity.overridePendingTransition(0, 0);
                }
                // A TranslateAnimation without fillAfter snaps the view back when it ends, so
                // hiding it keeps the image from reappearing.
                imgRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgRoot.startAnimation(translateAnimation);
    }

    @Override
    public void showSkipText(boolean shouldShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27433, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // totalTime is now minus the app start time: a start at 1000 and now at 3500 gives "2500".
        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "0"
                , "isCache", String.valueOf(launchInfo.cacheChecked), "adsource", adItem.adsource
                , "totalTime", String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()));
        // Looked up in the activity window; if the layout is not attached there, the splash is
        // closed with false instead.
        View contianer = activity.findViewById(R.id.adx_contianer);
        if (contianer != null) {
            // With the container present and shouldShow false, only the timing event above is
            // logged.
            if (shouldShow) {
                showSkipView(contianer);
            }
        } else {
            if (closeListener != null) {
                closeListener.onSplashClose(false);
            }
        }
    }

    private void showSkipView(View contianer) {
        if (PatchProxy.proxy(new Object[]{contianer}, this, changeQuickRedirect, false, 27434, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView skipText = activity.findViewById(R.id.adx_splash_skip_text);
        // Adsource "X" with adtype 1 gives "X | 跳过广告"; an empty adsource with another adtype gives
        // just "跳过".
        skipText.setText(TextUtils.isEmpty(adItem.adsource) ? "跳过" + (showAdLabel ? "广告" : "") : (adItem.adsource + " | " + "跳过" + (showAdLabel ? "广告" : "")));
        if (adItem != null) {
            showTime = System.currentTimeMillis();
            // requestDuration is firstShowTime minus startTime, showDuration is showTime minus
            // firstShowTime: 100, 400 and 450 give "300" and "50".
            StatisticsLogger.logEvent("ADX_ITEM_SHOW", "from", adItem.dspname, "psId", adItem.psid, "isBackground",
                    launchInfo.inBackground ? "1" : "0", "adtitle", adItem.adtitle, "adtitle2", adItem.adtitle2, "img", adItem.img, "adurl", adItem.adurl,
                    "requestDuration", String.valueOf(launchInfo.firstShowTime - launchInfo.startTime), "showDuration", String.valueOf(showTime - launchInfo.firstShowTime), "isTimeout", String.valueOf(launchInfo.interactive));
            // For the IMP DSP the flow-pond event is logged from the original adurl first, then
            // adurl is rewritten on the shared item with the flow-pond data attached.
            if (DspType.IMP.matches(adItem.dspname)) {
                StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1
                        , adItem.creativeid, adItem.customerid, adItem.psid).toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl), "graID", AdxModuleHelper.getInstance().getGradeId() + "", "plat", "zybAPP");
                adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
            }
            // Arguments after the url are placeholder and value pairs: cache flag, local IP, post
            // time, and the same two durations as the show event.
            AdxSplashUtils_Impl.sendPing(adItem.rdposturl, "__CACHE__", launchInfo.cacheChecked ? "1" : "0", "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()), "__DELIVER_TIME__", String.valueOf(launchInfo.firstShowTime - launchInfo.startTime), "__REALDELIVER_TIME__", String.valueOf(showTime - launchInfo.firstShowTime));
            contianer.setVisibility(View.VISIBLE);
            // The countdown is timed from elapsedRealtime, which wall-clock changes cannot shift,
            // and gets the close listener so it can end the splash itself.
            countdown = new SplashCountdown(skipText, SystemClock.elapsedRealtime(), mainHandler, closeListener);
            // Posting runs the first tick on the main thread instead of inside this call.
            mainHandler.post(countdown);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdown != null) {
            // Only pending ticks are removed; the splash stays open and no close callback fires.
            mainHandler.removeCallbacks(countdown);
        }
    }

    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped when showAd never ran, since psid and dspname come from the ad item.
        if (adItem != null) {
            StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY", "position", adItem.psid, "dspname", adItem.dspname);
        }
    }

    @Override
    public AdxAdExchange.ListItem getAdData() {
        // Null until showAd stores the item.
        return adItem;
    }
}
