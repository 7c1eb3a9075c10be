/*
 * End callback that swaps the record button for the playback controls. It clears recordButton's
 * animator listener and resets recordButton to scale 1, alpha 1 and INVISIBLE. It then removes
 * bottomLayout with GONE, fades seekBar in from 0 to 1, and scales totalTimeText and
 * currentTimeText up from 0 to 1, each over 300 ms.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RevealEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public RevealEndListener(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11491, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        ReciteAnimationHelper h = host;
        View resultView = h.seekBar;
        View checkIcon = h.recordButton;
        View idleView = h.bottomLayout;
        ReciteAnimationHelper helper = host;
        // Clearing the listener keeps this reveal from running again at the end of a later
        // recordButton animation.
        checkIcon.animate().setListener(null);
        // Reset the check icon and hide it
        checkIcon.setScaleX(1);
        checkIcon.setScaleY(1);
        checkIcon.setAlpha(1);
        // The values are reset before the button is hidden, so it returns at full size and opacity
        // the next time it is shown, unless that code sets its own starting values.
        checkIcon.setVisibility(View.INVISIBLE);
        idleView.setVisibility(View.GONE);
        // seekBar takes its place in layout fully transparent and appears only through the 300 ms
        // fade that follows.
        resultView.setVisibility(View.VISIBLE);
        resultView.setAlpha(0);
        resultView.animate().alpha(1).setDuration(300).setInterpolator(ReciteAnimationHelper.interpolator).start();
        helper.totalTimeText.setVisibility(View.VISIBLE);
        // Both texts are made visible at scale 0, so they take layout space but draw nothing until
        // their scale-ins run; those scale-ins attach no listener and rely on the hide listeners
        // having detached themselves.
        helper.totalTimeText.setScaleX(0);
        helper.totalTimeText.setScaleY(0);
        helper.currentTimeText.setVisibility(View.VISIBLE);
        helper.currentTimeText.setScaleX(0);
        helper.currentTimeText.setScaleY(0);
        helper.totalTimeText.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(ReciteAnimationHelper.interpolator).start();
        helper.currentTimeText.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(ReciteAnimationHelper.interpolator).start();
    }
}
