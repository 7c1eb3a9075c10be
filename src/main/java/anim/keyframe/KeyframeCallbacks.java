/*
 * Immutable bundle of four optional keyframe values, two integer-valued and two float-valued, all
 * fixed at construction.
 */
package anim.keyframe;

import androidx.annotation.Nullable;

public final class KeyframeCallbacks {
    @Nullable
    public final IntegerAnimatableValue xListener;
    @Nullable
    public final IntegerAnimatableValue yListener;
    @Nullable
    public final FloatAnimatableValue xCallback;
    @Nullable
    public final FloatAnimatableValue yCallback;

    /**
     * Arguments map by position: the first to xListener, the second to yListener, the third to
     * xCallback and the fourth to yCallback; any of them may be null.
     */
    public KeyframeCallbacks(@Nullable IntegerAnimatableValue keyframeValue3, @Nullable IntegerAnimatableValue keyframeValue4, @Nullable FloatAnimatableValue keyframeValue, @Nullable FloatAnimatableValue keyframeValue2) {
        xListener = keyframeValue3;
        yListener = keyframeValue4;
        yCallback = keyframeValue2;
        xCallback = keyframeValue;
    }
}
