/*
 * Shows tappable translation bubbles over a zoomable image and turns a tap into a selection. The
 * base container supplies the bubble list, the drawable matrix, the touch fields and the hit
 * tests, and init puts a TranslateReadBubbleRenderer in mDrawHelper. handleClick is fed each touch
 * event and records where the finger went down and whether a second finger joined. On release it
 * maps a tap into image coordinates, sets each bubble's visibility and reports the chosen gravity,
 * or -1, to iClick.
 */
package com.homework.translate.book.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble;
import com.homework.translate.base.BaseImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubbleRenderer;

public class ImageDecorBookResultContainer
        extends BaseImageDecorContainer<TranslateReadBubble> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorBookResultContainer(Context context) {
        this(context, null);
    }

    public ImageDecorBookResultContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorBookResultContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {

        // When the PatchProxy dispatch reports the call as supported, its replacement has run and
        // the default setup below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32786, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.init();

        // The renderer is created after the base setup and receives this view.
        mDrawHelper = new TranslateReadBubbleRenderer(getContext(), this);
    }


    @Override
    public boolean handleClick(MotionEvent ev) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32787, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        boolean isClick = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A copy of the down event is kept because the framework may recycle the event it
                // passes in; its coordinates anchor the tap test on release.
                mEvDown = MotionEvent.obtain(ev);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mEvUp = MotionEvent.obtain(ev);
                float x = mEvUp.getX();
                float y = mEvUp.getY();
                // A release counts as a tap only if it lands less than 4 pixels from the down
                // point on both axes: down at (100,100) and up at (103,98) is a tap, but up at
                // (104,100) is not.
                if (Math.abs(lastX - x) < 4 && Math.abs(lastY - y) < 4) {
                    isClick = true;
                }
                // Taps that end a gesture in which a second finger went down are ignored, and
                // without a drawable matrix nothing is mapped or changed.
                if (!mIsZoomDetected && isClick) {
                    if (mDrawableMatrix != null) {
                        // Undoes the image transform: with translation 100 and scale 2, a touch at
                        // x 300 maps to image x 100, which is what the hit tests below receive.
                        x = (x - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                        y = (y - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);

                        TranslateReadBubble bubble = new TranslateReadBubble();

                        boolean feedback = false;
                        // Every bubble that is hit is shown, and the last hit in list order
                        // becomes the selection.
                        for (TranslateReadBubble b: mBubbles) {
                            if (checkTouchBubble(b, x, y) || checkTouchPath(b.outlinePath, (int) x ,(int) y)) {
                                feedback = true;
                                b.visible = true;
                                bubble = b;
                            }
                        }

                        if (feedback) {
                            // Hides bubbles whose gravity differs from the selection's, while
                            // bubbles sharing that gravity keep their current visibility.
                            for (TranslateReadBubble b : mBubbles) {
                                if (b.gravity != bubble.gravity) {
                                    b.visible = false;
                                }
                            }

                            if (null != iClick) {
                                iClick.onResult(bubble.gravity);
                            }
                        } else {
                            // A tap on an empty part of the image hides every bubble and reports
                            // -1.
                            for (TranslateReadBubble b : mBubbles) {
                                b.visible = false;
                            }

                            if (null != iClick) {
                                iClick.onResult(-1);
                            }
                        }
                    }
                }

                // Cleared on every release so that the next gesture starts without the multi-touch
                // flag.
                mIsZoomDetected = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsZoomDetected = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }

        // Outside the proxy path the result is always false, so the event is reported as not
        // consumed.
        return false;
    }
}
