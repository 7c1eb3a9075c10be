/*
 * Point-valued animatable that picks its animation type from its first keyframe. It reports static
 * only for a single static keyframe.
 */
package anim.keyframe;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import animation.KeyframeAnimation;
import animation.PathPointAnimation;
import animation.PointKeyframeAnimation;
import value.Keyframe;

public final class PathAnimatableValue implements AnimatableValue<PointF, PointF> {
    /**
     * A raw list of Keyframe<PointF>; getKeyframes hands back this same list.
     */
    public final ArrayList keyframes;

    public PathAnimatableValue(ArrayList<Keyframe<PointF>> arrayList) {
        this.keyframes = arrayList;
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        ArrayList arrayList = this.keyframes;
        // Reads index 0, so an empty list throws IndexOutOfBoundsException. A static first
        // keyframe gives a PointKeyframeAnimation and any other gives a PathPointAnimation,
        // whatever the later keyframes hold.
        return ((Keyframe) arrayList.get(0)).isStatic() ? new PointKeyframeAnimation(arrayList) : new PathPointAnimation(arrayList);
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        ArrayList arrayList = this.keyframes;
        // Unlike BaseKeyframeValue, an empty list counts as not static here.
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStatic();
    }
}
