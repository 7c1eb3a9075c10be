/*
 * Holds the animatable parts of a layer transform: anchor point, position, scale, rotation, skew,
 * skew angle and three opacity values. Each part is a keyframe value that can build its own
 * animation, and this class only groups them. All references are set once in the constructor and
 * never change after that. As a ContentModel it produces no drawable content of its own.
 */
package anim.keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import composition.Composition;
import content.Content;
import layer.Layer;
import model.ContentModel;

public final class AnimatableTransform implements ContentModel {
    /**
     * Any component may be null when the transform leaves it out, so readers must null-check
     * before calling createAnimation on it.
     */
    @Nullable
    public final PathAnimatableValue anchorPoint;
    @Nullable
    public final AnimatableValue<PointF, PointF> position;
    @Nullable
    public final ScaleKeyframeValue scale;
    @Nullable
    public final FloatAnimatableValue rotation;
    @Nullable
    public final IntegerKeyframeValue skew;
    @Nullable
    public final FloatAnimatableValue opacity;
    @Nullable
    public final FloatAnimatableValue startOpacity;
    @Nullable
    public final FloatAnimatableValue endOpacity;
    @Nullable
    public final FloatAnimatableValue skewAngle;

    /**
     * Stores each argument by reference, in the same order as the fields, with no validation.
     */
    public AnimatableTransform(@Nullable PathAnimatableValue anchorPoint, @Nullable AnimatableValue<PointF, PointF> position, @Nullable ScaleKeyframeValue scale, @Nullable FloatAnimatableValue rotation, @Nullable IntegerKeyframeValue skew, @Nullable FloatAnimatableValue opacity, @Nullable FloatAnimatableValue startOpacity, @Nullable FloatAnimatableValue endOpacity, @Nullable FloatAnimatableValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skewAngle = skewAngle;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable lottieDrawable, Composition composition, Layer animatedTransformLayer) {
        // Always yields null, so callers of toContent on a transform must handle a null Content.
        return null;
    }
}
