package com.baidu.homework.activity.favorite;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be pulled past its top or bottom edge. While the content cannot
 * scroll further, a vertical drag moves it and reports the distance: dy is positive when the
 * content is pulled up past its bottom edge and negative when pulled down past its top edge. On
 * release the content springs back to its place.
 */
public class RefreshLayout extends FrameLayout {

    public interface OverScrollListener {
        /** The finger was lifted after pulling the content by (dx, dy). */
        void onRelease(int dx, int dy);

        /** The finger pulls the content by dy. */
        void onPull(int dy);

        /** The content's offset changed to (dx, dy), while pulled or springing back. */
        void onScroll(int dx, int dy);
    }

    private final int touchSlop;
    private OverScrollListener listener;
    private float downX;
    private float downY;
    private boolean dragging;
    private int offsetY;
    private ValueAnimator springBack;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (springBack != null) {
                    springBack.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getY();
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    // Only an edge the content can no longer scroll past starts a pull.
                    boolean atBottom = dy > 0 && !content.canScrollVertically(1);
                    boolean atTop = dy < 0 && !content.canScrollVertically(-1);
                    if (atBottom || atTop) {
                        dragging = true;
                        downY = ev.getY() + (dy > 0 ? touchSlop : -touchSlop);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // No child took the touch, so its moves come here without passing the check
                    // that starts a pull.
                    onInterceptTouchEvent(ev);
                }
                if (dragging) {
                    setOffset((int) ((downY - ev.getY()) / 2));
                    if (listener != null) {
                        listener.onPull(offsetY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onRelease(0, offsetY);
                    }
                    springBack();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOffset(int dy) {
        offsetY = dy;
        View content = content();
        if (content != null) {
            content.setTranslationY(-dy);
        }
        if (listener != null) {
            listener.onScroll(0, dy);
        }
    }

    private void springBack() {
        springBack = ValueAnimator.ofInt(offsetY, 0);
        springBack.setDuration(200);
        springBack.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        springBack.start();
    }
}
