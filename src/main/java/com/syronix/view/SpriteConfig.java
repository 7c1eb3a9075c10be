package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One keyframe of a sprite's animation, played by AnimatorManager. Each segment runs over a frame
 * range: the first moves the sprite by an offset, the second turns it about an axis, the third
 * scales it and the fourth changes its alpha. A hidden keyframe leaves the sprite hidden when it
 * ends; one that is not animated applies at once.
 */
public class SpriteConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean animated;
    public boolean hidden;
    public boolean reset;
    public int[] translateFrames;
    public float[] translate;
    public int[] rotateFrames;
    public float[] rotate;
    public int[] scaleFrames;
    public float[] scale;
    public int[] alphaFrames;
    public float[] alpha;

    private SpriteConfig() {
    }

    /** A copy, so that a bean keeps its own keyframes. */
    public SpriteConfig(SpriteConfig other) {
        animated = other.animated;
        hidden = other.hidden;
        reset = other.reset;
        translateFrames = other.translateFrames;
        translate = other.translate;
        rotateFrames = other.rotateFrames;
        rotate = other.rotate;
        scaleFrames = other.scaleFrames;
        scale = other.scale;
        alphaFrames = other.alphaFrames;
        alpha = other.alpha;
    }

    /** The last frame this keyframe plays, 0 when it has no segment. */
    public int getEndFrame() {
        int end = 0;
        for (int[] frames : new int[][]{translateFrames, rotateFrames, scaleFrames, alphaFrames}) {
            if (frames != null) {
                end = Math.max(end, frames[1]);
            }
        }
        return end;
    }

    public static class SpriteConfigBuilder {
        private final SpriteConfig config = new SpriteConfig();

        public SpriteConfigBuilder setAnimated(boolean animated) {
            config.animated = animated;
            return this;
        }

        public SpriteConfigBuilder setHidden(boolean hidden) {
            config.hidden = hidden;
            return this;
        }

        /** Hides the sprite at once and drops its pending keyframes. */
        public SpriteConfigBuilder hideAndReset() {
            config.animated = false;
            config.hidden = true;
            config.reset = true;
            return this;
        }

        public SpriteConfigBuilder setFirstSegment(int startFrame, int endFrame, float dx, float dy, float dz) {
            config.translateFrames = new int[]{startFrame, endFrame};
            config.translate = new float[]{dx, dy, dz};
            return this;
        }

        public SpriteConfigBuilder setSecondSegment(int startFrame, int endFrame, float axisX, float axisY, float axisZ,
                                                    float fromAngle, float toAngle) {
            config.rotateFrames = new int[]{startFrame, endFrame};
            config.rotate = new float[]{axisX, axisY, axisZ, fromAngle, toAngle};
            return this;
        }

        public SpriteConfigBuilder setThirdSegment(int startFrame, int endFrame, float centerX, float centerY, float centerZ,
                                                   float fromScale, float toScale) {
            config.scaleFrames = new int[]{startFrame, endFrame};
            config.scale = new float[]{centerX, centerY, centerZ, fromScale, toScale};
            return this;
        }

        public SpriteConfigBuilder setFourthSegment(int startFrame, int endFrame, float fromAlpha, float toAlpha) {
            config.alphaFrames = new int[]{startFrame, endFrame};
            config.alpha = new float[]{fromAlpha, toAlpha};
            return this;
        }

        public SpriteConfig build() {
            return config;
        }
    }
}
