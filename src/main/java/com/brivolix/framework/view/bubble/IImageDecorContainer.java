package com.brivolix.framework.view.bubble;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * A layer of bubbles drawn over an image: the image view hands it its touches, and its draw
 * helper reads the image's matrix from it.
 */
public interface IImageDecorContainer {

    /**
     * Takes a touch on the image; true when the layer consumed it.
     */
    boolean handleClick(MotionEvent event);

    /**
     * The matrix from bubble coordinates to the view, or null before the image is laid out.
     */
    Matrix getDrawableMatrix();

    float getScaleX(Matrix matrix);
}
