/*
 * Animation used by start when an arc is still visible. Each frame it moves the shared ring's
 * trimStart and rotationOffset away from the snapshots taken at start, and shrinks the arrow. It
 * writes only RingState, never the Transformation, and ShrinkAnimationListener begins the sweep
 * once it ends.
 */
package app.loading;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ShrinkAnimation extends Animation {
    public final MaterialProgressDrawable.RingState ring;

    public ShrinkAnimation(MaterialProgressDrawable.RingState ring) {
        this.ring = ring;
    }

    @Override
    public final void applyTransformation(float input, Transformation t) {
        // The target offset is the next whole number after endRotation / 0.8: an endRotation of
        // 0.5 gives floor(0.625) + 1 = 1.0.
        float endRotationOffset = (float) (Math.floor(this.ring.endRotation / 0.8f) + 1.0d);
        float currentStartTrim = this.ring.startTrim;
        this.ring.trimStart = androidx.appcompat.graphics.drawable.LinearInterpolation.b(this.ring.rotation, currentStartTrim, input, currentStartTrim);
        this.ring.invalidate();
        final float currentEndRotationOffset = this.ring.endRotation;
        this.ring.rotationOffset = androidx.appcompat.graphics.drawable.LinearInterpolation.b(endRotationOffset, currentEndRotationOffset, input, currentEndRotationOffset);
        this.ring.invalidate();
        final float arrowFadeFactor = 1.0f - input;//input经过差值器后值是0~1，最后控制箭头缩放至消失
        // The ring is invalidated only when the scale actually changes, which saves one redraw per
        // frame.
        if (arrowFadeFactor != this.ring.arrowScale) {
            this.ring.arrowScale = arrowFadeFactor;
            this.ring.invalidate();
        }
    }

}
