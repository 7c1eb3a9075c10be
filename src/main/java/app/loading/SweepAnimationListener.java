/*
 * Drives SweepAnimation's cycle bookkeeping. On start it zeroes the drawable's repeat count. On
 * each repeat it snapshots the live arc for the next cycle, moves to the next color, collapses the
 * arc onto its old end, and advances the count that SweepAnimation turns into rotation.
 */
package app.loading;

import android.view.animation.Animation;

public final class SweepAnimationListener implements Animation.AnimationListener {

    public final MaterialProgressDrawable header;
    public final MaterialProgressDrawable.RingState ring;

    public SweepAnimationListener(MaterialProgressDrawable header, MaterialProgressDrawable.RingState ring) {
        this.header = header;
        this.ring = ring;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.header.startCount = 0.0f;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The snapshots have to come before the trimStart change below, because the next cycle
        // builds on the arc as it ended.
        this.ring.startTrim = this.ring.trimStart;
        this.ring.rotation = this.ring.trimEnd;
        this.ring.endRotation = this.ring.rotationOffset;
        this.ring.colorIndex = (this.ring.colorIndex + 1) % this.ring.colors.length;
        // Setting trimStart to the old trimEnd leaves an arc of zero length at the point where the
        // last one ended.
        this.ring.trimStart = this.ring.rotation;
        this.ring.invalidate();
        // Counts 0 to 4 and then wraps to 0.
        this.header.startCount = (this.header.startCount + 1.0f) % 5.0f;
    }

}
