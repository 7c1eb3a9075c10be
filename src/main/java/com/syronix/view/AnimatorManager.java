/*
 * Keyframes run on a shared frame counter. addKeyframe either queues an animated config, starting
 * from the current frame, or applies a still config at once and drops everything queued. advance
 * must be called once per drawn frame. It moves the counter, lets each queued keyframe write the
 * channels whose frame range covers its local frame, and drops keyframes that have ended. Once the
 * queue is empty it resets the counter. Translation adds to the pose, while rotation, scale and
 * alpha overwrite it.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Plays a sprite's keyframes (SpriteConfig), one step per drawn frame. The getters give what the
 * layer adds to its own pose: a translation, a rotation, a scale factor and an alpha offset (-1
 * once a hidden keyframe has ended). The listener hears once when the last keyframe ends.
 */
public class AnimatorManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface AnimationListener {
        void onFinished();
    }

    private static class Keyframe {
        final SpriteConfig config;
        /**
         * This is the value of frame when the keyframe was queued, so each keyframe counts its
         * local frames from its own start.
         */
        final int baseFrame;

        Keyframe(SpriteConfig config, int baseFrame) {
            this.config = config;
            this.baseFrame = baseFrame;
        }
    }

    private final AnimationListener listener;
    private final ArrayList<Keyframe> keyframes = new ArrayList<>();
    /**
     * The counter moves only while keyframes are pending and goes back to 0 when the last one
     * ends.
     */
    private int frame = 0;
    private boolean hidden = false;
    private float translateX = 0f;
    private float translateY = 0f;
    private float translateZ = 0f;
    private float rotationAngle = 0f;
    private float rotationAxisX = 0f;
    private float rotationAxisY = 0f;
    private float rotationAxisZ = 1f;
    private float scale = 1f;
    private float alpha = 1f;

    public AnimatorManager(AnimationListener listener) {
        this.listener = listener;
    }

    public void addKeyframe(SpriteConfig config) {
        // A still config takes effect at once and reports finished even if nothing was playing.
        // Its reset leaves the rotation axis as it was.
        if (!config.animated) {
            keyframes.clear();
            if (config.reset) {
                translateX = translateY = translateZ = 0f;
                rotationAngle = 0f;
                scale = 1f;
                alpha = 1f;
            }
            hidden = config.hidden;
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        keyframes.add(new Keyframe(config, frame));
    }

    /** Steps every pending keyframe by one frame. */
    public void advance() {
        if (keyframes.isEmpty()) {
            return;
        }
        // The counter is bumped before local is computed, so a freshly queued keyframe sees local
        // frame 1 on its first step.
        frame++;
        Iterator<Keyframe> it = keyframes.iterator();
        while (it.hasNext()) {
            Keyframe keyframe = it.next();
            SpriteConfig c = keyframe.config;
            int local = frame - keyframe.baseFrame;
            if (inRange(c.translateFrames, local)) {
                // Each frame in the range adds an equal share, so the full translation is reached
                // at the range's end. For example, range {1,4} with x 8 adds 2 per frame and
                // reaches 8 at frame 4.
                float share = 1f / (c.translateFrames[1] - c.translateFrames[0] + 1);
                translateX += c.translate[0] * share;
                translateY += c.translate[1] * share;
                translateZ += c.translate[2] * share;
            }
            if (inRange(c.rotateFrames, local)) {
                rotationAxisX = c.rotate[0];
                rotationAxisY = c.rotate[1];
                rotationAxisZ = c.rotate[2];
                // In rotate, indices 0–2 are the axis and 3 and 4 are the start and end angles.
                rotationAngle = lerp(c.rotate[3], c.rotate[4], progress(c.rotateFrames, local));
            }
            if (inRange(c.scaleFrames, local)) {
                scale = lerp(c.scale[3], c.scale[4], progress(c.scaleFrames, local));
            }
            if (inRange(c.alphaFrames, local)) {
                alpha = lerp(c.alpha[0], c.alpha[1], progress(c.alphaFrames, local));
            }
            // When a keyframe ends, its hidden flag becomes the layer's. Removing it through the
            // iterator keeps the loop valid.
            if (local >= c.getEndFrame()) {
                hidden = c.hidden;
                it.remove();
            }
        }
        if (keyframes.isEmpty()) {
            frame = 0;
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    private static boolean inRange(int[] frames, int local) {
        // A null range means the config has no such channel.
        return frames != null && local >= frames[0] && local <= frames[1];
    }

    private static float progress(int[] frames, int local) {
        // For example, range {2,6} at local frame 4 gives 0.5. A one-frame range gives 1, so the
        // channel jumps to its end value.
        return frames[1] == frames[0] ? 1f : (local - frames[0]) * 1f / (frames[1] - frames[0]);
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public float getTranslateZ() {
        return translateZ;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public float getRotationAxisX() {
        return rotationAxisX;
    }

    public float getRotationAxisY() {
        return rotationAxisY;
    }

    public float getRotationAxisZ() {
        return rotationAxisZ;
    }

    public float getScaleX() {
        return scale;
    }

    public float getScaleY() {
        return scale;
    }

    public float getScaleZ() {
        // X and Y share one factor, and depth is never scaled.
        return 1f;
    }

    public float getAlpha() {
        // The value is an offset from full opacity, so alpha 0.25 gives -0.75.
        return hidden ? -1f : alpha - 1f;
    }
}
