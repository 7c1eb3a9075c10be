/*
 * Integer keyframe value that, unlike IntegerAnimatableValue, builds an IntegerKeyframeAnimation
 * from its keyframes on each call.
 */
package anim.keyframe;

import java.util.List;

import animation.IntegerKeyframeAnimation;
import animation.KeyframeAnimation;
import value.Keyframe;

public final class IntegerKeyframeValue extends BaseKeyframeValue<Integer, Integer> {
    public IntegerKeyframeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public final KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
