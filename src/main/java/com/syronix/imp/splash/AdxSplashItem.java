/*
 * Shows a cached ADX ad as a splash screen. loadItem picks a controller by the item's module id
 * and hands it the item and, for most ids, a click listener; video ids need the cached video file
 * first. setVisibleAndInteractive looks up the ad container and rounded image view that show and
 * the closing animation later use. show either removes the ad container at once or, when a start
 * rect was set and nothing was clicked, slides the image toward that rect before removing it; both
 * paths notify a SplashFinishable activity. Clicks log statistics, open the ad by its open type
 * and send third-party click pings carrying the resulting skip type.
 */
package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.NumberParser;
import com.syronix.imp.R;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.adxview.AdxSplashItemView;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.syronix.imp.splash.widget.animation.ViewRectAnimator;
import app.stat2.StatisticsLogger;

public class AdxSplashItem extends BaseSplashItem {
    /**
     * Chosen in dispatchItem and null until an item is dispatched, which is why most uses check it
     * first.
     */
    private SplashReadyListener controller;
    /**
     * This view and imageView are looked up in setVisibleAndInteractive and stay null before that
     * call.
     */
    private View adContainerView;
    private RoundRecyclingImageView imageView;
    public long displayStartTime = 0;
    public boolean started = false;
    /**
     * Target of the closing animation; while null, show removes the ad container without
     * animating.
     */
    private Rect startRect;
    private Rect animatedRect;
    private Matrix imageMatrix;
    /**
     * Set by ItemClickListener, so a show after a click skips the animation.
     */
    private boolean clicked;

    AdxSplashItem(Activity activity, SplashCloseListener callback, ViewGroup container,
                  boolean inBackground) {
        super(activity, callback, container, inBackground);
    }

    /**
     * A null item closes the splash with false; otherwise the result of dispatchItem is returned.
     */
    public boolean loadItem(ADXCacheItem item) {
        if (item != null) {
            return dispatchItem(item);
        } else {
            callback.onSplashClose(false);
            return false;
        }
    }

