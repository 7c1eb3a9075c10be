/*
 * Toggles translated paragraph bubbles over a zoomed image when the user taps. init puts a
 * ParagraphBubbleRenderer in mDrawHelper. changBubble swaps a new bubble list into both the
 * container and the renderer and then redraws. handleClick detects single-finger taps and sends
 * TYPE_CLEAR and TYPE_ADD in turn to the callback given to setCallback, which must be set before
 * the first tap.
 */
package com.homework.translate.paragraph.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.base.ResultCallback;
import com.homework.translate.base.BaseImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.translate4.ParagraphBubbleRenderer;

import java.util.List;

public class ImageDecorTranslateParagraphContainer extends BaseImageDecorContainer<TranslateParagraphBubble> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the values that cleanAllBubble and addAllBubble send to the callback.
     */
    public static final int TYPE_CLEAR = 0;
    public static final int TYPE_ADD = 1;

    public ImageDecorTranslateParagraphContainer(Context context) {

        this(context, null);
    }

    public ImageDecorTranslateParagraphContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorTranslateParagraphContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Toggle state: false means the next tap sends TYPE_CLEAR, and true means it sends TYPE_ADD.
     */
    private boolean isClear = false;

    @Override
    public void init() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32937, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.init();

        mDrawHelper = new ParagraphBubbleRenderer(getContext(), this);
    }

    /**
     * Points mBubbles and the renderer at the same list, then invalidates so the new bubbles are
     * drawn.
     */
    public void changBubble(List<TranslateParagraphBubble> list) {

        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32939, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        mBubbles = list;
        mDrawHelper.setItems(list);
        invalidate();
    }

    public void cleanAllBubble() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32940, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only notifies the callback and leaves the bubbles untouched; if no callback was set,
        // this throws a NullPointerException.
        callback.callback(TYPE_CLEAR);
    }

    public void addAllBubble(List<TranslateParagraphBubble> list) {

        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32941, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends TYPE_ADD to the callback, with the same null-callback rule as cleanAllBubble.
        callback.callback(TYPE_ADD);
    }

    private ResultCallback<Integer> callback;

    /**
     * Accepts a raw type; the callback receives the Integer codes TYPE_CLEAR or TYPE_ADD.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    public boolean handleClick(MotionEvent ev) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32938, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        boolean isClick = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is copied and its position is kept as the anchor for the tap test
                // on release.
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
                // A tap means the finger moved less than 4 pixels on both axes between down and
                // up.
                if (Math.abs(lastX - x) < 4 && Math.abs(lastY - y) < 4) {
                    isClick = true;
                }
                // Ignored after a multi-finger gesture; otherwise each tap flips the state, so tap
                // 1 sends TYPE_CLEAR, tap 2 sends TYPE_ADD and tap 3 sends TYPE_CLEAR again.
                if (!mIsZoomDetected && isClick) {
                    if (!isClear) {
                        cleanAllBubble();
                        isClear = true;
                    } else {
                        addAllBubble(mBubbles);
                        isClear = false;
                    }
                }

                // Reset on every release so that a pinch only suppresses the tap that ends it.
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

        return false;
    }

}
