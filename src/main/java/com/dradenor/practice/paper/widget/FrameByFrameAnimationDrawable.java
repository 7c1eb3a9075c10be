/*
 * Builds a new AnimationDrawable from a drawable resource by copying frames rather than reusing
 * the loaded drawable. An animation list gives each frame with its duration, in order, plus its
 * one-shot flag. Any other drawable becomes a single frame, and a null drawable leaves the
 * animation empty.
 */
package com.dradenor.practice.paper.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A frame animation read from an animation-list drawable resource; start() plays its frames in
 * turn, repeating unless the list is one-shot.
 */
public class FrameByFrameAnimationDrawable extends AnimationDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FrameByFrameAnimationDrawable loadAnimation(Context context, int resId) {
        FrameByFrameAnimationDrawable animation = new FrameByFrameAnimationDrawable();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                animation.addFrame(frames.getFrame(i), frames.getDuration(i));
            }
            animation.setOneShot(frames.isOneShot());
        } else if (drawable != null) {
            // Integer.MAX_VALUE ms keeps the lone frame on screen for good.
            animation.addFrame(drawable, Integer.MAX_VALUE);
        }
        return animation;
    }
}
