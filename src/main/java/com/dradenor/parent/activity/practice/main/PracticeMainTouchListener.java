/*
 * Forwards each touch to PracticeMainActivity.consumeTouch, whose return value decides whether the
 * event is consumed.
 */
package com.dradenor.parent.activity.practice.main;

import android.view.MotionEvent;
import android.view.View;

public final class PracticeMainTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return PracticeMainActivity.consumeTouch(event, v);
    }
}
