/*
 * Animates a point from two separate float values, one per axis, and SplitPointAnimation combines
 * them. It has no keyframe list of its own, so only createAnimation and isStatic give usable
 * answers.
 */
package anim.keyframe;

import android.graphics.PointF;

import java.util.List;

import animation.FloatKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.SplitPointAnimation;
import value.Keyframe;

public final class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
    public final FloatAnimatableValue xValue;
    public final FloatAnimatableValue yValue;

    public SplitPointAnimatableValue(FloatAnimatableValue xValue, FloatAnimatableValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }
    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        // Each axis builds its own independent animation from its own keyframes.
        KeyframeAnimation<Float, Float> xAnimation = this.xValue.createAnimation();
        KeyframeAnimation<Float, Float> yAnimation = this.yValue.createAnimation();
        // The casts hold because FloatAnimatableValue.createAnimation always returns a
        // FloatKeyframeAnimation.
        return new SplitPointAnimation((FloatKeyframeAnimation) xAnimation, (FloatKeyframeAnimation) yAnimation);
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // Always throws, so callers that need the values must go through createAnimation.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only if both axes are; for example, a static x with an animated y gives false.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
