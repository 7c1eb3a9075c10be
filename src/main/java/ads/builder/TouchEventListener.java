/*
 * Callback contract that receives a non-null touch MotionEvent.
 */
package ads.builder;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface TouchEventListener {
    void onTouchEvent(@NotNull MotionEvent motionEvent);
}
