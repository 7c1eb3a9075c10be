/*
 * Decides in onInterceptTouchEvent when a downward one-finger drag becomes a page pan, then moves
 * the whole group in onTouchEvent. The panning flag and the down point are the state the two
 * methods share. A down resets them and a qualifying move sets panning; from then on every event
 * is handled here and the children see none. On release the group either exits through
 * OnExitListener or springs back through OnAlphaChangeListener.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a photo page: a vertical one-finger drag moves the page and reports the offset (the
 * screens fade their backdrop by it); released past a fifth of the height it exits the screen,
 * else it springs back.
 */
public class FingerPanGroup extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnAlphaChangeListener {
        void onAlphaChanged(float offsetY);

        /** Told, with the offset it was released at, when a pan that does not exit snaps back. */
        default void onAlphaReset(float offsetY) {
        }
    }

    public interface OnExitListener {
        void onBackPressed();
    }

    private final int touchSlop;
    private OnAlphaChangeListener onAlphaChangeListener;
    private OnExitListener onExitListener;
    private float downX;
    private float downY;
    private boolean panning;

    public FingerPanGroup(Context context) {
        this(context, null);
    }

    public FingerPanGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(OnAlphaChangeListener listener) {
        this.onAlphaChangeListener = listener;
    }

    public void setOnExitListener(OnExitListener listener) {
        this.onExitListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                panning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // dy keeps its sign, so only downward movement can start a pan, while dx is taken
                // as an absolute value.
                float dy = ev.getY() - downY;
                // Only a drag down on an image that is not zoomed in pans the page.
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > dx * 2 && !childZoomed()) {
                    // For example, dx 10 and dy 30 start a pan, because 30 exceeds both the slop
                    // and twice dx (20); dx 10 and dy 15 do not.
                    panning = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children, which receive a cancel, and sends
        // the rest of the gesture to onTouchEvent.
        return panning;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!panning) {
            return super.onTouchEvent(event);
        }
        // Measured from the original down point, so the page offset already includes the slop
        // travelled before the pan began.
        float offset = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(offset);
                notifyOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                panning = false;
                // Both directions count. With a height of 1000 the limit is 200, so a release at
                // 250 or -250 exits and one at 150 springs back. Without an exit listener, every
                // release springs back.
                if (Math.abs(offset) > getHeight() / 5f && onExitListener != null) {
                    // On exit the translation is left as it is.
                    onExitListener.onBackPressed();
                } else {
                    if (onAlphaChangeListener != null) {
                        // Called before the reset so the listener still receives the offset at
                        // release.
                        onAlphaChangeListener.onAlphaReset(offset);
                    }
                    setTranslationY(0);
                    notifyOffset(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean childZoomed() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TouchImageView) {
                TouchImageView image = (TouchImageView) getChildAt(i);
                // Only the first TouchImageView child is checked. It counts as zoomed only above
                // 1% over its minimum scale, so float noise near the minimum still allows panning.
                return image.getCurrentScale() > image.getMinScale() * 1.01f;
            }
        }
        return false;
    }

    private void notifyOffset(float offset) {
        if (onAlphaChangeListener != null) {
            onAlphaChangeListener.onAlphaChanged(offset);
        }
    }
}
