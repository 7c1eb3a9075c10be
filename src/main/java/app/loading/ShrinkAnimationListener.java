/*
 * Runs when the shrink animation ends. It advances the ring's color, snapshots the live arc into
 * startTrim, rotation and endRotation for the next cycle, hides the arrow, and starts the sweep
 * animation on the drawable's header view.
 */
package app.loading;

import android.view.animation.Animation;

public final class ShrinkAnimationListener implements Animation.AnimationListener {

    public final MaterialProgressDrawable header;
    public final MaterialProgressDrawable.RingState ring;

    public ShrinkAnimationListener(MaterialProgressDrawable header, MaterialProgressDrawable.RingState ring) {
        this.header = header;
        this.ring = ring;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With four colors, index 3 wraps to 0.
        this.ring.colorIndex = (this.ring.colorIndex + 1) % this.ring.colors.length;
        this.ring.startTrim = this.ring.trimStart;
        this.ring.rotation = this.ring.trimEnd;
        this.ring.endRotation = this.ring.rotationOffset;

        //关闭箭头
        if (this.ring.showArrow) {
            this.ring.showArrow = false;
            this.ring.invalidate();
        }

        // The inner header field is the view that runs the animations, the same one start and stop
        // use.
        header.header.startAnimation(this.header.sweepAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
