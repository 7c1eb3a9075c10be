/*
 * Drives a repeating pulse on two box views. createPulseAnimators builds two ValueAnimators that
 * run the same growth from a start PulseState to an end PulseState. PulseEvaluator interpolates
 * each frame between them, and a SizeAnimatorUpdateListener applies the frame to one view and its
 * background. Both animators share one evaluator and the same two states, which works because
 * evaluation only reads them. The second animator starts 300 ms after the first, so the boxes
 * pulse out of step.
 */
package com.homework.fastad.common.tool;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PulseAnimatorFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static kotlin.Triple<ValueAnimator, ValueAnimator, Object> createPulseAnimators(View boldBoxView, View dashedBoxView, int baseWidth, int baseHeight) {
        Object[] params = new Object[]{boldBoxView, dashedBoxView, Integer.valueOf(baseWidth), Integer.valueOf(baseHeight)};
        ChangeQuickRedirect changeQuickRedirect = PulseAnimatorFactory.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 28910, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, kotlin.Triple.class);
        if (result.isSupported) {
            return (kotlin.Triple) result.result;
        }
        // Both backgrounds must be GradientDrawable instances. Any exception here, such as a
        // failed cast, is printed and null is returned, so callers must handle a null result.
        try {
            GradientDrawable boldBg = (GradientDrawable) boldBoxView.getBackground();
            GradientDrawable dashedBg = (GradientDrawable) dashedBoxView.getBackground();

            final PulseState state1 = new PulseState();
            state1.strokeWidth = 0;
            state1.width = baseWidth;
            state1.height = baseHeight;
            state1.alpha = 255;

            PulseState state2 = new PulseState();
            // The end state grows each side by the stroke width. At 45 px of stroke, a 200 by 80
            // box ends at 290 by 170 with alpha 0.
            state2.strokeWidth = DisplayUtils.dpToPx(boldBoxView.getContext(), 15.0f);
            state2.width = baseWidth + state2.strokeWidth * 2;
            state2.height = baseHeight + state2.strokeWidth * 2;
            state2.alpha = 0;

            final PulseEvaluator evaluator = new PulseEvaluator();
            ValueAnimator animator1 = ValueAnimator.ofObject(evaluator, state1, state2);
            animator1.setDuration(1000L);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.addUpdateListener(new SizeAnimatorUpdateListener(boldBoxView, boldBg));
            // Both animators are already running on return and repeat until cancelled through the
            // returned Triple.
            animator1.start();

            ValueAnimator animator2 = ValueAnimator.ofObject(evaluator, state1, state2);
            animator2.setDuration(1000L);
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator2.addUpdateListener(new SizeAnimatorUpdateListener(dashedBoxView, dashedBg));
            animator2.setStartDelay(300L);
            animator2.start();

            // The third slot is always null.
            return new kotlin.Triple<>(animator1, animator2, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final class PulseEvaluator implements TypeEvaluator {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object evaluate(float fraction, Object start, Object end) {
            Object[] params = new Object[]{Float.valueOf(fraction), start, end};
            ChangeQuickRedirect changeQuickRedirect = PulseEvaluator.changeQuickRedirect;
            Class[] argTypes = new Class[]{Float.TYPE, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 28914, argTypes, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Values that are not PulseState instances make this cast throw.
            return evaluate(fraction, (PulseState) start, (PulseState) end);
        }

        private PulseState evaluate(float fraction, PulseState start, PulseState end) {
            Object[] params = new Object[]{Float.valueOf(fraction), start, end};
            ChangeQuickRedirect changeQuickRedirect = PulseEvaluator.changeQuickRedirect;
            Class[] argTypes = new Class[]{Float.TYPE, PulseState.class, PulseState.class};
            PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 28913, argTypes, PulseState.class);
            if (result.isSupported) {
                return (PulseState) result.result;
            }
            // A fresh state per frame leaves the shared start and end states untouched; a null
            // bound yields an all-zero state.
            PulseState state = new PulseState();
            if (start == null || end == null) {
                return state;
            }
            int widthDelta = end.width - start.width;
            // With the states above at fraction 0.5, the frame is width 245, height 125, stroke 22
            // (22.5 truncated) and alpha 127.
            state.width = start.width + (int) (widthDelta * fraction);
            int heightDelta = end.height - start.height;
            state.height = start.height + (int) (heightDelta * fraction);
            int strokeDelta = end.strokeWidth - start.strokeWidth;
            // The stroke is scaled from 0 instead of from start.strokeWidth, and alpha uses
            // start.alpha alone, ignoring end.alpha. Both match the factory's states, whose start
            // stroke and end alpha are 0.
            state.strokeWidth = (int) (strokeDelta * fraction);
            // The stroke fades out as the pulse grows.
            state.alpha = (int) (start.alpha * (1.0f - fraction));
            return state;
        }
    }

    /**
     * One animation frame: size and stroke width in pixels, and stroke alpha from 0 to 255.
     */
    public static final class PulseState {
        public int alpha;
        public int height;
        public int strokeWidth;
        public int width;
    }
}
