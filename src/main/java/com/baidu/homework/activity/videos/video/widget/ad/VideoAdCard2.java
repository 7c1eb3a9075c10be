/*
 * Builds and drives a landscape video ad card with a countdown, using one ADX item cast to a
 * countdown item. The constructor inflates the layout and wires click listeners, and bind fills in
 * the image, title, prices and button text and then starts the countdown. The host calls
 * onExposure, onExposureEnd and onLogoExposure to slide the full card or the small logo view in
 * and out through one lazily created SlideRightAnimator, and each of these calls reports an
 * exposure to the item. Tapping close notifies the callback and swaps the card for the logo. Taps
 * on the content or the logo pass the item to AdxAdUtils.handleAdClick.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.ask_feed.CountDownTextUpdater;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.videos.video.widget.ad.animation.SlideRightAnimator;
import com.baidu.homework.activity.videos.video.widget.ad.adx.AdxAdUtils;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ad.ADXListVideoCardCountdownItem;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.knowledge.R;

/**
 * Descrip:横屏视频的图文广告卡片2（含倒计时）
 */
public class VideoAdCard2 implements View.OnClickListener, VideoAdCardView {
    /**
     * Every PatchProxy guard in this class uses this field; when a guard reports isSupported, the
     * method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View rootView;
    private RelativeLayout containerLayout;
    /**
     * initViews gives each countdown label, like the price labels, FILL_AND_STROKE with stroke
     * width 1, which draws the glyphs heavier than a plain fill.
     */
    private TextView countdownTotal, countdownHour, countdownMinute, countdownSecond, countdownSplit1, countdownSplit2;
    private FrameLayout closeButton;
    private RelativeLayout contentLayout;
    private RecyclingGIFImageView contentImage;
    private TextView courseName;
    private TextView currentPriceSign, currentPrice, originPrice;
    private TextView actionButton;

    /**
     * Set through setCloseCallback and may be null; a close tap still switches to the logo but
     * then notifies no one.
     */
    private ResultCallback<Boolean> callback;
    private ADXListVideoCardCountdownItem item;
    /**
     * Replaced on every startCountdown call; the previous timer is cancelled first, so two timers
     * never update the same text views.
     */
    private CountDownTextUpdater timer;
    /**
     * Created by the first exposure call and then reused, so the show, hide and switch animations
     * all go through the same animator.
     */
    private SlideRightAnimator exposureHelper;

    private View logoView;
    private RecyclingGIFImageView logoImage;
    private TextView descView;
    /**
     * True once showLogoAd has bound the logo image and text. onLogoExposure checks it to skip
     * rebinding, and hide clears it so the next logo exposure binds again.
     */
    private boolean logoShown;

