/*
 * TextDocument keyframe value animated by TextKeyframeAnimation, returned as a raw
 * KeyframeAnimation.
 */
package anim.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.TextKeyframeAnimation;
import text.TextDocument;
import value.Keyframe;

public final class TextKeyframeValue extends BaseKeyframeValue<TextDocument, TextDocument> {
    @Override
    public final KeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(this.keyframes);
    }

    public TextKeyframeValue(List<Keyframe<TextDocument>> keyFrames) {
        super(keyFrames);
    }
}
