/*
 * Keyframe value over ScaleModel animated by ScaleAnimation, where both the keyframe and output
 * types are ScaleModel.
 */
package anim.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.ScaleAnimation;
import model.ScaleModel;
import value.Keyframe;

public final class ScaleAnimatableValue extends BaseKeyframeValue<ScaleModel, ScaleModel> {
    public ScaleAnimatableValue(List<Keyframe<ScaleModel>> keyframes) {
        super(keyframes);
    }
    @Override
    public final KeyframeAnimation<ScaleModel, ScaleModel> createAnimation() {
        return new ScaleAnimation(keyframes);
    }
}
