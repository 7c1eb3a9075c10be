/*
 * Positions the phone-number field once its wrap-content size has been measured, at the moment the
 * enter button is shown. The input view registers it on the field's view tree. On the first
 * pre-draw it removes itself and computes a shift from the measured widths. It then either
 * animates the field left while the button fades in and the text turns white, or applies the final
 * layout at once.
 */
package com.baidu.homework.activity.user.passport;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.display2.DisplayUtils;

public final class EnterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PassportPhoneNumberInputView inputView;
    public final boolean animateIn;

    public EnterPreDrawListener(PassportPhoneNumberInputView view, boolean animateIn) {
        this.inputView = view;
        this.animateIn = animateIn;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed before any other step so the work runs on a single frame; left registered, it
        // would restart the animations on every redraw.
        inputView.input.getViewTreeObserver().removeOnPreDrawListener(this);

        // Takes half of the free width beside the field, caps it at the button width, then halves
        // it. Example: parent 600, height 80, field 300, button 100 gives min((600-40-300)/2,
        // 100)/2 = min(130, 100)/2 = 50.
        int padding = Math.min((inputView.getMeasuredWidth() - inputView.getHeight() / 2 - inputView.input.getMeasuredWidth()) / 2,
                inputView.enter.getMeasuredWidth())
                / 2;
        int targetPadding = DisplayUtils.dpToPx(2.0F) + padding;
        if (animateIn) {
            inputView.enter.setAlpha(0);
            inputView.input.animate().translationX(-targetPadding).start();
            inputView.enter.animate().alpha(1).setListener(new InputRestoreListener(this, targetPadding)).start();

            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    inputView.input.getCurrentTextColor(),
                    Color.parseColor("#ffffff"));
            valueAnimator.addUpdateListener(new TextColorUpdateListener(this));
            valueAnimator.setDuration(100).start();
        } else {
            inputView.enter.setAlpha(1);
            inputView.input.setTextColor(Color.parseColor("#ffffff"));
            ViewGroup.LayoutParams param = inputView.input.getLayoutParams();
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Gives the same end layout that InputRestoreListener applies after the animated path.
            inputView.input.setPadding(0, 0, targetPadding * 2, 0);
            inputView.input.setTranslationX(0);
            inputView.input.requestLayout();
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
