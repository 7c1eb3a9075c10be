package view.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of each touch event that a web view receives, together with that view.
 */
public interface TouchListener2 {
    void onTouchEvent(MotionEvent ev, View v);
}
