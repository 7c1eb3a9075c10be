/*
 * Turns the doodle view's touch events into strokes, drags, flings and pinch zooms. onTouchEvent
 * sorts each event by pointer count. Above activePointerCount, only the scale detector sees it,
 * and any stroke in progress is dropped. Otherwise the scale detector still sees it, then drag
 * mode hands it to the gesture detector, and all other events build a stroke in currentPath from
 * down to up. The scaling flag is set when a pinch starts and cleared on each ACTION_DOWN, and
 * while it is set, scrolls, flings and strokes do nothing. A pinch that ends below host.scale
 * animates back through DoodleAnimationListener, and FlingStep reads the OverScroller once per
 * frame.
 */
package com.baidu.homework.widget.doodle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

/**
 * The doodle view's touch handling. With activePointerCount fingers or fewer (and at least
 * minPointerCount) a finger draws a stroke, or in drag mode moves the image (flinging on when
 * the view supports it). More fingers pinch to zoom about their focus, and move the image too
 * when scrolling is enabled; a pinch that ends below the host's scale animates back to it.
 */
public class DoodleGestureDetector {
    private final DoodleHost host;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final OverScroller scroller;
    private int minPointerCount = 1;
    private int activePointerCount = 1;
    private boolean scrollEnabled = true;
    /**
     * The stroke being drawn, from ACTION_DOWN until up or cancel; it is null between strokes.
     */
    private DoodlePath currentPath;
    /**
     * True from the start of a pinch until the next ACTION_DOWN; onScaleEnd does not clear it, so
     * fingers left down after a pinch draw nothing until all are lifted.
     */
    private boolean scaling;
    /**
     * The focus of the previous scale step, in touch coordinates; how far it moves is how far the
     * image follows the pinch.
     */
    private float lastFocusX;
    private float lastFocusY;
    private ValueAnimator restoreAnimator;

    public DoodleGestureDetector(Context context, DoodleHost host) {
        this.host = host;
        this.scroller = new OverScroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                DoodleView view = host.doodle;
                if (view != null && view.isDragMode() && !scaling) {
                    // distanceX is the old position minus the new one, so subtracting it moves the
                    // image with the finger: a finger moving 10 px right gives distanceX -10 and
                    // adds 10 to the translation.
                    view.setDoodleTranslation(view.getDoodleTranslationX() - distanceX, view.getDoodleTranslationY() - distanceY);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                DoodleView view = host.doodle;
                if (view == null || !view.isDragMode() || !view.supportFling || scaling) {
                    return false;
                }
                scroller.forceFinished(true);
                // The fling starts from the current translation in whole pixels, and bounds of
                // half the int range leave it in effect unbounded.
                scroller.fling((int) view.getDoodleTranslationX(), (int) view.getDoodleTranslationY(),
                        (int) velocityX, (int) velocityY, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2,
                        Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                // FlingStep then moves the image each frame until the scroller is done.
                view.postOnAnimation(new FlingStep(view));
                return true;
            }
        });
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                DoodleView view = host.doodle;
                if (view == null) {
                    return false;
                }
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // The focus is converted to image coordinates so setDoodleScale keeps that image
                // point under the fingers; for example, a factor of 1.1 at scale 2 asks for 2.2,
                // which the view holds within its min and max.
                view.setDoodleScale(view.getDoodleScale() * detector.getScaleFactor(), view.toX(focusX), view.toY(focusY));
                // With scrolling on, the image also follows the focus: a focus moving from x 100
                // to x 120 adds 20 to the translation.
                if (scrollEnabled) {
                    view.setDoodleTranslation(view.getDoodleTranslationX() + focusX - lastFocusX,
                            view.getDoodleTranslationY() + focusY - lastFocusY);
                }
                lastFocusX = focusX;
                lastFocusY = focusY;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                DoodleView view = host.doodle;
                // Only a pinch ending below host.scale springs back; the pinch's focus and
                // translation are stored on host for DoodleAnimationListener to animate from.
                if (view != null && view.getDoodleScale() < host.scale) {
                    host.pivotX = detector.getFocusX();
                    host.pivotY = detector.getFocusY();
                    host.translateX = view.getDoodleTranslationX();
                    host.translateY = view.getDoodleTranslationY();
                    // A restore that is still running is cancelled, so two animators never drive
                    // the scale at once.
                    if (restoreAnimator != null) {
                        restoreAnimator.cancel();
                    }
                    restoreAnimator = ValueAnimator.ofFloat(view.getDoodleScale(), host.scale);
                    restoreAnimator.setDuration(200);
                    restoreAnimator.addUpdateListener(new DoodleAnimationListener(host));
                    restoreAnimator.start();
                }
            }
        });
    }

    public void setMinPointerCount(int minPointerCount) {
        this.minPointerCount = minPointerCount;
    }

    public void setActivePointerCount(int activePointerCount) {
        this.activePointerCount = activePointerCount;
    }

    public void setLongPressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    public boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /** Handles one touch event of the doodle view; true when it was used. */
    public boolean onTouchEvent(MotionEvent event) {
        DoodleView view = host.doodle;
        if (view == null) {
            return false;
        }
        // A new touch clears the pinch state and stops any fling, so the finger holds the image
        // where it is.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaling = false;
            scroller.forceFinished(true);
        }
        int pointers = event.getPointerCount();
        if (pointers > activePointerCount) {
            // a second finger turns a stroke in progress into a pinch
            if (currentPath != null) {
                view.removeItem(currentPath);
                currentPath = null;
            }
            scaleDetector.onTouchEvent(event);
            return true;
        }
        // The scale detector also gets the events of one-finger phases, so it has the whole
        // gesture from the first down when a pinch begins.
        scaleDetector.onTouchEvent(event);
        if (view.isDragMode()) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        // Too few fingers, or a pinch since the last down, use up the event without drawing.
        if (pointers < minPointerCount || scaling) {
            return true;
        }
        // The touch is converted to image coordinates, so the stroke stays on the same part of the
        // image when it is later zoomed or moved.
        float x = view.toX(event.getX());
        float y = view.toY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getStrokeWidth divides the base width by the current total scale, so a new
                // stroke has the same thickness on screen at any zoom.
                currentPath = new DoodlePath(view, view.getColor().copy(), view.getStrokeWidth(), x, y);
                view.addItem(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // finish leaves a dot for a tap, and refresh redraws the finished stroke.
                if (currentPath != null) {
                    currentPath.finish();
                    view.refresh();
                    currentPath = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private final class FlingStep implements Runnable {
        private final DoodleView view;

        FlingStep(DoodleView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // computeScrollOffset returns false once the fling has ended, which stops the
            // reposting.
            if (scroller.computeScrollOffset()) {
                view.setDoodleTranslation(scroller.getCurrX(), scroller.getCurrY());
                view.postOnAnimation(this);
            }
        }
    }
}
