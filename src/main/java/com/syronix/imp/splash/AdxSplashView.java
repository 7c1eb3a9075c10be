/*
 * Shows an ADX splash ad and ends it either at once or with an image shrink animation. tryShow
 * runs the base gate, tells the ad presenter to finish, then checks three cases. With no target
 * rectangle, after a click, or for a video ad with no cover, it closes the presenter, removes the
 * overlay and notifies the activity straight away. Otherwise it moves the image into the target
 * rectangle and fades it, and SplashAnimatorListener does the same cleanup when that animation
 * ends. The inner click listener logs the click, picks how to open the ad URL, and sends
 * third-party click pings.
 */
package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.util.AdxExtraUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.view.AdxSplashView2;
import com.syronix.design.widget.RoundRecyclingImageView;

import java.util.List;

import splashanim.CornerRadiusListener;
import splashanim.ImageTranslateListener;
import splashanim.SplashImageState;
import app.stat.NlogStat;

public final class AdxSplashView extends AbstractSplashView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * End bounds for the shrink animation; when null, tryShow skips the animation and closes at
     * once.
     */
    public Rect targetRect;
    public Matrix matrix;
    public RoundRecyclingImageView imageView;
    /**
     * Removed from the container when the splash finishes, on either path.
     */
    public View overlayView;
    public SplashAdView2 adPresenter;
    /**
     * Set by AdxItemClickListener; once true, tryShow closes without animating.
     */
    public boolean clicked;

    public AdxSplashView(Activity activity, SplashCloseListener splashCloseListener, ViewGroup viewGroup, boolean z) {
        super(activity, splashCloseListener, viewGroup, z);
    }

    @Override
    public final void tryShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base call may already call onShow, and so presenter.show, before finish runs below.
        super.tryShow();
        if (this.adPresenter == null) {
            return;
        }
        // Runs on every tryShow that has a presenter, before the choice between closing now and
        // animating.
        this.adPresenter.finish();
        if (this.targetRect == null || this.clicked || ((this.adPresenter instanceof SplashVideoAd) && ((SplashVideoAd) this.adPresenter).coverMissing)) {
            this.adPresenter.close();
            this.container.removeView(this.overlayView);
            Activity activity = this.activity;
            // The activity is told only if it implements OnSplashFinishListener.
            if (activity != null && (activity instanceof OnSplashFinishListener)) {
                ((OnSplashFinishListener) activity).onFinish();
            }
        } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38942, new Class[0], Void.TYPE).isSupported) {
            View adxRoundRecyclingImageView = this.imageView;
            Rect rect = this.targetRect;
            // Bundles the image view, the end listener and a holder of this view for the animators
            // built below.
            SplashImageState splashImageState = new SplashImageState();
            splashImageState.view = adxRoundRecyclingImageView;
            splashImageState.host = new SplashAnimatorListener(this);
            splashImageState.controller = new SplashViewHolder(this);
            if (!PatchProxy.proxy(new Object[0], splashImageState, SplashImageState.changeQuickRedirect, false, 39334, new Class[0], Void.TYPE).isSupported) {
                Rect rect2 = new Rect();
                // The start bounds are the image's current on-screen visible rectangle.
                adxRoundRecyclingImageView.getGlobalVisibleRect(rect2);
                // 图片从当前可见区域移动到目标区域
                ValueAnimator rectAnimate;
                PatchProxyResult rectProxy = PatchProxy.proxy(new Object[]{rect2, rect}, splashImageState, SplashImageState.changeQuickRedirect, false, 39336, new Class[]{Rect.class, Rect.class}, ValueAnimator.class);
                if (rectProxy.isSupported) {
                    rectAnimate = (ValueAnimator) rectProxy.result;
                } else {
                    // RectEvaluator blends each edge on its own; for example, left going from 0 to
                    // 40 is 20 at the halfway point.
                    rectAnimate = ValueAnimator.ofObject(new RectEvaluator(), rect2, rect);
                    rectAnimate.addUpdateListener(new ImageTranslateListener(splashImageState));
                }
                rectAnimate.setDuration(600);
                // 圆角从 0 变化到 8
                Animator cornerRadiusAnimate;
                PatchProxyResult cornerProxy = PatchProxy.proxy(new Object[0], splashImageState, SplashImageState.changeQuickRedirect, false, 39338, new Class[0], Animator.class);
                if (cornerProxy.isSupported) {
                    cornerRadiusAnimate = (Animator) cornerProxy.result;
                } else {
                    // The corner radius climbs from 0 to 8 over 600 ms.
                    ValueAnimator cornerAnimator = ValueAnimator.ofInt(0, 8);
                    cornerRadiusAnimate = cornerAnimator;
                    cornerAnimator.addUpdateListener(new CornerRadiusListener(splashImageState));
                }
                cornerRadiusAnimate.setDuration(600);
                // Started alone, not added to the set, so it runs alongside the rectangle move.
                cornerRadiusAnimate.start();
                Animator imageAlphaAnimator;
                PatchProxyResult alphaProxy = PatchProxy.proxy(new Object[]{adxRoundRecyclingImageView}, splashImageState, SplashImageState.changeQuickRedirect, false, 39337, new Class[]{View.class}, Animator.class);
                if (alphaProxy.isSupported) {
                    imageAlphaAnimator = (Animator) alphaProxy.result;
                } else {
                    // The fade takes the image's alpha from fully opaque to invisible.
                    imageAlphaAnimator = ObjectAnimator.ofFloat(adxRoundRecyclingImageView, "alpha", new float[]{1.0F, 0.0F});
                }
                imageAlphaAnimator.setDuration(200);
                // Played one after the other: 600 ms of movement, then 200 ms of fade, 800 ms in
                // all.
                Animator[] startupEntity = new Animator[]{rectAnimate, imageAlphaAnimator};
                if (!PatchProxy.proxy(new Object[]{startupEntity}, splashImageState, SplashImageState.changeQuickRedirect, false, 39335, new Class[]{Animator[].class}, Void.TYPE).isSupported) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(startupEntity);
                    SplashAnimatorListener splashAnimatorListener = splashImageState.host;
                    if (splashAnimatorListener != null) {
                        // The listener closes the presenter when the set starts, and removes the
                        // overlay and notifies the activity when it ends.
                        animatorSet.addListener(splashAnimatorListener);
                    }
                    animatorSet.start();
                }
            }
        }
    }

    @Override
    public final void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38943, new Class[0], Void.TYPE).isSupported) {
            SplashAdContract splashAdContract = this.adPresenter;
            if (splashAdContract != null) {
                // Showing is left to the presenter; with no presenter, nothing happens.
                splashAdContract.show();
            }
        }
    }

    @Override
    public final void onClose(boolean z) {
        if (!PatchProxy.proxy(new Object[]{(byte) 1, (byte) 0}, this, changeQuickRedirect, false, 38940, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // A cancelled entry only tells the listener false and returns, leaving the closed flag
            // and the presenter untouched.
            if (this.cancelled) {
                ((SplashCloseListener) this.listener).onSplashClose(false);
                return;
            }
            super.onClose(true);
            SplashAdContract splashAdContract = this.adPresenter;
            if (splashAdContract != null) {
                // The presenter is released before the views are looked up again.
                splashAdContract.release();
            }
            ViewGroup viewGroup = this.container;
            // Refreshes both view references from the container by id, so tryShow's later removal
            // and animation act on the views now in the layout.
            this.overlayView = viewGroup.findViewById(R.id.splash_view_overlay);
            this.imageView = viewGroup.findViewById(R.id.splash_imageView);
        }
    }

    @Override
    @Deprecated
    public final void recycle() {
    }

    /**
     * Handles a click on one ad item, on the whole splash or on one cell of a grid.
     */
    public final class AdxItemClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final AdxAdExchange.ListItem item;

        public AdxItemClickListener(AdxAdExchange.ListItem listItem) {
            this.item = listItem;
        }

        @Override
        public final void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38948, new Class[]{View.class}, Void.TYPE).isSupported) {
                // The flow-pond statistic is logged only when the item's DSP name matches the IMP
                // type.
                if (DspType.IMP.matchesDspName(this.item.dspname)) {
                    NlogStat.logStatEvent(StatisticsADXEvents.ZYB_SPLASH_01_CLICK, "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, this.item.creativeid, this.item.customerid, this.item.psid).toString(), "lastfrom", FlowPondDataUtil.getLastFromValue(this.item.adurl), "graID", AdxModuleHelper.getInstance().getGradeId() + "", "plat", "mjzybKnowledge");
                }
                // Marks the click first, so a later tryShow skips the shrink animation.
                AdxSplashView.this.clicked = true;
                final boolean isBackground = AdxSplashView.this.isBackground;
                Activity activity = AdxSplashView.this.activity;
                ((SplashCloseListener) AdxSplashView.this.listener).onSplashClose(true);
                // Starts from the presenter's ad URL; a grid cell's own URL replaces it below.
                String adUrl = AdxSplashView.this.adPresenter.getData().adurl;
                AdxAdExchange.ListItem.Creativemeta creativemeta = this.item.creativemeta;
                // The item counts as a download ad only when creativemeta is present and advertype
                // is 1.
                final boolean isDownload = creativemeta != null && creativemeta.advertype == 1;
                // A view whose tag is not a grid cell logs a plain click with no image id.
                if (view == null || !(view.getTag() instanceof AdxSplashView2.GridCell)) {
                    NlogStat.logStatEvent("ADX_ITEM_CLICK", "from", this.item.dspname, "psId", "15", "isBackground", isBackground ? "1" : "0", "isDownload", isDownload ? "1" : "0");
                } else {
                    AdxSplashView2.GridCell gridCell = (AdxSplashView2.GridCell) view.getTag();
                    String cellAdUrl = gridCell.adUrl;
                    if (this.item.thirdclickurl != null) {
                        for (int index = 0; index < this.item.thirdclickurl.size(); index++) {
                            List<String> thirdClickUrls = this.item.thirdclickurl;
                            // Fills __CLKAREA__ in the item's own ping list, changing it in place;
                            // a cell at position 2 turns it into "2", so the later "0" default
                            // finds no placeholder left.
                            thirdClickUrls.set(index, thirdClickUrls.get(index).replace("__CLKAREA__", String.valueOf(gridCell.position)));
                        }
                    }
                    String dspName = this.item.dspname;
                    // Key/value pairs in order; this path also logs the cell position as imgId.
                    String[] params = new String[10];
                    params[0] = "from";
                    params[1] = dspName;
                    params[2] = "psId";
                    params[3] = "15";
                    params[4] = "isDownload";
                    params[5] = isDownload ? "1" : "0";
                    params[6] = "isBackground";
                    params[7] = isBackground ? "1" : "0";
                    params[8] = "imgId";
                    params[9] = String.valueOf(gridCell.position);
                    NlogStat.logStatEvent("ADX_ITEM_CLICK", params);
                    adUrl = cellAdUrl;
                }
                if (isDownload) {
                    NlogStat.logStatEvent("ADX_ITEM_DOWNLOAD", "from", this.item.dspname, "psId", "15");
                }
                // 跳转方式：0 未跳转，1 打开链接，2 浏览器打开，3 deeplink，8 文章
                int skipType = 0;
                try {
                    // Open type 2 always uses the browser; an empty URL opens nothing and leaves
                    // skipType at 0.
                    if (this.item.opentype == 2) {
                        if (!TextUtils.isEmpty(adUrl)) {
                            skipType = 2;
                            ADXClickHelper.openUrlInBrowserWithoutDialog(activity, adUrl);
                        }
                    } else if (AdxSplashUtils.getInstance().isDeepLinkConsumeClick(activity, this.item.deeplink)) {
                        skipType = 3;
                    } else {
                        // Open type 0 is written back to the item as 1, so the default goes
                        // through the in-app open path.
                        if (this.item.opentype == 0) {
                            this.item.opentype = 1;
                        }
                        if (!TextUtils.isEmpty(adUrl)) {
                            ADXClickHelper.ClickContext clickContext = new ADXClickHelper.ClickContext(activity, this.item.opentype, adUrl);
                            clickContext.mode = NumberParseUtils.parseInt("15");
                            clickContext.text = this.item.handlescheme;
                            clickContext.isPreClickHandled();
                            // Only open type 1 sets a skip type: 8 when adarticle is 1, otherwise
                            // 1; other types leave 0.
                            if (this.item.opentype == 1) {
                                skipType = this.item.adarticle == 1 ? 8 : 1;
                            }
                        }
                    }
                } finally {
                    // Inside finally, so the pings go out even when opening the link throws; for
                    // example, a deep link sets __CLICK_SKIP_TYPE__ to "3".
                    AdxExtraUtils.getInstance().replaceCommon(skipType, "__CLICK_SKIP_TYPE__", this.item.thirdclickurl, this.item.thirdclickurl_extra);
                    // Fills the remaining placeholders: local IP, click type "2", the current time
                    // in milliseconds, and click area "0" where no cell filled it.
                    AdxSplashUtils.sendPing(this.item.thirdclickurl, "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(), "__CLICK_TYPE__", "2", "__POST_TIME__", String.valueOf(System.currentTimeMillis()), "__CLKAREA__", "0");
                }
            }
        }
    }
}
