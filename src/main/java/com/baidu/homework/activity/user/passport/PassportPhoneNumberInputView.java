/*
 * Phone-number field with an enter button and a progress indicator, tracked through three states:
 * idle, enter and progress. toggleEnter(true) narrows the field to wrap-content, shows the button
 * and hands positioning to EnterPreDrawListener for the next frame. toggleEnter(false) slides the
 * field back, hides the button and restores full width. toggleProgress cross-fades the button and
 * the progress view, but only from the enter state and back from the progress state. Running
 * animations on the affected views are cancelled at the start of each toggle.
 */
package com.baidu.homework.activity.user.passport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import stats.StatsReporter;

public class PassportPhoneNumberInputView extends RelativeLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_ENTER = 1;
    private static final int STATE_PROGRESS = 2;
    EditText input;
    View enter;
    View progressView;
    /**
     * Changed only by the toggle methods; toggleProgress reads it to decide whether a swap is
     * allowed.
     */
    private int state = STATE_IDLE;

    public PassportPhoneNumberInputView(Context context) {
        super(context);
    }

    public EditText getInputText() {
        return input;
    }

    public View getEnterButton() {
        return enter;
    }

    public PassportPhoneNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout, where onFinishInflate finds them.
        LayoutInflater.from(context).inflate(R.layout.passport_phone_number_input_layout, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        enter = findViewById(R.id.action_enter);
        input = findViewById(R.id.phoneNumberEdit);
        progressView = findViewById(R.id.progressBar);
    }

    public void toggleEnter(boolean isEnter) {
        toggleEnter(isEnter, true);
    }

    public void toggleProgress(boolean isProgress) {
        // Cancelling first keeps a half-finished fade from overwriting the new target alpha.
        enter.animate().cancel();
        progressView.animate().cancel();
        if (isProgress) {
            // The button is disabled whatever the state; the fade to progress happens only when
            // the state is STATE_ENTER.
            enter.setEnabled(false);
            if (state == STATE_ENTER) {
                state = STATE_PROGRESS;
                progressView.setVisibility(VISIBLE);
                progressView.setAlpha(0);
                enter.animate().alpha(0f).start();
                progressView.animate()
                        .alpha(1f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The enter button is hidden only once the progress view has fully
                                // faded in.
                                enter.setVisibility(GONE);
                            }
                        }).start();
            }
        } else if (state == STATE_PROGRESS) {
            state = STATE_ENTER;
            enter.setVisibility(VISIBLE);
            enter.setAlpha(0);

            progressView.animate()
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(GONE);
                            // The enter button is re-enabled only when the progress view's
                            // fade-out has ended, not when the fade starts.
                            enter.setEnabled(true);
                        }
                    }).start();

            enter.animate()
                    .alpha(1f)
                    .start();


        }
    }

    public void toggleEnter(boolean isEnter, boolean withAnimator) {
        input.animate().cancel();
        enter.animate().cancel();
        if (isEnter) {
            // Set on every call, and the show event below is also reported on every call, even
            // when the button is already shown.
            state = STATE_ENTER;
            ViewGroup.LayoutParams param = input.getLayoutParams();
            param.width = LayoutParams.WRAP_CONTENT;
            enter.setVisibility(VISIBLE);
            input.requestLayout();
            // Positioning waits for the pre-draw because the new wrap-content width is only known
            // after the layout just requested.
            input.getViewTreeObserver().addOnPreDrawListener(new EnterPreDrawListener(this, withAnimator));
            StatsReporter.reportEvent("LOGIN_ENTER_BN_SHOW");
        } else {
            if (withAnimator) {
                // Half the right padding equals the shift that was applied when entering. Moving
                // it into translationX while clearing the padding keeps the text in place, then it
                // slides to 0. Example: padding 108 gives translationX -54.
                input.setTranslationX(-input.getPaddingRight() / 2);
                input.setPadding(0, 0, 0, 0);
                input.animate().translationX(0).start();
                enter.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Full width is restored only after the button has faded out.
                        enter.setVisibility(GONE);
                        ViewGroup.LayoutParams param = input.getLayoutParams();
                        param.width = LayoutParams.MATCH_PARENT;
                        input.setPadding(0, 0, 0, 0);
                        input.setTranslationX(0);
                        input.requestLayout();
                    }
                }).start();

                ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                        input.getCurrentTextColor(),
                        Color.parseColor("#ffffff"));

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (int) animator.getAnimatedValue();
                        input.setTextColor(value);
                    }
                });
                // The text color moves from its current color to white over 100 ms, in step with
                // the slide.
                valueAnimator.setDuration(100).start();
            } else {
                // Without animation the end state is applied at once, including white text.
                enter.setVisibility(GONE);
                ViewGroup.LayoutParams param = input.getLayoutParams();
                param.width = LayoutParams.MATCH_PARENT;
                input.setTextColor(Color.parseColor("#ffffff"));
                input.setPadding(0, 0, 0, 0);
                input.setTranslationX(0);
                input.requestLayout();
            }
        }
    }
}
