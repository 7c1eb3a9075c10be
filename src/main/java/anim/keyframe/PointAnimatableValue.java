/*
 * PointF keyframe value that always animates with PointKeyframeAnimation, unlike
 * PathAnimatableValue, which may pick PathPointAnimation instead.
 */
package anim.keyframe;

import android.graphics.PointF;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PointKeyframeAnimation;
import value.Keyframe;

public final class PointAnimatableValue extends BaseKeyframeValue<PointF, PointF> {
    public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
