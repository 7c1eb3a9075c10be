/*
 * Turns PathData keyframes into an animation whose output is an Android Path, through
 * PathKeyframeAnimation.
 */
package anim.keyframe;

import android.graphics.Path;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PathKeyframeAnimation;
import model.PathData;
import value.Keyframe;

public final class PathKeyframeValue extends BaseKeyframeValue<PathData, Path> {
    public PathKeyframeValue(List<Keyframe<PathData>> list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
