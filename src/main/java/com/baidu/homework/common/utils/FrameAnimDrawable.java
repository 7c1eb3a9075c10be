package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A frame animation built from an animation-list drawable resource. A resource that is a single
 * drawable gives a one-frame animation.
 */
public class FrameAnimDrawable extends AnimationDrawable {

    public static FrameAnimDrawable create(Context context, int resId) {
        FrameAnimDrawable result = new FrameAnimDrawable();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                result.addFrame(frames.getFrame(i), frames.getDuration(i));
            }
            result.setOneShot(frames.isOneShot());
        } else if (drawable != null) {
            result.addFrame(drawable, Integer.MAX_VALUE);
        }
        return result;
    }
}
