/*
 * Integer keyframe value that builds an IntegerAnimation over its stored keyframe list on each
 * createAnimation call.
 */
package anim.keyframe;

import java.util.List;

import animation.IntegerAnimation;
import animation.KeyframeAnimation;
import value.Keyframe;

public final class IntegerAnimatableValue extends BaseKeyframeValue<Integer, Integer> {
    public IntegerAnimatableValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
    @Override
    public final KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerAnimation(keyframes);
    }
}
