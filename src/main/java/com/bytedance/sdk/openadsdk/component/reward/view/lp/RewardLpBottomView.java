/*
 * Builds the bottom overlay of a reward landing page: a looping swipe-up hint (two stacked arrow
 * icons and a text line) and, for app-style ads, an app info panel below it, all over a
 * transparent-to-dark gradient. bindData must run first, because it builds the children and fills
 * the shared animatorSet. show() starts that set and hide() cancels it. show() also waits for the
 * next layout pass and then lifts the root view's ad logo by the panel's height so the two do not
 * overlap. The view stays GONE until show() is called.
 */
package com.bytedance.sdk.openadsdk.component.reward.view.lp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.widget.CubicBezierInterpolator;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialUtils;
import com.bytedance.sdk.openadsdk.core.util.ViewUtils;

public class RewardLpBottomView extends LinearLayout {

    private RewardLandingPageAppInfoView appInfoView; //包含应用信息, 仅在广告为应用样式时添加
    private LinearLayout tipLayout; //包含上滑引导图标与文字
    private boolean appInfoStyle = false;
    /**
     * Shared by the four icon animators: filled by bindData through createIconLayout, started by
     * show() and cancelled by hide(). It starts out empty, so show() before bindData animates
     * nothing.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    public RewardLpBottomView(Context context) {
        super(context);
    }

    public RewardLpBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardLpBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a null material nothing is built and the view keeps its current state. Each call
     * appends another tip layout and four more animators to the same set.
     */
    public void bindData(AdMaterial material, String adContainerTag) {
        if (material == null) {
            return;
        }

        //不管是否应用样式都添加上滑图标与文字引导
        appInfoStyle = isAppInfoStyle(material);

        // appInfoStyle has to be set before this call, because addTipLayout picks the text's
        // bottom margin (12dp or 48dp) from it.
        addTipLayout(material);
        // The panel needs both checks: not disabled here and style type 4 inside addAppInfoView.
        // Otherwise appInfoView stays null, and the logo adjustment and the download listener do
        // nothing.
        if (!AdMaterialUtils.isAppInfoDisabled(material)) {
            addAppInfoView(material, adContainerTag);
        }

        setOrientation(LinearLayout.VERTICAL);
        // Hidden until show(); the gradient runs top to bottom from fully transparent black to
        // black at alpha 0x88.
        setVisibility(GONE);
        GradientDrawable shadowBg = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 0x00000000, 0x88000000 }
        );
        setBackground(shadowBg);
    }

    private boolean isAppInfoStyle(AdMaterial material) {
        //只判断素材样式类型
        if (material.getStyleType() == 4) {
            return true;
        }
        return false;
    }

    /**
     * Returns early when already visible, so repeated calls neither register another logo listener
     * nor restart the animators.
     */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);

        adjustAdLogoMargin();
        animatorSet.start();
    }

    /**
     * Only the tip layout is hidden and the animators cancelled; this view's own visibility and
     * the app info panel are left unchanged.
     */
    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (tipLayout != null) {
            tipLayout.setVisibility(GONE);
        }
        animatorSet.cancel();
    }

    /**
     * 上滑图标与文字引导
     */
    private void addTipLayout(AdMaterial material) {
        Context context = getContext();
        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        //setClipChildren(false)，使动画的图片溢出而不被剪切
        tipLayout.setClipChildren(false);

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        iconLayoutParams.topMargin = ViewUtils.dpToPx(context, 80f);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        View iconLayout = createIconLayout(getContext());
        tipLayout.addView(iconLayout, iconLayoutParams);

        TextView tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        // setLineHeight exists only from API 28, so older devices keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tipText.setLineHeight(ViewUtils.dpToPx(context, 17f));
        }
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        tipText.setText(ResourceUtils.getString(context, "tt_reward_slip_up_lp_tip"));
        LinearLayout.LayoutParams tipTextLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextLayoutParams.topMargin = ViewUtils.dpToPx(context, 6f);

        //应用信息部分在Bottom View里面中，需要增加与应用信息部分的距离
        if (appInfoStyle) {
            // With the panel below, 12dp separates the text from it; without a panel 48dp is used,
            // and the gap then runs to this view's bottom edge.
            tipTextLayoutParams.bottomMargin = ViewUtils.dpToPx(context, 12f);
        } else {
            tipTextLayoutParams.bottomMargin = ViewUtils.dpToPx(context, 48f);
        }


        tipTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipLayout.addView(tipText, tipTextLayoutParams);

        LinearLayout.LayoutParams tipLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(tipLayout, tipLayoutParams);
    }

    private void addAppInfoView(AdMaterial material, String adContainerTag) {
        if (!appInfoStyle) {
            return;
        }
        Context context = getContext();

        // The panel is bound before it is added; its measured height later sets the logo's bottom
        // margin.
        appInfoView = new RewardLandingPageAppInfoView(context);
        appInfoView.bindData(material, adContainerTag);
        LayoutParams appInfoLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        addView(appInfoView, appInfoLayoutParams);
    }

    /**
     * 应用信息view是后添加的，因此Ad的Logo也需要同步设置距离底部的距离，避免出现重叠问题
     */
    private void adjustAdLogoMargin() {
        // Only app-style ads need the logo moved; with no panel the logo keeps its layout.
        if (appInfoView == null) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at the first layout pass, so the margin is set once
                // per show(). removeOnGlobalLayoutListener exists only from API 16, hence the
                // older method in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (appInfoView == null) {
                    return;
                }
                // The height is read after layout, when it is known. For example, a panel measured
                // at 180px gives the logo bottomMargin 180 and leftMargin 0.
                int height = appInfoView.getMeasuredHeight();
                // The logo is looked up from the root view because it lies outside this view; only
                // a logo whose params are FrameLayout.LayoutParams is moved.
                View view = getRootView().findViewById(ResourceUtils.getId(getContext(), "tt_ad_logo"));
                if (view == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) layoutParams).leftMargin = 0;
                    ((FrameLayout.LayoutParams) layoutParams).bottomMargin = height;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Must follow bindData; without an app info panel, or with a null listener, the call does
     * nothing.
     */
    public void setDownLoadClickListener(OnClickListener clickListener) {
        if (appInfoView != null && clickListener != null) {
            appInfoView.setDownLoadClickListener(clickListener);
        }
    }

    private View createIconLayout(Context context) {
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.setClipChildren(false);
        iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        iconLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView topIconIv = new ImageView(context);
        // Both arrows use the same drawable and start fully transparent, so nothing shows until
        // the animators run.
        topIconIv.setImageResource(ResourceUtils.getDrawableId(context, "ic_back_light"));
        topIconIv.setAlpha(0f); //初始透明度为0
        LinearLayout.LayoutParams topIconParamsIv = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        iconLayout.addView(topIconIv, topIconParamsIv);

        ImageView bottomIconIv = new ImageView(context);
        bottomIconIv.setImageResource(ResourceUtils.getDrawableId(context, "ic_back_light"));
        bottomIconIv.setAlpha(0f); //初始透明度为0
        LinearLayout.LayoutParams bottomIconParamsIv = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The -8dp top margin pulls the second arrow up so the two overlap.
        bottomIconParamsIv.topMargin = ViewUtils.dpToPx(context, -8);
        iconLayout.addView(bottomIconIv, bottomIconParamsIv);
        //setClipChildren(false)，使动画的图片溢出而不被剪切
        setClipChildren(false);

        // Only builds the animators into animatorSet; they run when show() starts the set.
        startIconAnimations(topIconIv, bottomIconIv);

        return iconLayout;
    }

    /**
     * Each arrow fades in and out through TriangleInterpolator while drifting upward, in repeating
     * 1300ms cycles. The bottom arrow begins at 500ms and the top at 700ms, so the top trails by
     * 200ms. With the alpha peak at 0.38 of a cycle (494ms), the bottom arrow is first brightest
     * at about 994ms and the top at about 1194ms.
     */
    private void startIconAnimations(View topView, View bottomView) {
        ObjectAnimator topAlphaAnimator = ObjectAnimator.ofFloat(topView, "alpha", 0f, 1f);
        topAlphaAnimator.setInterpolator(new TriangleInterpolator());
        topAlphaAnimator.setDuration(1300);
        topAlphaAnimator.setStartDelay(700);
        topAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        topAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);


        ObjectAnimator topYAnimator = ObjectAnimator.ofFloat(topView, "translationY",
                0f, ViewUtils.dpToPx(getContext(), -5));
        topYAnimator.setInterpolator(new CubicBezierInterpolator(0.2f, 0f, 0.3f, 1f));
        topYAnimator.setDuration(1300);
        topYAnimator.setStartDelay(700);
        topYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        topYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator bottomAlphaAnimator = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f);
        bottomAlphaAnimator.setInterpolator(new TriangleInterpolator());
        bottomAlphaAnimator.setDuration(1300);
        bottomAlphaAnimator.setStartDelay(500);
        bottomAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bottomAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // With a single value, the animator takes the current translationY at start as its start
        // value and moves to -6dp. On the first run that value is 0, a slightly longer rise than
        // the top arrow's -5dp.
        ObjectAnimator bottomYAnimator = ObjectAnimator.ofFloat(bottomView, "translationY",
                ViewUtils.dpToPx(getContext(), -6));
        bottomYAnimator.setInterpolator(new CubicBezierInterpolator(0.2f, 0f, 0.3f, 1f));
        bottomYAnimator.setDuration(1300);
        bottomYAnimator.setStartDelay(500);
        bottomYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bottomYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // All four play together, each keeping its own start delay.
        animatorSet.playTogether(topAlphaAnimator, bottomAlphaAnimator, topYAnimator, bottomYAnimator);
    }

    /**
     * 分段线性插值：0~0.38 由 0 线性升至 1，之后线性降回 0
     */
    public static class TriangleInterpolator implements Interpolator {

        /**
         * Private, so only the enclosing RewardLpBottomView can construct it.
         */
        private TriangleInterpolator() {
        }

        @Override
        public float getInterpolation(float t) {
            // 2.631579 is 1/0.38 and 1.6129032 is 1/0.62, so both pieces meet at 1 when t = 0.38,
            // and the second reaches 0 at t = 1. For example, t = 0.19 gives 0.5, and t = 0.69
            // gives (1 - 0.69) × 1.6129 ≈ 0.5.
            if (t <= 0.38f) {
                return t * 2.631579f;
            } else {
                return t * -1.6129032f + 1.6129032f;
            }
        }
    }
}