    /**
     * Returns true only when a controller was created and told to show the ad; a null item or data
     * returns false without notifying the callback.
     */
    private boolean dispatchItem(ADXCacheItem item) {
        if (item == null || item.data == null) {
            return false;
        }
        // The module id must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (item.data.ahjsonmoduleid) {
            case "10180":
            case "10185":
            case "10207":
            case "10401":
                // Video module ids are refused, with the splash closed as false, when their cached
                // video file is absent.
                if (!ADXCacheItem.getCacheFile(0, true, item.data.video).exists()) {
                    if (callback != null) {
                        callback.onSplashClose(false);
                    }
                    return false;
                }
                controller = new AdxVideoSplashView(activity, callback, this);
                // this module is shown without a click listener
                if ("10207".equals(item.data.ahjsonmoduleid)) {
                    controller.showAd(item, null);
                    return true;
                }
                break;
            case "10400":
                // "10400" uses the holder controller and needs no cached file check.
                controller = new AdxSplashHolder(activity, callback, this);
                break;
            default:
                // Any other module id is unsupported and closes the splash as false.
                if (callback != null) {
                    callback.onSplashClose(false);
                }
                return false;
        }
        ItemClickListener listener = new ItemClickListener(item.data);
        controller.showAd(item, listener);
        return true;
    }

    @Override
    public void setVisibleAndInteractive(boolean visible, boolean interactive) {
        // A closed item only reports the close and leaves visibility and the cached views
        // unchanged.
        if (closed) {
            if (callback != null) {
                callback.onSplashClose(false);
            }
            return;
        }
        super.setVisibleAndInteractive(visible, interactive);
        if (controller != null) {
            // The skip text shown by the controller follows the visible flag.
            controller.showSkipText(visible);
        }
        adContainerView = container.findViewById(R.id.splash_inner_adx_contianer);
        imageView = container.findViewById(R.id.round_image_view);
    }

    @Override
    public void show() {
        // The base show marks the item dismissed and may call onShow, which here asks the
        // controller to report failure.
        super.show();
        if (controller != null) {
            controller.hideViews();
            // Closes at once when no start rect was given, after a click, or when the video
            // controller needs a fallback image; for example, a click sets clicked, so no
            // animation runs.
            if (startRect == null || clicked ||
                    ((controller instanceof AdxVideoSplashView) && ((AdxVideoSplashView) controller).needsFallbackImage())) {
                controller.stopCountdown();
                container.removeView(adContainerView);
                if (activity != null && activity instanceof SplashFinishable) {
                    ((SplashFinishable) activity).onSplashFinished();
                }
            } else {
                animateImageToTarget();
            }
        }
    }

    /**
     * Animates the image view from its bounds toward startRect and removes the ad container when
     * the animation ends.
     */
    private void animateImageToTarget() {
        ViewRectAnimator rectAnimator = new ViewRectAnimator(imageView, startRect);
        rectAnimator.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When the animation begins, the countdown stops and any video view is hidden so
                // only the image moves.
                if (controller != null) {
                    controller.stopCountdown();
                    if (controller instanceof AdxVideoSplashView) {
                        ((AdxVideoSplashView) controller).getVideoView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal and the finish notice happen only here, after the animation completes.
                container.removeView(adContainerView);
                if (activity != null && activity instanceof SplashFinishable) {
                    ((SplashFinishable) activity).onSplashFinished();
                }
            }
        });
        rectAnimator.setUpdateListener(new ViewRectAnimator.RectUpdateListener() {
            @Override
            public void onUpdate(ValueAnimator animation) {
                // Only the left edge of each animated rect is applied: with left 40 the image is
                // drawn 40 px to the right, and top, width and height are ignored.
                animatedRect = (Rect) animation.getAnimatedValue();
                int left = animatedRect.left;
                // A fresh matrix per frame makes the translation absolute rather than adding up
                // across frames.
                imageMatrix = new Matrix();
                imageMatrix.postTranslate(left, 0);
                imageView.setImageMatrix(imageMatrix);
            }
        });
        rectAnimator.start();


    }

    @Override
    public void onShow() {
        if (controller != null) {
            controller.reportFailed();
        }
    }

    /**
     * Must be called before show for the closing animation to run.
     */
    public void setStartRect(Rect startRect) {
        this.startRect = startRect;
    }

    @Override
    @Deprecated
    public void render() {
    }

    @Override
    public boolean canSkip() {
        return false;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Focus changes are passed to the controller as visibility changes.
     */
    @Override
    public void onFocusChanged(boolean isFocus) {
        if (controller != null) {
            controller.onVisibilityChanged(isFocus);
        }
    }

    /**
     * Handles a click on the ad: logs it, closes the splash as clicked, opens the target and sends
     * click pings.
     */
    public class ItemClickListener implements View.OnClickListener {
        AdxAdExchange.ListItem item;

        ItemClickListener(AdxAdExchange.ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (DspType.IMP.matches(item.dspname)) {
                StatisticsLogger.logEvent(StatisticsADXEvents.ZYB_SPLASH_01_CLICK, "flowPond", FlowPondDataUtil.getFlowPondData(
                        "10011", 0, 1, item.creativeid, item.customerid, item.psid).toString(),
                        "lastfrom", FlowPondDataUtil.getLastFromValue(item.adurl),
                        "graID", "" + AdxModuleHelper.getInstance().getGradeId(), "plat", "zybAPP");
            }
            // Set before the callback so a later show sees the click and skips the animation.
            clicked = true;
            if (callback != null) {
                callback.onSplashClose(true);
            }
            // The ad URL defaults to the controller's ad data; a grid cell tag on the clicked view
            // overrides it.
            String adurl = controller.getAdData().adurl;
            // An advertype of 1 marks the ad as a download, which adds a download event below.
            boolean isDownload = item.creativemeta != null && item.creativemeta.advertype == 1;
            if (v!= null && v.getTag() instanceof AdxSplashItemView.GridCell) {
                AdxSplashItemView.GridCell gridCell = (AdxSplashItemView.GridCell) v.getTag();
                adurl = gridCell.clickUrl;
                // Fills __CLKAREA__ with the cell index in the item's own list, so a click on cell
                // 2 writes "2"; without a cell the ping below sets it to "0".
                if (item.thirdclickurl != null) {
                    int length = item.thirdclickurl.size();
                    for(int i = 0; i <length;++i) {
                      String value = item.thirdclickurl.get(i);
                      value = value.replace("__CLKAREA__", String.valueOf(gridCell.index));
                      item.thirdclickurl.set(i, value);
                    }
                }
                StatisticsLogger.logEvent(StatisticsADXEvents.ADX_ITEM_CLICK,
                        "from", item.dspname,
                        "psId", "15",
                        "isDownload", isDownload ? "1" : "0",
                        "isBackground", inBackground ? "1" : "0",
                        "imgId", String.valueOf(gridCell.index));
            } else {
                StatisticsLogger.logEvent(StatisticsADXEvents.ADX_ITEM_CLICK,
                        "from", item.dspname,
                        "psId", "15",
                        "isBackground", inBackground ? "1" : "0",
                        "isDownload", isDownload ? "1" : "0");
            }
            if (isDownload) {
                StatisticsLogger.logEvent(StatisticsADXEvents.ADX_ITEM_DOWNLOAD,
                        "from", item.dspname, "psId", "15");
            }
            // Stays 0 when nothing opens; 2 means browser, 3 a consumed deep link, and 1 or 8 an
            // in-app open with opentype 1, 8 when adarticle is 1.
            int skipType = 0;
            try {
                // Opentype 2 opens the browser without a dialog, but only for a non-empty URL.
                if (item.opentype == 2) {
                    if (!TextUtils.isEmpty(adurl)) {
                        skipType = 2;
                        ADXClickHelper.openUrlInBrowserWithoutDialog(
                                activity, adurl);
                    }
                } else {
                    if (AdxSplashUtils.getInstance()
                            .isDeepLinkConsumeClick(activity, item.deeplink)) {
                        // consume click
                        skipType = 3;
                    } else {
                        // Opentype 0 is rewritten to 1 on the item itself, so later clicks see 1.
                        if (item.opentype == 0) {
                            item.opentype = 1;
                        }
                        if (!TextUtils.isEmpty(adurl)) {
                            ADXClickHelper.ClickBuilder cb = new ADXClickHelper.ClickBuilder(
                                    activity,
                                    item.opentype, adurl)
                                    .setClickTarget(NumberParser.parseInt("15"))
                                    .setClickCode(item.adarticle)
                                    .setShareClick(item.shareclick)
                                    .setPageName(item.corpid)
                                    .setExtraInfo(item.handlescheme);
                            cb.dispatchPreClick();
                            // Other open types still dispatch the click but leave skipType at 0.
                            if (item.opentype == 1) {
                                if (item.adarticle == 1) {
                                    skipType = 8;
                                } else {
                                    skipType = 1;
                                }
                            }
                        }
                    }
                }
            } finally {
                // In finally, so pings go out even if opening the target throws; the skip type
                // fills __CLICK_SKIP_TYPE__ and sendPing fills the IP, click type 2, current time
                // and any remaining __CLKAREA__.
                AdxExtraUtils.getInstance().replaceCommon(skipType,
                        "__CLICK_SKIP_TYPE__", item.thirdclickurl,
                        item.thirdclickurl_extra);
                AdxSplashUtils.sendPing(item.thirdclickurl, "__IP__",
                        AdxSplashUtils.getInstance().getLocalIpAddress(),
                        "__CLICK_TYPE__", "2", "__POST_TIME__", String.valueOf(
                                System.currentTimeMillis()
                        ),"__CLKAREA__","0"
                );
            }
        }
    }
}
