/*
 * Shows a full-screen white loading overlay that plays a PAG animation loaded through Glide,
 * beside a progress label that counts from 1 to 100. When the animation ends, is cancelled or
 * fails to load, it calls back to the web page with animationIsEnd set to 1. onAction checks the
 * jump interval and the previous dialog, stores the callback, and then showLottieAnimDialog
 * inflates the overlay, attaches it to the activity and starts the load. When the animation
 * starts, the counter starts too. animEnd runs clearAnim to stop both animations and detach the
 * overlay before it calls back. The fields carry the views, animator and listener between these
 * steps.
 */
package com.baidu.homework.activity.web.actions;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.widget.SecurePAGImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.homework.glidadapter.pag.RequestBuilderExtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.annotation.FeAction;
import com.dradenor.base.ExceptionReporter;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;

import pag.PagAnimationAdapter;
import ui.ToastUtil;

@FeAction(name = "homeworkLoadQuestionAnimation")
public class HomeworkLoadQuestionAnimationAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drives the 1-to-100 counter; it is created when the PAG animation starts and cancelled by
     * clearAnim if it is still running.
     */
    ValueAnimator animator;
    /**
     * Created on the first call and reused; later calls return early while its isShowing reports
     * true.
     */
    ToastUtil dialogUtil;
    /**
     * Callback from the most recent onAction call; animEnd reports to it, so a newer call replaces
     * the older one.
     */
    HybridWebView.JsCallback returnCallback;
    /**
     * Root of the inflated overlay; clearAnim removes it from whatever parent it was added to.
     */
    View content;
    /**
     * The PAG view and its listener are kept so clearAnim can pause this view and remove this same
     * listener instance.
     */
    private SecurePAGImageView pagImageView;
    private PagAnimationAdapter pagImageViewListenerAdapter;

    @Override
    public void onAction(Activity activity, JSONObject paramObj, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, paramObj, returnCallback}, this, changeQuickRedirect, false, 13985, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A jump refused by PaperEntryHelper ends the action with no overlay and no callback.
        boolean canJump = PaperEntryHelper.checkJumpInterval();
        if (!canJump) {
            return;
        }
        if (dialogUtil == null) {
            dialogUtil = new ToastUtil();
        } else {
            // skip while the dialog of the previous request is still showing
            // A null dialog counts as not showing.
            boolean showing = dialogUtil.isShowing();
            if (showing) {
                return;
            }
        }
        // Stored before the overlay is built because the listeners reach it later through animEnd.
        this.returnCallback = returnCallback;
        showLottieAnimDialog(activity);
    }

    private void showLottieAnimDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13986, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters, because initDialogView creates the content and pagImageView that
        // addViewToParent and showPagAnim then use.
        initDialogView(activity);
        addViewToParent(activity);
        showPagAnim(activity, pagImageView);
    }

    private void addViewToParent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13987, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A hybrid activity gets the overlay in its rootContainer; when that container is null the
        // overlay is not attached.
        if (activity instanceof BaseCacheHybridActivity) {
            if (((BaseCacheHybridActivity) activity).rootContainer != null) {
                ((BaseCacheHybridActivity) activity).rootContainer.addView(content);
            }
        } else {
            // Other activities use the android.R.id.content frame, falling back to the decor view
            // when that frame is missing.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            FrameLayout contentView;
            if ((contentView = decorView.findViewById(android.R.id.content)) != null ) {
                contentView.addView(content);
            } else {
                decorView.addView(content);
            }
        }
        // The layout was inflated without a parent, so these params come from addView and are then
        // stretched to fill the parent.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(layoutParams);
        // An opaque white background covers the page beneath the overlay.
        content.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    private void initDialogView(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13988, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        content = LayoutInflater.from(activity).inflate(R.layout.saoyisao_pag_animation_layout, null);
        final TextView progressTxt = content.findViewById(R.id.tv_progress);
        FrameLayout lottieAnimFl = content.findViewById(R.id.pag_loading_view);
        pagImageView = new SecurePAGImageView(activity);
        // The PAG view is built in code and fills the pag_loading_view frame.
        lottieAnimFl.addView(pagImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The animation start begins the text counter, and both end and cancel go to animEnd, so
        // either one completes the web callback.
        pagImageViewListenerAdapter = new PagAnimationAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onAnimationStart(PAGImageView pagView) {
                if (PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 13994, new Class[]{PAGImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleProgressTxt(activity, progressTxt);
            }

            @Override
            public void onAnimationEnd(PAGImageView pagView) {
                if (PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 13995, new Class[]{PAGImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                animEnd();
            }

            @Override
            public void onAnimationCancel(PAGImageView pagView) {
                if (PatchProxy.proxy(new Object[]{pagView}, this, changeQuickRedirect, false, 13996, new Class[]{PAGImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                animEnd();
            }
        };
        pagImageView.addListener(pagImageViewListenerAdapter);
    }

    private void showPagAnim(Activity activity, PAGImageView pagView) {
        if (PatchProxy.proxy(new Object[]{activity, pagView}, this, changeQuickRedirect, false, 13991, new Class[]{Activity.class, PAGImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Glide.with(activity) ties the load to the activity's lifecycle, and the builder decodes
        // the downloaded file as a PAGFile.
        RequestBuilder<PAGFile> pagBuilder = RequestBuilderExtKt.asPAGFile(Glide.with(activity), BaseApplication.getApplication())
                .load("https://static.example/appClient/app/paper_load_v2.pag");
        RequestBuilderExtKt.report(pagBuilder);
        pagBuilder.addListener(new RequestListener<PAGFile>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<PAGFile> target, boolean b) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e, o, target, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13997, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A failed download still ends the flow through animEnd, so the page receives
                // animationIsEnd even though nothing played; returning false leaves the failure to
                // Glide's own handling of the target.
                animEnd();
                return false;
            }

            @Override
            public boolean onResourceReady(PAGFile pagFile, Object o, Target<PAGFile> target, DataSource dataSource, boolean b) {
                // Returning false lets Glide deliver the file to the target as usual.
                return false;
            }
        });
        // Binds the request to pagView, whose listener then receives the start, end and cancel
        // events.
        RequestBuilderExtKt.into(pagBuilder, pagView, 1);
    }

    /**
     * Static, so the lambda in handleProgressTxt passes only the label and the animator; the patch
     * guard is given a null target because there is no instance.
     */
    static void updateProgressText(final TextView mTvProgress, final ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{mTvProgress, animation}, null, changeQuickRedirect, true, 13993, new Class[]{TextView.class, ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        int currentValue;
        // The animator is built with ofInt, so the animated value is an Integer that the cast
        // unboxes.
        currentValue = (int) animation.getAnimatedValue();
        if (mTvProgress != null) {
            // Shows the bare number, for example 50 at the midpoint.
            mTvProgress.setText(currentValue + "");
        }
    }

    private void animEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The overlay is torn down before the page is told that the animation ended.
        clearAnim();
        if (returnCallback != null) {
            try {
                JSONObject json = new JSONObject();
                // The page receives {"animationIsEnd":1}; if put throws, the error is only printed
                // and no callback is sent.
                json.put("animationIsEnd", 1);
                returnCallback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void clearAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The counter is cancelled only while it is running, for example when the PAG animation
        // ends before the 2900 ms counter has finished.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Errors while pausing the view or removing the listener are reported and do not stop the
        // overlay from being removed.
        try {
            if(pagImageView != null) {
                pagImageView.pause();
                pagImageView.removeListener(pagImageViewListenerAdapter);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        if (content != null) {
            ViewParent parent = content.getParent();
            // The parent is looked up rather than stored, so removal works whether the overlay
            // went into rootContainer, the content frame or the decor view; an overlay with no
            // parent is left alone.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(content);
            }
        }
    }

    private void handleProgressTxt(Activity activity, TextView mTvProgress) {
        if (PatchProxy.proxy(new Object[]{activity, mTvProgress}, this, changeQuickRedirect, false, 13992, new Class[]{Activity.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Counts from 1 to 100 over 2900 ms, slower at both ends; at 1450 ms the curve gives a
        // fraction of 0.5, so the value is (int)(1 + 0.5 × 99) = 50.
        animator = ValueAnimator.ofInt(1, 100);
        animator.setDuration(2900);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame passes the animator to updateProgressText, which writes the current integer
        // into the label.
        animator.addUpdateListener(animation -> updateProgressText(mTvProgress, animation));
        animator.start();
    }
}
