/*
 * End callback for an animation on the helper's seekBar that brings in the record controls. It
 * detaches itself, then grows recordButton from 0.4 scale and 0.4 alpha to full size over 300 ms.
 * When the fragment reports recording as enabled, playRecordButton grows the same way from 0.4
 * scale, but from alpha 0. Each of these two animations ends by clearing its own listener and
 * setting progressLayout to GONE.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultRevealListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public ResultRevealListener(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11497, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        View resultView = host.seekBar;
        ImageView checkIcon = host.recordButton;
        ImageView doneIcon = host.playRecordButton;
        // RevealEndListener later fades seekBar in with animate() and attaches no listener, so
        // without this line that fade would run this callback again when it ends.
        resultView.animate().setListener(null);
        // Scale up the check icon from a smaller, faded state
        final float expandFrom = 0.4f;
        checkIcon.setScaleX(expandFrom);
        checkIcon.setScaleY(expandFrom);
        checkIcon.setAlpha(expandFrom);
        // Visibility is set after the starting values, so the first visible frame already uses the
        // reduced scale and alpha.
        checkIcon.setVisibility(View.VISIBLE);
        checkIcon.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(300)
                .setInterpolator(ReciteAnimationHelper.interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11498, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // The nested listener clears itself so a later recordButton animation does
                        // not hide progressLayout again.
                        host.recordButton.animate().setListener(null);
                        // progressLayout is hidden only after a grow has finished; whichever of
                        // the two animations ends first hides it, and the second call changes
                        // nothing.
                        host.progressLayout.setVisibility(View.GONE);
                    }
                })
                .start();
        // playRecordButton is shown only when recording is enabled; otherwise it keeps whatever
        // visibility it already had.
        if (host.fragment.isRecordEnabled()) {
            // Any running animation on playRecordButton is cancelled first, so an earlier one
            // cannot finish after the starting values below and override them.
            doneIcon.animate().cancel();
            doneIcon.setVisibility(View.VISIBLE);
            doneIcon.setScaleX(expandFrom);
            doneIcon.setScaleY(expandFrom);
            // Unlike recordButton, this one starts fully transparent, so it fades from 0 rather
            // than 0.4 while it grows.
            doneIcon.setAlpha(0);
            doneIcon.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .setDuration(300)
                    .setInterpolator(ReciteAnimationHelper.interpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11499, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animation);
                            host.playRecordButton.animate().setListener(null);
                            host.progressLayout.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }
}
