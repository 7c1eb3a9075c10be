/*
 * Scrolls the layout's own content downward in an endless loop by animating translationY on the
 * main thread. onFinishInflate installs a one-shot pre-draw listener that reads the tops of the
 * second and third children, so the layout needs at least three children. startScroll sets
 * isScrolling and runs scrollRunnable, which reposts itself every 20 ms and jumps back by the gap
 * between those tops whenever it passes resetPosition. stopScroll(false) lets the content glide
 * down to translation 0 before posting ends, while stopScroll(true) or detaching drops pending
 * posts at once.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InfiniteScrollView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * stopScroll(true) sets this to null; startScroll recreates it, and the runnable checks for
     * null before reposting.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private View stopView;

    private View resetView;

    /**
     * Multiplied by elapsed seconds each frame, so 0 leaves the content still.
     */
    int pxPerSec;

    /**
     * Stays 0 until the pre-draw listener measures the children; startScroll treats 0 as not yet
     * measured.
     */
    float fromPosition;

    float resetPosition;

    boolean isScrolling;

    public InfiniteScrollView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20247, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // Releasing the handler removes queued frames so the runnable stops posting once the
            // view leaves the window.
            stopScroll(true);
        }
    }

    public InfiniteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InfiniteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {

    }

    @Override
    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20244, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();

            fromPosition = resetPosition = 0.f;
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20249, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (boolean) result.result;
                    }
                    // Removed first so the measurement runs only on the first draw after layout;
                    // returning true lets that draw go ahead.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: second child top 100 and third child top 200 give fromPosition -200
                    // and resetPosition -100, so the content starts shifted up by 200 px.
                    fromPosition = -getChildAt(2).getTop();
                    resetPosition = -getChildAt(1).getTop();
                    setTranslationY(fromPosition);

                    // Picks up a startScroll call made before measurement, when fromPosition was
                    // still 0 and the runnable was not run.
                    if (isScrolling) {
                        startScroll();
                    }

                    return true;
                }
            });
            invalidate();
        }
    }

    public void setScrollSpeed(int pxPerSec) {
        this.pxPerSec = pxPerSec;
    }

    public void startScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20245, new Class[0], Void.TYPE).isSupported) {
            isScrolling = true;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (fromPosition != 0.f) {
                // The first frame runs synchronously; later frames come from the runnable's own
                // postDelayed.
                scrollRunnable.run();
            }
        }
    }

    public void stopScroll(boolean releaseHandler) {
        if (!PatchProxy.proxy(new Object[]{new Byte(releaseHandler ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20246, new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            isScrolling = false;
            // When the handler is kept, a running loop carries on in its settling branch.
            if (!releaseHandler || handler == null) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            // Nulled so the runnable never reposts; the next startScroll creates a new handler.
            handler = null;
        }
    }

    /**
     * 定时循环重置滚动位置，形成无限滚动效果
     * fromPosition  --- 第三个子View的top值取负
     * resetPosition --- 第二个子View的top值取负
     * 滚动超过resetPosition时，回退(resetPosition - fromPosition)
     */
    private Runnable scrollRunnable = new Runnable() {

        // A value of 0 means no frame has run yet, so the first frame moves by nothing.
        public long lastFrameTime;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20248, new Class[0], Void.TYPE).isSupported) {
                long nowTime = SystemClock.elapsedRealtime();
                if (lastFrameTime == 0) {
                    lastFrameTime = nowTime;
                }
                // 20 ms at 100 px/s adds 2 px to the current translation, moving the content down.
                float position = (nowTime - lastFrameTime) / 1000.f * pxPerSec + getTranslationY();
                if (isScrolling) {
                    // With fromPosition -200 and resetPosition -100, a position of -95 becomes
                    // -195, stepping back by the 100 px gap between the two children.
                    while (position > resetPosition) {
                        // 可能需要循环多次
                        position -= resetPosition - fromPosition;
                    }
                    setTranslationY(position);

                    lastFrameTime = nowTime;
                    if (handler != null) {
                        // Each frame uses the real elapsed time, so late frames still advance by
                        // the right distance.
                        handler.postDelayed(this, 20);
                    }
                } else {
                    boolean isOver = false;
                    // Once stopped, the content keeps moving down at the same speed until it
                    // reaches 0, where it is clamped and posting ends.
                    if (position > 0) {
                        position = 0;
                        isOver = true;
                    }
                    setTranslationY(position);

                    lastFrameTime = nowTime;
                    if (!isOver && handler != null) {
                        handler.postDelayed(this, 20);
                    }
                }
            }
        }
    };
}
