package com.android.volley.toolbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.homework.common.camera.ClickLimitMessageFunction;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.camera.view.BorderShineView;
import com.homework.handwriting.helper.ResultActionListener;
import com.homework.handwriting.helper.ScaleUpdateListener;

/**
 * Work posted to a view, chosen by kind. Kind 1: the search-book camera's topShineTask, which
 * shines the bottom border while the scan hint may play; its end posts bottomShineTask. Kind 2:
 * hides the handwriting result's score card (posted 2.5 s after its medal animation starts): the
 * card shrinks over 200 ms and is hidden when that ends, as the README-out HandwritingResultHelper does.
 */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ZybSearchCameraActivity activity = (ZybSearchCameraActivity) target;
                BorderShineView bottom = activity.bottomBorderShine;
                if (bottom != null && activity.canPlayHintAnimation()) {
                    bottom.startShine(new ClickLimitMessageFunction(0, activity, bottom));
                }
                break;
            }
            case 2: {
                final ResultActionListener helper = (ResultActionListener) target;
                ConstraintLayout content = helper.getMedalContent();
                if (content != null) {
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                    animator.setDuration(200L);
                    animator.addUpdateListener(new ScaleUpdateListener(content));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            helper.hideScoreViews();
                        }
                    });
                    animator.start();
                }
                break;
            }
        }
    }
}
