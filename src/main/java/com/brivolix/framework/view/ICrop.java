/*
 * Declares one method taking a MotionEvent and returning a boolean.
 */
package com.brivolix.framework.view;

import android.view.MotionEvent;

public interface ICrop {
    boolean handleTouchEvent(MotionEvent event);
}
