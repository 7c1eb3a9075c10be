/*
 * Repeating animation that grows and shrinks the arc and spins the drawable. Each frame it pushes
 * trimEnd ahead during the first half of a cycle, lets trimStart catch up during the second half,
 * adds a quarter turn to rotationOffset, and sets the drawable's canvas rotation. Every value is
 * built from the RingState snapshots that SweepAnimationListener refreshes on each repeat, so
 * consecutive cycles join up without a jump.
 */
package app.loading;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SweepAnimation extends Animation {

    public final MaterialProgressDrawable header;
    public final MaterialProgressDrawable.RingState ring;

    public SweepAnimation(MaterialProgressDrawable drawable, MaterialProgressDrawable.RingState ring) {
        this.header = drawable;
        this.ring = ring;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The stroke width as a fraction of the circumference, then passed through toRadians:
        // stroke 5 and radius 17.5 give 5 / 109.96 = 0.0455, which becomes about 0.00079.
        final float minProgressArc = (float) Math.toRadians(this.ring.strokeWidth / (6.283185307179586d * this.ring.ringRadius)); // min progress arc
        final float startTrim = this.ring.rotation;
        final float endTrim = this.ring.startTrim;
        final float newRotation = this.ring.endRotation;

        final float maxProgressArc = 0.8f; // max progress arc

        // fastIn reaches 1 at the halfway point, so the leading end moves by 0.8 minus the minimum
        // during the first half and then holds.
        this.ring.trimEnd = startTrim + ((maxProgressArc - minProgressArc) * MaterialProgressDrawable.fastInInterpolator.getInterpolation(interpolatedTime)); // fastInInterpolator 的插值输入为 Math.min(1.0f, input*2.0f)
        this.ring.invalidate();
        // slowStart stays at 0 until halfway, so the trailing end sits still and then gains 0.8
        // turns during the second half.
        this.ring.trimStart = endTrim + (maxProgressArc * MaterialProgressDrawable.slowStartInterpolator.getInterpolation(interpolatedTime)); // slowStartInterpolator 的插值输入为 max(0,(input-0.5)*2)
        this.ring.invalidate();
        this.ring.rotationOffset = newRotation + (0.25f * interpolatedTime);
        this.ring.invalidate();
        // Equal to 144 * (t + startCount): a cycle ending at 144 with count 0 meets the next one
        // starting at 144 with count 1, and five cycles add up to 720, so the wrap to 0 does not
        // jump.
        this.header.rotation = (144.0f * interpolatedTime) + ((header.startCount / 5.0f) * 720.0f);
        this.header.invalidateSelf();
    }

}
