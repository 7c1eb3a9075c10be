/*
 * Float keyframe value whose animation is a FloatKeyframeAnimation over the stored keyframes.
 */
package anim.keyframe;

import java.util.List;

import animation.FloatKeyframeAnimation;
import animation.KeyframeAnimation;
import value.Keyframe;

public final class FloatAnimatableValue extends BaseKeyframeValue<Float, Float> {
    public FloatAnimatableValue() {
        super(null);
        throw null;
    }

    /**
     * The cast is unchecked, so elements that are not Keyframe<Float> only fail when the animation
     * reads them.
     */
    public FloatAnimatableValue(List list) {
        super((List<Keyframe<Float>>) list);
    }

    @Override
    public final KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
