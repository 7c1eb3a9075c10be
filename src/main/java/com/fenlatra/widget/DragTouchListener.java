package com.fenlatra.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag a view around its parent, keeping margin pixels from each edge. A touch that
 * hardly moves is a click. While touch is disabled the view gets its touches as usual; while it is
 * not active the view stays where it is.
 */
public class DragTouchListener implements View.OnTouchListener {
    private int margin;
    private boolean touchEnabled = true;
    private boolean touchActive = true;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setTouchActive(boolean active) {
        touchActive = active;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = v.getX();
                startY = v.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(dx, dy) > slop) {
                    dragging = true;
                }
                if (dragging && touchActive && v.getParent() instanceof View) {
                    View parent = (View) v.getParent();
                    float maxX = parent.getWidth() - v.getWidth() - margin;
                    float maxY = parent.getHeight() - v.getHeight() - margin;
                    v.setX(Math.max(margin, Math.min(maxX, startX + dx)));
                    v.setY(Math.max(margin, Math.min(maxY, startY + dy)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    v.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
