/*
 * Maps a numeric subject ID to per-subject resources (display name, book background, text color,
 * tint for the answer background) and runs an entrance-and-fade animation on a bottom view. The
 * color arrays are indexed directly by subject ID, with slot 0 left empty so IDs 1 to 9 line up
 * with the constants. showAnimation keeps its animator in the static field so cancelAnim can stop
 * it later. Both end and cancel go through resetAnim, which clears that field and returns the view
 * to its hidden starting offset.
 */
package com.dradenor.practice.paper.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dradenor.practice.R;

import app.display2.DisplayUtils;

public class PaperHelper {
    public static final int SUBJECT_CHINESE_ID = 1;
    public static final int SUBJECT_MATH_ID = 2;
    public static final int SUBJECT_ENGLISH_ID = 3;
    public static final int SUBJECT_PHYSICS_ID = 4;
    public static final int SUBJECT_CHEMISTRY_ID = 5;
    public static final int SUBJECT_BIOLOGY_ID = 6;
    public static final int SUBJECT_POLITICS_ID = 7;
    public static final int SUBJECT_HISTORY_ID = 8;
    public static final int SUBJECT_GEOGRAPHY_ID = 9;

    /**
     * Tint colors indexed by subject ID; slot 0 is empty and setDrawable never reads it, so
     * entries 1 to 9 must stay in the same order as the ID constants.
     */
    private static final String[] FILTER_COLOR = {"", "#FFF2F2", "#ECFFF3", "#FFF6EF",
            "#F2FAFF", "#E9FEFF", "#F3F8FF", "#FFF2F2", "#FAF2ED", "#FFF1FB"};

    /**
     * Text colors in the same order as FILTER_COLOR; getPaperTextColor returns 0 for any ID at or
     * past the array length.
     */
    private static final String[] PAPER_TEXT_COLOR = {"", "#FE8181", "#33D371", "#FC964C",
            "#3DB9FC", "#00CCDD", "#66A2FB", "#EF7876", "#D58E69", "#FF7AD5"};

    private static ValueAnimator valueAnimator;

    public static int getPaperTextColor(int subjectId) {
        if (PAPER_TEXT_COLOR.length > subjectId) {
            return Color.parseColor(PAPER_TEXT_COLOR[subjectId]);
        }
        return 0;
    }

    public static String getSubjectName(int subjectId) {
        switch (subjectId) {
            case SUBJECT_CHINESE_ID:
                return "语文";
            case SUBJECT_ENGLISH_ID:
                return "英语";
            case SUBJECT_PHYSICS_ID:
                return "物理";
            case SUBJECT_CHEMISTRY_ID:
                return "化学";
            case SUBJECT_BIOLOGY_ID:
                return "生物";
            case SUBJECT_POLITICS_ID:
                return "政治";
            case SUBJECT_HISTORY_ID:
                return "历史";
            case SUBJECT_GEOGRAPHY_ID:
                return "地理";
        }
        // Math has no case of its own: ID 2 and every unlisted ID fall through to this default
        // name.
        return "数学";
    }

    public static int getSubjectBackgroundId(int subjectId) {
        switch (subjectId) {
            case SUBJECT_CHINESE_ID:
                return R.drawable.practice_book_chinese;
            case SUBJECT_ENGLISH_ID:
                return R.drawable.practice_book_english;
            case SUBJECT_PHYSICS_ID:
                return R.drawable.practice_book_physics;
            case SUBJECT_CHEMISTRY_ID:
                return R.drawable.practice_book_chemistry;
            case SUBJECT_BIOLOGY_ID:
                return R.drawable.practice_book_biology;
            case SUBJECT_POLITICS_ID:
                return R.drawable.practice_book_politics;
            case SUBJECT_HISTORY_ID:
                return R.drawable.practice_book_history;
            case SUBJECT_GEOGRAPHY_ID:
                return R.drawable.practice_book_geography;
        }
        // Same fallback as getSubjectName: ID 2 and unknown IDs get the math book background.
        return R.drawable.practice_book_math;
    }

