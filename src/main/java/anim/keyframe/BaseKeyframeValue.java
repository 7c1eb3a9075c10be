/*
 * Shared base for keyframe-backed animatable values. It keeps the list given at construction and
 * answers getKeyframes, isStatic and toString from it, leaving createAnimation to subclasses.
 */
package anim.keyframe;

import java.util.Arrays;
import java.util.List;

import value.Keyframe;

public abstract class BaseKeyframeValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;


    public BaseKeyframeValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }
    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        List<Keyframe<V>> keyframes = this.keyframes;
        // Static when there are no keyframes, or exactly one that is itself static; two keyframes
        // are never static here, even if both hold equal values.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        List<Keyframe<V>> keyframes = this.keyframes;
        // An empty list gives an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
