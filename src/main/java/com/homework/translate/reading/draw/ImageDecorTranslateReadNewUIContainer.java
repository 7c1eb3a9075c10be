/*
 * Shows translation bubbles on a zoomable image when the user taps them. Touch events arrive
 * through handleClick: a press records its position, a second pointer marks a zoom gesture, and a
 * release near the press is mapped through the drawable matrix into image coordinates and tested
 * against each bubble's bounds or outline path. The chosen bubble's gravity decides which bubbles
 * stay visible and is passed to the click callback. init, run once from the constructor chain,
 * installs the renderer that draws the bubbles.
 */
package com.homework.translate.reading.draw;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble;
import com.homework.translate.base.BaseImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.Callback;

import reading.overlay.BubbleOverlayRenderer;

public class ImageDecorTranslateReadNewUIContainer extends BaseImageDecorContainer<TranslateReadBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorTranslateReadNewUIContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The two shorter constructors chain here, so init runs exactly once per instance.
        init();
    }

    public ImageDecorTranslateReadNewUIContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImageDecorTranslateReadNewUIContainer(Context context) {
        this(context, null);
    }

    @Override // com.homework.translate.base.BaseImageDecorContainer
    public boolean handleClick(MotionEvent motionEvent) {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 33031, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN; the event is copied with obtain because the framework may reuse
        // the original. Returning false leaves the event unconsumed.
        if (actionMasked == 0) {
            this.mEvDown = MotionEvent.obtain(motionEvent);
            this.lastX = this.mEvDown.getX();
            this.lastY = this.mEvDown.getY();
            return false;
        } else if (actionMasked == 1) {
            // Action 1 is ACTION_UP.
            this.mEvUp = MotionEvent.obtain(motionEvent);
            float x = this.mEvUp.getX();
            float y = this.mEvUp.getY();
            // A release within 4px of the press counts as a tap
            boolean isTap = Math.abs(this.lastX - x) < 4.0f && Math.abs(this.lastY - y) < 4.0f;
            // A release that ends a pinch is not treated as a tap.
            if (!this.mIsZoomDetected && isTap) {
                Matrix matrix = this.mDrawableMatrix;
                if (matrix != null) {
                    // Inverts the matrix, e.g. x 300 with translation 100 and scale 2 gives image
                    // x 100.
                    float translationX = (x - getTranslationX(matrix)) / getScaleX(this.mDrawableMatrix);
                    float translationY = (y - getTranslationY(this.mDrawableMatrix)) / getScaleY(this.mDrawableMatrix);
                    // Placeholder so the gravity lookup below has an object; it is only read when
                    // a bubble was hit.
                    TranslateReadBubble translateReadBubble = new TranslateReadBubble();
                    boolean touched = false;
                    // The loop does not stop at the first hit: every hit bubble becomes visible
                    // and the last one decides the gravity.
                    for (TranslateReadBubble bubble : this.mBubbles) {
                        if (checkTouchBubble(bubble, translationX, translationY) || checkTouchPath(bubble.outlinePath, (int) translationX, (int) translationY)) {
                            bubble.visible = true;
                            translateReadBubble = bubble;
                            touched = true;
                        }
                    }
                    if (touched) {
                        for (TranslateReadBubble other : this.mBubbles) {
                            // Bubbles sharing the chosen gravity keep their current visibility;
                            // all others are hidden.
                            if (other.gravity != translateReadBubble.gravity) {
                                other.visible = false;
                            }
                        }
                        Callback<? super Integer> callback = this.iClick;
                        if (callback != null) {
                            callback.onResult(Integer.valueOf(translateReadBubble.gravity));
                        }
                    }
                }
            }
            // Cleared after every release, tap or not, so the next gesture starts fresh.
            this.mIsZoomDetected = false;
        } else if (actionMasked == 5) {
            // Action 5 is ACTION_POINTER_DOWN, a second finger, which marks the gesture as a zoom.
            this.mIsZoomDetected = true;
            return false;
        }
        return false;
    }

    @Override // com.homework.translate.base.BaseImageDecorContainer
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        this.mDrawHelper = new BubbleOverlayRenderer(getContext(), this);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }
}
