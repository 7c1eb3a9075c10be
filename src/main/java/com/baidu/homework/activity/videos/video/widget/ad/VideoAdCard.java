/*
 * Builds and drives a countdown video ad card: one inflated layout holds a detail panel (timer,
 * course image, prices, action button) and a small logo view that the panel can collapse into. The
 * host calls bind to fill the views from the ad item and start the timer, then onExposure,
 * onExposureEnd and onLogoExposure as visibility changes. Each of these reports the exposure to
 * the item and positions the panel or logo through one lazily created, shared SlideLeftAnimator.
 * All clicks go through onClick: the close button fires the close callback and flies the panel
 * into the logo. A tap on the panel or the logo logs a click area and opens a bottom-sheet web
 * dialog for the item's content URL, whose web view is torn down when the sheet is dismissed.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.ask_feed.CountDownTextUpdater;
import com.baidu.homework.activity.videos.video.widget.ad.animation.SlideLeftAnimator;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ad.ADXListVideoCardCountdownItem;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.knowledge.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdCard implements View.OnClickListener, VideoAdCardView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad data, set once in the constructor; it is never null afterwards because the constructor
     * rejects null.
     */
    private ADXListVideoCardCountdownItem item;
    private View rootView;
    private RelativeLayout contentView;
    private TextView countdownText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView splitText1;
    private TextView splitText2;
    private FrameLayout closeButton;
    private RelativeLayout adContent;
    private RecyclingGIFImageView contentImage;
    private TextView courseName;
    private TextView priceSign;
    private TextView currentPrice;
    private TextView originPrice;
    private TextView actionButton;
    private View logoView;
    private RecyclingGIFImageView logoImage;
    private TextView logoDesc;
    private Context context;
    /**
     * Created lazily by the exposure callbacks and shared by every slide, reset and fly animation
     * of the card.
     */
    private SlideLeftAnimator animator;
    /**
     * Created on the first openDialog and reused; dialogView and webView are rebuilt on every
     * opening.
     */
    private DialogBuilder dialog;
    private View dialogView;
    private DynamicHeightHybridWebView webView;
    /**
     * Current timer; replaced on every startCountdown and cancelled by hide.
     */
    private CountDownTextUpdater countdown;
    /**
     * Receives true when the close button is tapped; may stay null, in which case the tap only
     * animates.
     */
    private ResultCallback<Boolean> closeCallback;
    /**
     * True once showLogo has filled the logo view; hide clears it, so the next onLogoExposure
     * fills the logo again.
     */
    private boolean logoShown;

    /**
     * Rejects a null context or item, then casts the item to the countdown card type, so any other
     * ADXAdItem subtype fails with ClassCastException; the views are inflated at once.
     */
    public VideoAdCard(Context c, ADXAdItem i) {
        if (c == null || i == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        context = c;
        item = (ADXListVideoCardCountdownItem) i;
        initViews(c);
    }

    /**
     * Inflates the card without a parent, so the host must attach getView() itself. Timer digits,
     * separators and the current price get a fill-and-stroke paint with a 1px stroke, and the
     * original price is struck through. Only the close button and the content area get click
     * listeners here; the logo view gets one in showLogo and the dialog close button in
     * createDialogView.
     */
    private void initViews(Context c) {
        // Each PatchProxy guard in this class returns early when an installed patch handles the
        // call in place of this body.
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 11066, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(c).inflate(R.layout.video_ad_card_animator_view, null);
        contentView = rootView.findViewById(R.id.video_ad_a_detail);

        countdownText = rootView.findViewById(R.id.ad_title_countdown);
        countdownText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        countdownText.getPaint().setStrokeWidth(1);

        hourText = rootView.findViewById(R.id.ad_title_countdown_hour);
        hourText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        hourText.getPaint().setStrokeWidth(1);
        minuteText = rootView.findViewById(R.id.ad_title_countdown_minute);
        minuteText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        minuteText.getPaint().setStrokeWidth(1);
        secondText = rootView.findViewById(R.id.ad_title_countdown_second);
        secondText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        secondText.getPaint().setStrokeWidth(1);

        splitText1 = rootView.findViewById(R.id.ad_title_countdown_split1);
        splitText1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        splitText1.getPaint().setStrokeWidth(1);
        splitText2 = rootView.findViewById(R.id.ad_title_countdown_split2);
        splitText2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        splitText2.getPaint().setStrokeWidth(1);
        closeButton = rootView.findViewById(R.id.ad_title_close);
        adContent = rootView.findViewById(R.id.ad_content);
        contentImage = rootView.findViewById(R.id.ad_content_img);
        courseName = rootView.findViewById(R.id.ad_content_course_name);

        priceSign = rootView.findViewById(R.id.ad_current_price_sign);
        priceSign.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        priceSign.getPaint().setStrokeWidth(1);
        currentPrice = rootView.findViewById(R.id.ad_current_price);
        currentPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        currentPrice.getPaint().setStrokeWidth(1);
        originPrice = rootView.findViewById(R.id.ad_origin_price);
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        actionButton = rootView.findViewById(R.id.ad_btn);
        logoView = rootView.findViewById(R.id.card_logo_view);
        logoImage = rootView.findViewById(R.id.iv_logo);
        logoDesc = rootView.findViewById(com.meishu.sdk.R.id.tv_desc);

        closeButton.setOnClickListener(this);
        adContent.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Stops the running timer and clears logoShown; the views keep their current content and
     * visibility.
     */
    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdown != null) {
            countdown.cancelCountdown();
        }
        logoShown = false;
    }

    /**
     * Fills the detail panel from the item and restarts the countdown; it can be called again,
     * since startCountdown cancels the previous timer first.
     */
    @Override
    public void bind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentImage.bind(item.getImgUrl(), com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading);
        courseName.setText(item.getAdtitle());
        currentPrice.setText(String.format("%s", item.getCurrentprice()));
        // An empty or null original price hides the struck-through field; otherwise it is shown
        // with a currency prefix, e.g. "199" becomes "¥ 199".
        if (TextUtils.isEmpty(item.getOriginalprice())) {
            originPrice.setVisibility(View.GONE);
        } else {
            originPrice.setVisibility(View.VISIBLE);
            originPrice.setText(String.format("¥ %s", item.getOriginalprice()));
        }
        actionButton.setText(item.getButtoncontent());
        startCountdown();
    }

    /**
     * Always replaces the timer with a new one bound to the hour, minute, second and title views,
     * but starts it only when both times are non-empty. It also requires that the remaining
     * seconds computed from them exceed 1. With a missing time, or a result of 1 or less, the new
     * timer stays idle.
     */
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdown != null) {
            countdown.cancelCountdown();
        }
        countdown = new CountDownTextUpdater(hourText, minuteText, secondText, countdownText);
        // 判断时间
        if (!TextUtils.isEmpty(item.getStarttime()) && !TextUtils.isEmpty(item.getEndtime())) {
            long startTime = NumberParser.parseLong(item.getStarttime());
            long endTime = NumberParser.parseLong(item.getEndtime());
            long secondsRemaining = countdown.computeRemainingSeconds(startTime,endTime);
            if (secondsRemaining > 1) {
                countdown.startCountdown();
            }
        }
    }

    /**
     * Slides the detail panel in and reports the panel's exposure to the item; does nothing if the
     * layout has no panel.
     */
    @Override
    public void onExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView == null) {
            return;
        }
        if (animator == null) {
            animator = new SlideLeftAnimator();
        }
        animator.slideIn(contentView);
        if (item != null) {
            item.onExposured(contentView);
        }
    }

    /**
     * Resets the panel to the animator's start position so that the next onExposure can slide it
     * in again, and reports the panel to the item.
     */
    @Override
    public void onExposureEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView == null) {
            return;
        }
        if (animator == null) {
            animator = new SlideLeftAnimator();
        }
        animator.placeAtStart(contentView);
        if (item != null) {
            item.onExposured(contentView);
        }
    }

    /**
     * Fills the logo view if that has not happened since the last hide, resets its transform
     * through the animator and reports the logo's exposure to the item.
     */
    @Override
    public void onLogoExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (logoView == null) {
            return;
        }
        if (!logoShown) {
            showLogo();
        }
        if (animator == null) {
            animator = new SlideLeftAnimator();
        }
        animator.resetTransform(logoView);
        if (item != null) {
            item.onExposured(logoView);
        }
    }

    @Override
    public void setCloseCallback(ResultCallback<Boolean> closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * One listener serves four views, dispatched by id: the close button, the content area, the
     * logo view and the dialog's close button.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11073, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            // The close callback fires first, then the logo is filled. post defers the flight
            // until after the logo content set by showLogo, then the panel flies onto the logo and
            // is set GONE when the animation ends.
            case R.id.ad_title_close:
                if (closeCallback != null) {
                    closeCallback.callback(true);
                }
                showLogo();
                logoView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        animator.flyTo(contentView, logoView, new SlideLeftAnimator.EndCallback() {
                            @Override
                            public void onEnd(Animator animator) {
                                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11081, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                contentView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                break;
            case R.id.ad_content:
                // 跳转H5
                item.logClickEvent(v, "__CLKAREA__", "1");
                openDialog();
                break;
            case R.id.card_logo_view:
                item.logClickEvent(v, "__CLKAREA__", "2");
                openDialog();
                break;
            case R.id.dialog_close:
                // 关闭dialog
                if (dialog != null) {
                    dialog.closeDialog();
                }
                break;
        }
    }

    /**
     * Gives the logo view its click listener and fills it from the item's second image and second
     * title; runs both on close and on the first logo exposure after a hide.
     */
    private void showLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            logoView.setOnClickListener(this);
            logoImage.bind(item.getImg2(), com.alrato.ks.R.drawable.common_uxc_placeholder_loading, com.alrato.ks.R.drawable.common_uxc_placeholder_loading);
            logoDesc.setText(item.getAdtitle2());
            logoShown = true;
        }
    }

    /**
     * Inflates a fresh bottom-sheet layout on each call, so every opening gets a new web view; the
     * title is drawn bold like the card text, and the close button routes back to onClick.
     */
    private void createDialogView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.video_ad_view_bottom_sheet_layout, null);
        TextView title = dialogView.findViewById(com.meishu.sdk.R.id.tv_title);
        title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        title.getPaint().setStrokeWidth(1);
        webView = dialogView.findViewById(R.id.ad_web_view);
        View close = dialogView.findViewById(R.id.dialog_close);
        close.setOnClickListener(this);
    }

    /**
     * Does nothing unless the item has non-empty content, which is loaded as the page URL. The
     * context must be an Activity, because it is cast before the finishing check; a finishing
     * Activity gets no dialog. The web view hands each JS action to the registered WebAction for
     * that name, run against the same Activity.
     */
    private void openDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (item != null && !StringUtils.isEmpty(item.getContent())) {
            if (dialog == null) {
                dialog = new DialogBuilder();
            }
            createDialogView();
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                webView.loadUrl(item.getContent());
                webView.addActionListener(new HybridWebView.ActionListener() {
                    @Override
                    public void onAction(String action, JSONObject jsonObject, HybridWebView.JsCallback callback) {
                        if (PatchProxy.proxy(new Object[]{action, jsonObject, callback}, this, changeQuickRedirect, false, 11082, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Action names with no registered handler are ignored.
                        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                        if(webAction != null){
                            try {
                                webAction.onAction((Activity)context, jsonObject, callback);
                            } catch (JSONException jsonException) {

                            }
                        }
                    }
                });
                ((CustomHeightBottomSheetDialog) dialog.bottomSheetBuilder(activity)
                        .padding(0, 0, 0, 0)
                        .contentView(dialogView)
                        .cancelable(true)
                        .closeListener(new DialogCloseListener() {
                            @Override
                            public void onCloseClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11083, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // The sheet's own close control dismisses it through the builder.
                                dialog.dismissDialog();
                            }
                        })
                        .show())
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 11084, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Reads the webView field when the sheet is dismissed and releases
                                // that view.
                                releaseWebView(webView);
                            }
                        });
            }
        }
    }

    /**
     * Tears a web view down only on the main thread; for null or on any other thread it does
     * nothing. It blanks the page, stops loading, drops pending handler messages, detaches the
     * view from its parent and clears clients, tag and history before release. Exceptions are
     * printed and not rethrown.
     */
    private void releaseWebView(HybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 11077, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
            try {
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                webView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the detail panel directly, with no animation or callback; it is not part of the
     * VideoAdCardView contract.
     */
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null && contentView.getVisibility() != View.GONE) {
            contentView.setVisibility(View.GONE);
        }
    }
}
