/*
 * Switches the helper's views into their revealed layout. It makes playUrlButton fully opaque,
 * removes bottomLayout from layout, and animates eraseUpButton back to no translation and scale 1
 * over 500 ms. It then fades leftWaveImage in with a 400 ms start delay, so the fade begins near
 * the end of the button motion. RevealAnimationListener makes the image visible when that fade
 * starts and starts its frame animation when the fade ends.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelayedRevealRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public DelayedRevealRunnable(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        ReciteAnimationHelper h = host;
        ImageView loadingView = h.leftWaveImage;
        ReciteAnimationHelper helper = host;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView doneIcon = helper.playUrlButton;
        View idleView = helper.bottomLayout;
        doneIcon.setAlpha(1f);
        idleView.setVisibility(View.GONE);
        h.eraseUpButton.animate()
                .translationX(0)
                .translationY(0)
                .scaleX(1)
                .scaleY(1)
                .setDuration(500)
                .setInterpolator(ReciteAnimationHelper.interpolator)
                .start();
        // Play reveal animation
        ImageView lv = loadingView;
        // Any animation still running on leftWaveImage is cancelled first, so it cannot finish
        // after the starting values set next and overwrite them.
        lv.animate().cancel();
        // The image starts at 0.4 alpha but stays INVISIBLE until the listener's onAnimationStart;
        // the fade then takes it from 0.4 to 1 over 100 ms.
        lv.setAlpha(0.4f);
        lv.setVisibility(View.INVISIBLE);
        lv.animate()
                .alpha(1)
                .setDuration(100)
                .setInterpolator(ReciteAnimationHelper.interpolator)
                .setListener(new RevealAnimationListener(this))
                .setStartDelay(400)
                .start();
    }
}