    /**
     * Both arguments must be non-null or IllegalArgumentException is thrown. The item must also be
     * an ADXListVideoCardCountdownItem, or the cast throws ClassCastException. Views are created
     * here, but no data appears until bind.
     */
    public VideoAdCard2(Context context, ADXAdItem item) {
        if (context == null || item == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        this.context = context;
        this.item = (ADXListVideoCardCountdownItem) item;
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11086, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null parent, the root's layout_ attributes are not applied, so whoever adds
        // getView() to a container supplies its layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.video_landscape_ad_card_animator_view, null);
        containerLayout = rootView.findViewById(R.id.video_ad_a_detail);
        countdownTotal = rootView.findViewById(R.id.ad_title_countdown);
        countdownTotal.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownTotal.getPaint().setStrokeWidth(1);
        countdownHour = rootView.findViewById(R.id.ad_title_countdown_hour);
        countdownHour.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownHour.getPaint().setStrokeWidth(1);
        countdownMinute = rootView.findViewById(R.id.ad_title_countdown_minute);
        countdownMinute.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownMinute.getPaint().setStrokeWidth(1);
        countdownSecond = rootView.findViewById(R.id.ad_title_countdown_second);
        countdownSecond.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownSecond.getPaint().setStrokeWidth(1);
        countdownSplit1 = rootView.findViewById(R.id.ad_title_countdown_split1);
        countdownSplit1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownSplit1.getPaint().setStrokeWidth(1);
        countdownSplit2 = rootView.findViewById(R.id.ad_title_countdown_split2);
        countdownSplit2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownSplit2.getPaint().setStrokeWidth(1);

        closeButton = rootView.findViewById(R.id.ad_title_close);
        contentLayout = rootView.findViewById(R.id.ad_content);
        contentImage = rootView.findViewById(R.id.ad_content_img);
        courseName = rootView.findViewById(R.id.ad_content_course_name);
        currentPriceSign = rootView.findViewById(R.id.ad_current_price_sign);
        currentPriceSign.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        currentPriceSign.getPaint().setStrokeWidth(1);
        currentPrice = rootView.findViewById(R.id.ad_current_price);
        currentPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        currentPrice.getPaint().setStrokeWidth(1);
        originPrice = rootView.findViewById(R.id.ad_origin_price);
        // setFlags replaces all existing paint flags, so only strike-through and anti-aliasing
        // remain on the original price.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        actionButton = rootView.findViewById(R.id.ad_btn);

        logoView = rootView.findViewById(R.id.card_logo_view);
        logoImage = rootView.findViewById(R.id.iv_logo);
        descView = rootView.findViewById(com.meishu.sdk.R.id.tv_desc);

        // Only the close button and the content area get listeners here; the logo view gets its
        // listener later, in showLogoAd.
        closeButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void bind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentImage.bind(item.getImgUrl(), com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading);
        courseName.setText(item.getAdtitle());
        // "%s" prints the value as it is, so a null price becomes the text "null"; no currency
        // sign is added here because a separate view holds the sign.
        currentPrice.setText(String.format("%s", item.getCurrentprice()));
        // An empty or null original price hides the struck-through label: "" gives GONE, and "199"
        // shows "¥ 199".
        if (TextUtils.isEmpty(item.getOriginalprice())) {
            originPrice.setVisibility(View.GONE);
        } else {
            originPrice.setVisibility(View.VISIBLE);
            originPrice.setText(String.format("¥ %s", item.getOriginalprice()));
        }
        actionButton.setText(item.getButtoncontent());
        startCountdown();
    }

    @Override
    public void setCloseCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * The new timer is created before the start/end check, so when either time is empty the old
     * timer is already cancelled and nothing is left running.
     */
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timer != null) {
            timer.cancelCountdown();
        }
        timer = new CountDownTextUpdater(countdownHour, countdownMinute, countdownSecond, countdownTotal);
        if (TextUtils.isEmpty(item.getStarttime()) || TextUtils.isEmpty(item.getEndtime())) {
            return;
        }
        long start = NumberParser.parseLong(item.getStarttime());
        long end = NumberParser.parseLong(item.getEndtime());
        // The timer starts only when computeRemainingSeconds returns more than 1. A range that
        // is already over leaves it stopped.
        long overMilliSecond = timer.computeRemainingSeconds(start, end);
        if (overMilliSecond > 1) {
            timer.startCountdown();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timer != null) {
            timer.cancelCountdown();
        }
        logoShown = false;
    }

    @Override
    public void onExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (containerLayout == null) {
            return;
        }
        if (exposureHelper == null) {
            exposureHelper = new SlideRightAnimator();
        }
        exposureHelper.showCard(containerLayout);
        if (item != null) {
            item.onExposured(containerLayout);
        }
    }

    @Override
    public void onExposureEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (containerLayout == null) {
            return;
        }
        if (exposureHelper == null) {
            exposureHelper = new SlideRightAnimator();
        }
        exposureHelper.hideCard(containerLayout);
        if (item != null) {
            item.onExposured(containerLayout);
        }
    }

    @Override
    public void onLogoExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (logoView == null) {
            return;
        }
        if (!logoShown) {
            showLogoAd();
        }
        if (exposureHelper == null) {
            exposureHelper = new SlideRightAnimator();
        }
        exposureHelper.showLogo(logoView);
        if (item != null) {
            item.onExposured(logoView);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11093, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ad_content) {
            if (item != null) {
                AdxAdUtils.handleAdClick((BaseActivity) context, item);
            }
            item.logClickEvent(v, "__CLKAREA__", "1");
        } else if (id == R.id.ad_title_close) {
            // The close callback fires with true before any animation starts.
            if (callback != null) {
                callback.callback(true);
            }
            // The logo is bound before the switch, so it already holds its image and title when it
            // slides in.
            showLogoAd();
            // Posting to logoView defers the switch to a later turn of the main thread's message
            // queue, after the binding above has been handled.
            logoView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11095, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    exposureHelper.switchToLogo(containerLayout, logoView, new SlideRightAnimator.StartEndCallback() {
                        @Override
                        public void onStart(Animator animation) {

                        }

                        @Override
                        public void onEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11096, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The content is hidden only once the animation ends, so it stays
                            // visible while it slides away; once GONE, it no longer receives
                            // clicks.
                            contentLayout.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else if (id == R.id.card_logo_view) {
            if (item != null) {
                AdxAdUtils.handleAdClick((BaseActivity) context, item);
            }
            item.logClickEvent(v, "__CLKAREA__", "2");
        }
    }

    /**
     * Does nothing when item is null. Otherwise it attaches the click listener, binds the second
     * image and title, and sets logoShown. It can run more than once, for example on a close tap
     * after a logo exposure, and rebinds the same data each time.
     */
    private void showLogoAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            logoView.setOnClickListener(this);
            logoImage.bind(item.getImg2(), com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading);
            descView.setText(item.getAdtitle2());
            logoShown = true;
        }
    }
}