    public static void cancelAnim() {
        if (null != valueAnimator) {
            // Cancelling fires the listener added in showAnimation, so the view is also reset
            // through resetAnim.
            valueAnimator.cancel();
        }
    }

    /**
     * Restores the start state: the view sits 40dp below its slot, the same offset the slide-up
     * begins from, and is invisible, so the next showAnimation starts from a consistent position.
     */
    private static void resetAnim(View bottomView) {
        valueAnimator = null;
        if (null != bottomView && bottomView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(-40.0f);
            bottomView.setLayoutParams(layoutParams);
            bottomView.setVisibility(View.INVISIBLE);
        }
    }

    public static void setDrawable(View bgView, int subjectId) {
        if (null == bgView) {
            return;
        }
        // ID 0 is skipped because its entry is empty; IDs at or past the array length leave the
        // current background untouched.
        if (FILTER_COLOR.length > subjectId && subjectId != 0) {
            int filterColor = Color.parseColor(FILTER_COLOR[subjectId]);
            // mutate() gives this view its own drawable state, so the filter does not tint other
            // users of the same resource.
            Drawable drawable = ContextCompat.getDrawable(bgView.getContext(), R.drawable.practice_paper_see_answer_bg).mutate();
            // SRC_IN keeps the drawable's shape and alpha but replaces its color with the subject
            // tint.
            drawable.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN));
            bgView.setBackgroundDrawable(drawable);
        }
    }

    public static void showAnimation(View view) {
        showAnimation(view, 0);
    }

    public static void showAnimation(final View bottomView, final int designHeight) {
        // The value runs from 0 to 3.48 over 3480ms, so before the decelerate curve one unit is
        // one second; the update listener treats it as a timeline split into phases.
        valueAnimator = ValueAnimator.ofFloat(0, 3.48f);
        valueAnimator.setDuration(3480);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        bottomView.setVisibility(View.VISIBLE);
        // 设置更新回调
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (bottomView.getVisibility() == View.INVISIBLE) {
                    bottomView.setVisibility(View.VISIBLE);
                }
                float time = (float) animation.getAnimatedValue();
                if (null != bottomView) {
                    // 透明度变化
                    if (time <= 0.76f) {
                        // Fade-in over 0 to 0.76, e.g. at 0.38 alpha is 0.5; from 0.76 to 2.76
                        // nothing changes alpha, so the view stays fully shown.
                        float alpha = time / 0.76f;
                        bottomView.setAlpha(alpha);
                    }
                    // 缩放
                    if (time >= 0.2f && time <= 0.6f) {
                        // Scales from 0.9 to 1.0 over 0.2 to 0.6, e.g. at 0.4: (0.2 / 0.4) * 0.1 +
                        // 0.9 = 0.95.
                        float scale = (time - 0.2f) / 0.4f * 0.1f + 0.9f;
                        bottomView.setScaleX(scale);
                        bottomView.setScaleY(scale);
                    }
                    // y坐标上移
                    if (time >= 0.26f && time <= 0.6f) {
                        float percent = (time - 0.26f) / 0.34f;
                        // Slides up over 0.26 to 0.6: the margin goes from -40dp at percent 0 to
                        // (112 + designHeight)dp - 40dp at percent 1, e.g. 72dp when designHeight
                        // is 0. Setting the params again makes the new margin take effect.
                        int bottomMargin = DisplayUtils.dpToPx(112 + designHeight);
                        if (bottomView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                            layoutParams.bottomMargin = (int) (bottomMargin * percent) - DisplayUtils.dpToPx(40.0f);
                            bottomView.setLayoutParams(layoutParams);
                        }
                    }
                    // 透明度变化
                    if (time >= 2.76f && time <= 3.48f) {
                        // Fade-out over the last 0.72 units, e.g. at 3.12 percent is 0.5 and alpha
                        // 0.5.
                        float percent = (time - 2.76f) / 0.72f;
                        float alpha = 1.0f - percent;
                        bottomView.setAlpha(alpha);
                    }
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both reset, so the view is left hidden and offset however the
                // animation stops.
                resetAnim(bottomView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetAnim(bottomView);
            }
        });
        valueAnimator.start();
    }
}
