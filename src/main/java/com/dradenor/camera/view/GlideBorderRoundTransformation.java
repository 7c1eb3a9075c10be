package com.dradenor.camera.view;

import android.content.Context;
import android.widget.ImageView;

import app.support.RoundedBorderTransformation;

import com.bumptech.glide.Glide;

/**
 * The rounded, bordered Glide transformation, configured through chained setters. Output bitmaps
 * come from Glide's shared pool of the given context.
 */
public class GlideBorderRoundTransformation extends RoundedBorderTransformation {

    public GlideBorderRoundTransformation(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
        scaleType = ImageView.ScaleType.FIT_CENTER;
    }

    public GlideBorderRoundTransformation setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public GlideBorderRoundTransformation setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public GlideBorderRoundTransformation setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public GlideBorderRoundTransformation setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Bit mask of the rounded corners: 8 top-left, 4 top-right, 2 bottom-right, 1 bottom-left. */
    public GlideBorderRoundTransformation setCornerPos(int cornerPos) {
        this.cornerFlags = cornerPos;
        return this;
    }
}
