/*
 * Lays tappable bubbles over an image and turns taps into color callbacks. The view never consumes
 * touches itself. Instead, handleClick and eventInBubble take the events, map screen points into
 * drawable coordinates through the inverse of mDrawableMatrix, and hit-test mBubbles. Both methods
 * share lastX/lastY and mIsZoomDetected, so the jitter test in eventInBubble is measured from the
 * last ACTION_DOWN that handleClick recorded. showExplainAnimation and onDetachedFromWindow start
 * and stop the animation that the renderer's BookDecorOverlay handler drives.
 */
package com.baidu.homework.activity.midario.widget;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.activity.search.base.BaseImageDecorContainer;
import com.baidu.homework.activity.search.base.DrawHelper;
import com.baidu.homework.activity.midario.utils.BookDecorOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.CallBack;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Function: inherit BaseImageDecorContainer and set drawHelper
 */
public class BookImageDecorContainer extends BaseImageDecorContainer<BookTidBubble> {
    /**
     * Redirect slot that every PatchProxy.proxy call in this class checks first; when a call
     * reports isSupported, the method returns that outcome and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookImageDecorContainer(Context context) {
        this(context, null);
    }

    public BookImageDecorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookImageDecorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() runs after the base constructor has finished; the one- and two-argument
        // constructors reach it through this chain.
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        // This is assigned after super.init(), so it replaces any helper the base init put in
        // mDrawHelper; showExplainAnimation and onDetachedFromWindow only act when the helper is
        // this renderer type.
        mDrawHelper = new BubbleDecorRenderer(getContext(), this);
        // change the status
        setClickable(false);
        // With onTouchEvent returning false as well, the view neither handles clicks nor consumes
        // touches, so taps reach the bubble logic only through handleClick and eventInBubble.
        setEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false; // does not consume events
    }

    @Override
    public boolean handleClick(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10585, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A GONE container ignores the event entirely, so no down position is recorded either.
        if (getVisibility() == View.GONE) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The down position is copied with obtain() and kept as the reference point for the
            // jitter test on ACTION_UP and in eventInBubble.
            mEvDown = MotionEvent.obtain(event);
            lastX = mEvDown.getX();
            lastY = mEvDown.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            mEvUp = MotionEvent.obtain(event);

            float x = mEvUp.getX();
            float y = mEvUp.getY();

            // 防抖
            boolean isShakeExcept = Math.abs(lastX - x) < 4 && Math.abs(lastY - y) < 4;

            // A tap counts only if the finger moved less than 4 px on both axes since ACTION_DOWN
            // and no second pointer went down; a down at (100, 100) with an up at (103, 98)
            // qualifies, but an up at (104, 100) does not.
            if (!mIsZoomDetected && isShakeExcept) {
                if (mDrawableMatrix != null) {
                    // Undoes the matrix translation and scale to get drawable coordinates: with x
                    // = 300, translation 100 and scale 2, clickX = (300 - 100) / 2 = 100.
                    float clickX = (x - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                    float clickY = (y - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                    BookTidBubble bookBubble = new BookTidBubble();
                    boolean findBubble = false;
                    // Every hit bubble is made visible; among the hits, the one with the highest
                    // position wins, and >= lets a later bubble win a tie.
                    for (BookTidBubble bubble : mBubbles) {                        // 气泡落在气泡内
                        if (checkTouchBubble(bubble, clickX, clickY) || checkTouchPath(bubble.path, (int) clickX, (int) clickY)) {
                            if (bubble.position >= bookBubble.position) {
                                bookBubble = bubble;
                            }
                            bubble.setVisible(true);
                            findBubble = true;
                        }
                    }
                    if (findBubble) {
                        for (BookTidBubble b : mBubbles) {
                            // Bubbles whose color differs from the winner's are hidden; bubbles
                            // sharing its color keep their current visibility.
                            if (b.color != bookBubble.color) {
                                b.setVisible(false);
                            }
                        }
                        // 回调告诉上层页面
                        if (iClick != null) {
                            // The listener receives only the winning bubble's color, and returning
                            // true tells the caller the tap was consumed.
                            iClick.call(bookBubble.color);
                        }

                        return true;
                    }
                }
            }
            // Every ACTION_UP that does not return true reaches this line, and the true path only
            // runs when the flag is already false, so each gesture starts without the zoom flag.
            mIsZoomDetected = false;
            return false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // 双指放大，禁止点击行为
            mIsZoomDetected = true;
        }
        return false;
    }

    @Override
    public boolean eventInBubble(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10586, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only tests for a hit, with no visibility change or callback, using the same jitter and
        // zoom rules as handleClick and the down position handleClick last stored.
        float x = event.getX();
        float y = event.getY();
        // 防抖
        boolean isShakeExcept = Math.abs(lastX - x) < 4 && Math.abs(lastY - y) < 4;

        // 禁止点击行为：双指放大
        if (!mIsZoomDetected && isShakeExcept) {
            if (mDrawableMatrix != null) {
                float clickX = (x - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                float clickY = (y - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                // 点击了气泡
                for (BookTidBubble bubble : mBubbles) {
                    // 气泡落在气泡内
                    if (checkTouchBubble(bubble, clickX, clickY) || checkTouchPath(bubble.path, (int) clickX, (int) clickY)) {
                        // The first hit decides the result; unlike handleClick, this method does
                        // not pick a winner by position.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void showExplainAnimation() {
        // Nothing happens without a draw helper; a helper that is not a BubbleDecorRenderer also
        // skips the redraw below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10584, new Class[0], Void.TYPE).isSupported || mDrawHelper == null) {
            return;
        }
        if (mDrawHelper instanceof BubbleDecorRenderer) {
            BookDecorOverlay decorOverlay = ((BubbleDecorRenderer) mDrawHelper).decorHelper;
            if (decorOverlay != null) {
                // The callback turns each dirty rectangle from the overlay into a
                // postInvalidateOnAnimation call, truncating float edges to int, so only those
                // regions redraw on the next frame.
                CallBack invalidateCallback = new CallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Object obj) {
                        Object[] objArr = {obj};
                        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10589, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Bridges from the untyped CallBack signature; a payload that is not a
                        // HashSet throws ClassCastException here.
                        call((HashSet<RectF>) ((HashSet) obj));
                    }

                    public void call(HashSet<RectF> rects) {
                        if (PatchProxy.proxy(new Object[]{rects}, this, changeQuickRedirect, false, 10588, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Iterator<RectF> it = rects.iterator();
                        while (it.hasNext()) {
                            RectF rect = it.next();
                            BookImageDecorContainer.this.postInvalidateOnAnimation((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                        }
                    }
                };
                Handler handler = decorOverlay.handler;
                if (!PatchProxy.proxy(new Object[]{invalidateCallback}, decorOverlay, BookDecorOverlay.changeQuickRedirect, false, 10453, new Class[]{CallBack.class}, Void.TYPE).isSupported) {
                    // restart the animation with the new invalidate callback
                    decorOverlay.invalidateCallback = invalidateCallback;
                    // Queued messages on the overlay handler are dropped before message 0 is sent,
                    // so a repeated call restarts the sequence from its first step.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(0);
                }
            }
            // The full view is invalidated even when the renderer has no overlay.
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the base detach, every pending message and callback on the overlay handler is
        // removed, so no animation step runs against a detached view.
        super.onDetachedFromWindow();
        // onDetachedFromWindow removeMsg
        DrawHelper drawHelper = this.mDrawHelper;
        if (drawHelper != null && (drawHelper instanceof BubbleDecorRenderer)) {
            BubbleDecorRenderer renderer = (BubbleDecorRenderer) drawHelper;
            // If either PatchProxy check takes over, the handler is left untouched here.
            if (!PatchProxy.proxy(new Object[0], renderer, BubbleDecorRenderer.changeQuickRedirect, false, 10593, new Class[0], Void.TYPE).isSupported) {
                BookDecorOverlay decorOverlay = renderer.decorHelper;
                if (decorOverlay != null && !PatchProxy.proxy(new Object[0], decorOverlay, BookDecorOverlay.changeQuickRedirect, false, 10454, new Class[0], Void.TYPE).isSupported) {
                    decorOverlay.handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
