/*
 * A zoomable image container that draws translation bubbles through a TranslateReadDrawHelper,
 * which init() installs in the inherited mDrawHelper and onDetachedFromWindow() releases.
 * handleClick turns a tap into image coordinates by undoing mDrawableMatrix. It then selects the
 * bubble under the tap and reports that bubble's index through iClick, or -1 for a miss. Each
 * override first passes the call to PatchProxy; when that reports the call as handled, the
 * override skips its own body.
 */
package com.homework.translate.reading.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble;
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadDrawHelper;
import com.homework.translate.base.BaseImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImageDecorTranslateReadContainer extends BaseImageDecorContainer<TranslateReadBubble> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorTranslateReadContainer(Context context) {
        this(context, null);
    }

    public ImageDecorTranslateReadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init() runs once per instance, after the base
     * constructor.
     */
    public ImageDecorTranslateReadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.init() runs before the helper is created, so the base container is set up when the
        // helper receives this container.
        super.init();
        mDrawHelper = new TranslateReadDrawHelper(getContext(), this);
    }

    @Override
    public boolean handleClick(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 23000, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A second finger going down sets mIsZoomDetected, which suppresses the tap on the
        // following up; every up clears the flag for the next gesture.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mEvDown = MotionEvent.obtain(motionEvent);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case MotionEvent.ACTION_UP:
                mEvUp = MotionEvent.obtain(motionEvent);
                final float curX = mEvUp.getX();
                final float curY = mEvUp.getY();

                // A tap needs less than 4px of movement on both axes between down and up. For
                // example, down at (100, 200) and up at (103, 198) counts, but up at (105, 200)
                // does not.
                final boolean doClick = Math.abs(lastX - curX) < 4.0f &&
                        Math.abs(lastY - curY) < 4.0f;

                // 没有进行缩放操作才考虑点击响应
                if (!mIsZoomDetected && doClick && mDrawableMatrix != null) {
                    // 恢复缩放与偏移
                    float tap_x = (curX - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                    // The matrix translation is subtracted before dividing by the scale; for
                    // example, translation 50 and scale 2 map a touch at x = 250 to image x = 100.
                    float tap_y = (curY - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                    boolean hasClickChildItem = false;

                    // clickH only carries an index. When several bubbles are hit, each is selected
                    // and the index of the last one wins.
                    final TranslateReadBubble clickH = new TranslateReadBubble();
                    for (TranslateReadBubble h : mBubbles) {
                        if (checkTouchBubble(h, tap_x, tap_y) || checkTouchPath(h.path, (int) tap_x, (int) tap_y)) {
                            hasClickChildItem = true;
                            h.setSelected(true);
                            clickH.index = h.index;
                        }
                    }
                    if (hasClickChildItem) {
                        // Every bubble with another index is then deselected, so only bubbles with
                        // the winning index stay selected.
                        for (TranslateReadBubble h : mBubbles) {
                            if (h.index != clickH.index) {
                                h.setSelected(false);
                            }
                        }
                        if (iClick != null) {
                            iClick.onResult(clickH.index);
                        }
                    } else {
                        // A tap on no bubble clears all selections and reports -1.
                        for (TranslateReadBubble h : mBubbles) {
                            h.setSelected(false);
                        }
                        if (iClick != null) {
                            iClick.onResult(-1);
                        }
                    }
                }
                mIsZoomDetected = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsZoomDetected = true;
                break;
        }
        // The body returns false, leaving the event unconsumed for the caller.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // release() is called only when the helper is still a TranslateReadDrawHelper.
        if (mDrawHelper instanceof TranslateReadDrawHelper) {
            ((TranslateReadDrawHelper) mDrawHelper).release();
        }
    }

}
