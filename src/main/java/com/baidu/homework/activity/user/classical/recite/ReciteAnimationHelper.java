/*
 * Holds references to the recite screen's controls, filled in by the fragment, and runs the
 * animations between the playback controls and the recording panel. playRecordingAnimation moves
 * the erase buttons from the play buttons' spots into place while cross-fading the buttons, and
 * resetViews cancels everything and restores visibility. The fade helpers each animate a plain
 * value from 0.4 to 1 and hand it to their update and end listeners. Every such animator is kept
 * in a shared list until it ends, so resetViews can cancel the ones still running. Each public
 * method first asks PatchProxy whether a patch takes the call, and returns early if one does.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dradenor.blur.widget.BlurView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The button and panel animations of the recite screen. NewReciteFragment fills the view fields
 * and drives the state changes; the cross-fades, fades and moves between the main buttons and the
 * erase panel run here.
 */
public final class ReciteAnimationHelper {
    /**
     * Robust hot-fix hook: when PatchProxy reports that a patch supports a call, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Exits accelerate; entries decelerate. */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(2.0F);
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);

    /**
     * The view fields are public and set by the fragment; the animation methods assume the fields
     * they use are filled before they are called.
     */
    public NewReciteFragment fragment;
    public LinearLayout bottomLayout;
    public ImageView playUrlButton;
    public ImageView recordButton;
    public ImageView playRecordButton;
    public LinearLayout progressLayout;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public ImageView stopButton;
    public SeekBar seekBar;
    public LinearLayout eraseLayout;
    public ImageView eraseUpButton;
    public ImageView eraseDownButton;
    public ImageView leftWaveImage;
    public ImageView rightWaveImage;
    public ImageView closeButton;
    public TextView timerText;
    public ReciteWebView webView;
    public BlurView blurView;

    /**
     * Animators started through track. Each is removed when it ends, and end also fires on cancel,
     * so the list holds only running ones.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();

    private void track(ValueAnimator animator) {
        runningAnimators.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
            }
        });
    }

    /**
     * The erase buttons grow out of the play buttons' places and the waves start, while the
     * record button turns into the close button.
     */
    public void playRecordingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Offsets are measured centre to centre in parent coordinates. A play button centred at x
        // 100 and an erase button at x 300 give -200, so translating by that puts the erase
        // button's centre on the play button's centre.
        int offsetX = getLocationX(playUrlButton) - getLocationX(eraseUpButton);
        int offsetY = getLocationY(playUrlButton) - getLocationY(eraseUpButton);
        // Scaling by the size ratio makes the erase button start at the play button's size: 48 px
        // over 64 px gives 0.75.
        float scaleX = (float) playUrlButton.getWidth() / eraseUpButton.getWidth();
        float scaleY = (float) playUrlButton.getHeight() / eraseUpButton.getHeight();
        eraseUpButton.setScaleX(scaleX);
        eraseUpButton.setScaleY(scaleY);
        eraseUpButton.setTranslationX(offsetX);
        eraseUpButton.setTranslationY(offsetY);
        eraseUpButton.setVisibility(View.VISIBLE);
        // One end action serves both branches, so what follows the erase-up reveal runs the same
        // way with or without audio.
        DelayedRevealRunnable playUrlEnd = new DelayedRevealRunnable(this);
        // Without audio, the play button is hidden at once and erase-up fades in alone instead of
        // cross-fading from it.
        if (fragment.hasAudioUrl()) {
            restoreFrom(eraseUpButton, playUrlButton, playUrlEnd);
        } else {
            playUrlButton.setVisibility(View.INVISIBLE);
            showView(eraseUpButton, playUrlEnd);
        }
        // The erase-down button mirrors erase-up horizontally.
        eraseDownButton.setScaleX(scaleX);
        eraseDownButton.setScaleY(scaleY);
        eraseDownButton.setTranslationX(-offsetX);
        eraseDownButton.setTranslationY(offsetY);
        eraseDownButton.setVisibility(View.VISIBLE);
        restoreFrom(eraseDownButton, playRecordButton, new Runnable() {
            @Override
            public void run() {
                // The faded-out button's alpha is restored while the bottom layout is gone, so the
                // button is opaque the next time it appears.
                playRecordButton.setAlpha(1.0F);
                bottomLayout.setVisibility(View.GONE);
                // Erase-down then slides from the play-record spot to its own place and size over
                // 500 ms.
                eraseDownButton.animate().translationX(0.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(500L)
                        .setInterpolator(interpolator).start();
                // Cancelling first stops a wave animation from an earlier run from overriding the
                // new start alpha.
                rightWaveImage.animate().cancel();
                rightWaveImage.setAlpha(0.4F);
                // Stays invisible until the listener's onAnimationStart shows it, then fades to
                // full over 100 ms after a 400 ms delay.
                rightWaveImage.setVisibility(View.INVISIBLE);
                rightWaveImage.animate().alpha(1.0F).setDuration(100L).setInterpolator(interpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                rightWaveImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The listener is cleared because a view's ViewPropertyAnimator
                                // keeps it for later animate() calls on the same view; the
                                // background must be an AnimationDrawable for the cast.
                                rightWaveImage.animate().setListener(null);
                                ((AnimationDrawable) rightWaveImage.getBackground()).start();
                            }
                        }).setStartDelay(400L).start();
            }
        });
        // The record button cross-fades into the close button and, like play-record, gets its
        // alpha back once the bottom layout is hidden.
        restoreFrom(closeButton, recordButton, new Runnable() {
            @Override
            public void run() {
                recordButton.setAlpha(1.0F);
                bottomLayout.setVisibility(View.GONE);
            }
        });
        // The blur and the progress row switch at once, without animation.
        blurView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Cancels every running animation and makes all controls visible again.
     */
    public void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each listed view's property animation is cancelled after its listener is cleared, so no
        // end callbacks run during the reset.
        View[] views = {bottomLayout, playUrlButton, recordButton, playRecordButton, progressLayout, currentTimeText,
                totalTimeText, stopButton, seekBar, eraseLayout, eraseUpButton, eraseDownButton, leftWaveImage,
                rightWaveImage, closeButton, timerText, webView};
        for (View view : views) {
            view.animate().setListener(null).cancel();
        }
        // Walks a copy and strips listeners before cancelling, so neither track's removal nor any
        // end action fires while the list is walked; the list is emptied afterwards.
        for (Animator animator : new ArrayList<>(runningAnimators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        runningAnimators.clear();
        bottomLayout.setVisibility(View.VISIBLE);
        // The play button's visibility is left to the fragment, while the other controls are
        // forced visible.
        fragment.updatePlayUrlButton();
        recordButton.setVisibility(View.VISIBLE);
        playRecordButton.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        currentTimeText.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        eraseLayout.setVisibility(View.VISIBLE);
        eraseUpButton.setVisibility(View.VISIBLE);
        eraseDownButton.setVisibility(View.VISIBLE);
        leftWaveImage.setVisibility(View.VISIBLE);
        rightWaveImage.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    public void transitionFrom(View fadeIn, View fadeOut) {
        if (PatchProxy.proxy(new Object[]{fadeIn, fadeOut}, this, changeQuickRedirect, false, 11481, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cross-fade with no end action.
        restoreFrom(fadeIn, fadeOut, null);
    }

    /**
     * Cross-fades in 100 ms: fadeIn from 40% to full, fadeOut to nothing and then invisible. Both
     * ignore clicks meanwhile; endAction runs at the end.
     */
    public void restoreFrom(View fadeIn, View fadeOut, Runnable endAction) {
        if (PatchProxy.proxy(new Object[]{fadeIn, fadeOut, endAction}, this, changeQuickRedirect, false, 11482, new Class[]{View.class, View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling ongoing property animations keeps them from writing alpha over this fade;
        // both views are made visible so the one fading out is seen leaving.
        fadeIn.animate().cancel();
        fadeOut.animate().cancel();
        fadeIn.setVisibility(View.VISIBLE);
        fadeOut.setVisibility(View.VISIBLE);
        fadeOut.setClickable(false);
        fadeIn.setClickable(false);
        fadeIn.setAlpha(0.4F);
        fadeOut.setAlpha(1.0F);
        // ObjectAnimator.ofFloat with only values resolves to ValueAnimator.ofFloat, which makes
        // an animator with no target; the update listener applies each value.
        ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1.0F);
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        animator.setDuration(100L);
        animator.addUpdateListener(new CrossfadeUpdateListener(fadeIn, fadeOut));
        animator.addListener(new FadeOutEndListener(animator, fadeOut, fadeIn, endAction));
        // Tracked so resetViews can cancel it.
        track(animator);
        animator.start();
    }

    /**
     * Fades the view in from 40% in 100 ms; it ignores clicks meanwhile.
     */
    public void showView(View view, Runnable endAction) {
        if (PatchProxy.proxy(new Object[]{view, endAction}, this, changeQuickRedirect, false, 11484, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setClickable(false);
        view.setAlpha(0.4F);
        // Same 0.4-to-1 value, applied to one view only.
        ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1.0F);
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        animator.setDuration(100L);
        animator.addUpdateListener(new AlphaUpdateListener(view));
        animator.addListener(new ClickableEndListener(animator, view, endAction));
        track(animator);
        animator.start();
    }

    /**
     * Fades the view out over the duration in milliseconds; it ends invisible at full alpha.
     */
    public void hideView(View view, int duration, Runnable endAction) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(duration), endAction}, this, changeQuickRedirect, false, 11488, new Class[]{View.class, Integer.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        view.animate().cancel();
        // Starts visible at full alpha so the fade begins from what is on screen; the duration is
        // taken as milliseconds.
        view.setVisibility(View.VISIBLE);
        view.setClickable(false);
        view.setAlpha(1.0F);
        ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1.0F);
        animator.setInterpolator(ACCELERATE_INTERPOLATOR);
        animator.setDuration(duration);
        animator.addUpdateListener(new InverseAlphaUpdateListener(view));
        animator.addListener(new FadeHideEndListener(animator, view, endAction));
        track(animator);
        animator.start();
    }

    /** The horizontal centre of the view in its parent. */
    public int getLocationX(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11489, new Class[]{View.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The integer average truncates: left 10 and right 61 give 35.
        return (view.getLeft() + view.getRight()) / 2;
    }

    /** The vertical centre of the view in its parent. */
    public int getLocationY(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11490, new Class[]{View.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (view.getTop() + view.getBottom()) / 2;
    }
}
