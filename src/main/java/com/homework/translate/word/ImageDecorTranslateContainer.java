/*
 * Subclasses the shared image-decor container, using a TranslateBubbleDecorator as its drawer and
 * adding its own tap handling. handleClick watches the raw touch stream: a down records the start
 * point and a second finger marks a zoom. An up that moved under 4 px with no zoom is mapped from
 * view to image coordinates and tested against every bubble. It then selects only the bubble that
 * was hit and reports the result through iClick.
 */
package com.homework.translate.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.homework.translate.base.BaseImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Image container of the word page: draws a TranslateBubble over each recognized word and reports
 * a tap by the word's index (the bubble's gravity), or -1 for a tap outside every word.
 */
public class ImageDecorTranslateContainer extends BaseImageDecorContainer<TranslateBubble> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorTranslateContainer(Context context) {
        this(context, null);
    }

    public ImageDecorTranslateContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorTranslateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        // Assigned after super.init(), so this decorator is the one in place once construction
        // ends.
        mDrawHelper = new TranslateBubbleDecorator(getContext(), this);
    }

    /**
     * Deselects every word.
     */
    public void cleanAllBubble() {
        for (TranslateBubble bubble : mBubbles) {
            bubble.setSelected(false);
        }
        // Redraws so the cleared selection shows at once.
        invalidate();
    }

    @Override
    public boolean handleClick(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A copy is kept because the framework recycles the passed event after dispatch.
                mEvDown = MotionEvent.obtain(ev);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case MotionEvent.ACTION_UP:
                mEvUp = MotionEvent.obtain(ev);
                float x = mEvUp.getX();
                float y = mEvUp.getY();
                // Under 4 px in both axes counts as a tap. For example, a down at (100,100) and an
                // up at (103,98) is a tap, but an up at (104,100) is not.
                boolean isClick = Math.abs(lastX - x) < 4 && Math.abs(lastY - y) < 4;
                if (!mIsZoomDetected && isClick && mDrawableMatrix != null) {
                    // Undoes only the image matrix's translation and scale. With translation 50
                    // and scale 2, a tap at x = 250 lands at image x 100.
                    float tapX = (x - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                    float tapY = (y - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                    TranslateBubble hit = null;
                    // There is no break, so when bubbles overlap, the last matching one in
                    // mBubbles wins.
                    for (TranslateBubble bubble : mBubbles) {
                        if (checkTouchBubble(bubble, tapX, tapY)) {
                            hit = bubble;
                        }
                    }
                    // A miss leaves hit null, which deselects every bubble.
                    for (TranslateBubble bubble : mBubbles) {
                        bubble.setSelected(bubble == hit);
                    }
                    if (iClick != null) {
                        iClick.onResult(hit != null ? hit.gravity : -1);
                    }
                }
                // Reset on every up, so a pinch suppresses only the gesture it belongs to.
                mIsZoomDetected = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsZoomDetected = true;
                break;
        }
        // Returns false in every case, leaving the event unconsumed by this handler.
        return false;
    }
}
