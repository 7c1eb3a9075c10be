/*
 * Contract for a zoomable view: its drawable matrix, the horizontal scale read from a matrix, and
 * click handling.
 */
package com.baidu.homework.activity.search.base;

import android.graphics.Matrix;
import android.view.MotionEvent;

public interface Zoomable {
    Matrix getDrawableMatrix();

    float getScaleX(Matrix matrix);

    boolean handleClick(MotionEvent motionEvent);
}
