/*
 * Keyframe value over Scale, the type of AnimatableTransform.scale, animated by a new
 * ScaleKeyframeAnimation on each call.
 */
package anim.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.ScaleKeyframeAnimation;
import value.Keyframe;
import value.Scale;

public final class ScaleKeyframeValue extends BaseKeyframeValue<Scale, Scale> {
    public ScaleKeyframeValue(List<Keyframe<Scale>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public final KeyframeAnimation<Scale, Scale> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
