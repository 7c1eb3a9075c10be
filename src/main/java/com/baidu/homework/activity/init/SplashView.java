/*
 * Shows a full-screen splash image read from a file and can open it like two doors sliding apart.
 * The image is decoded on the first measure after setSplashFilePath and split into top and bottom
 * halves. onDraw draws those halves into two destination rects shifted by mOpenDistance. Attaching
 * schedules mAnimRunnable for 3000 ms. That runnable, animRightNow, decode failures, a
 * non-portrait size and the end or cancel of startOpenAnim all lead to detachNow, which asks a
 * SplashContainer parent to hide. Detaching cancels the runnable and recycles the bitmap.
 */
package com.baidu.homework.activity.init;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

import java.io.File;
import java.io.Serializable;

/**
 * 开屏界面View
 *
 */
public class SplashView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mDecoded;
    private Bitmap mSplash;
    /**
     * Source halves of mSplash, set in decodeImage; for example, a 1080x1921 bitmap gives a top of
     * rows 0..960 and a bottom of rows 960..1921, so integer division hands the odd row to the
     * bottom.
     */
    private Rect mTopRect;
    private Rect mBottomRect;
    private String mSplashFilePath;
    /**
     * Ends the splash through detachNow unless the view has already left the window; used both by
     * the 3000 ms timeout and by animRightNow.
     */
    private Runnable mAnimRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4060, new Class[0], Void.TYPE).isSupported || mDetached) {
                return;
            }
            detachNow();
        }
    };
    private RectF mTopDst;
    private RectF mBottomDst;
    /**
     * Pixels each half has moved away from the centre, written by the open animator from 0 up to
     * half the height.
     */
    int mOpenDistance;
    boolean mDetached;
    private boolean mShowedSuccess;

    public static class SplashAdInfo implements Serializable {
        public long flashId;
        public long flashType;
        public long fileType;
        public String clickUrl;
        public String imageUrl;
        public String filePath;
        public long jumpType = 0;
        // 跳过开屏时间
        public long skip = 0;
        // 是否广告
        public long isAd = 0;
        public int bid;
        // 是否强制开屏闪图
        public boolean force;
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSplashFilePath(String path) {
        mSplashFilePath = path;
    }

    public void animRightNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4052, new Class[0], Void.TYPE).isSupported) return;
        // Removing the runnable first drops the pending 3000 ms post, so it runs once, soon after,
        // instead of also firing at the timeout.
        removeCallbacks(mAnimRunnable);
        post(mAnimRunnable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4053, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Decoding here, not in the constructor, waits until the view is measured; the flag keeps
        // later measure passes from decoding again.
        if (!mDecoded) {
            mDecoded = true;
            decodeImage();
        }
    }

    private void decodeImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4054, new Class[0], Void.TYPE).isSupported) return;
        if (mSplashFilePath != null) {
            File f = new File(mSplashFilePath);
            if (f.exists()) {
                // 读取图片
                try {
                    // Passes the screen's pixel width and height and RGB_565, which uses two bytes
                    // per pixel and has no alpha; a null return makes the getWidth call below
                    // throw, which the Exception branch catches.
                    mSplash = BitmapUtils2.decodeFile(f, DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels, Bitmap.Config.RGB_565);
                    mTopRect = new Rect(0, 0, mSplash.getWidth(), mSplash.getHeight() / 2);
                    mBottomRect = new Rect(0, mSplash.getHeight() / 2, mSplash.getWidth(), mSplash.getHeight());
                    setWillNotDraw(false);
                    mShowedSuccess = true;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    StatisticsLogger.logEvent("SPLASH_DECODE_ERROR", "error", e.getClass().getSimpleName());
                    detachNow();
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsLogger.logEvent("SPLASH_DECODE_ERROR", "error", e.getClass().getSimpleName());
                    detachNow();
                }
            }
        }
        // Also covers a null path and a missing file, which reach this point without logging and
        // are reported as decode_null.
        if (mSplash == null) {
            StatisticsLogger.logEvent("SPLASH_DECODE_ERROR", "error", "decode_null");
            detachNow();
        }
    }

    public void detachNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4055, new Class[0], Void.TYPE).isSupported) return;
        if (getParent() instanceof SplashContainer) {
            ((SplashContainer) getParent()).hideSelf();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4056, new Class[0], Void.TYPE).isSupported) return;
        super.onAttachedToWindow();
        mDetached = false;
        // Schedules the automatic end 3000 ms after attach; mDetached is cleared first so that the
        // runnable does not return early.
        postDelayed(mAnimRunnable, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4058, new Class[0], Void.TYPE).isSupported) return;
        super.onDetachedFromWindow();
        removeCallbacks(mAnimRunnable);
        mDetached = true;
        // 释放图片资源
        if (mSplash != null && !mSplash.isRecycled()) {
            mSplash.recycle();
            mSplash = null;
            // Reset so that, if the view is attached and measured again, decodeImage runs anew
            // instead of leaving nothing to draw.
            mDecoded = false;
        }
    }

    public void startOpenAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4057, new Class[0], Void.TYPE).isSupported) return;
        // Animates from 0 to half the current height, for example 0..960 for a 1920-pixel view,
        // which moves each half fully off screen.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, getHeight() / 2);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new AccelerateInterpolator(2.0f));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4061, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) return;
                Integer value = (Integer) animation.getAnimatedValue();
                mOpenDistance = value;
                postInvalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4062, new Class[]{Animator.class}, Void.TYPE).isSupported) return;
                super.onAnimationCancel(animation);
                detachNow();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4063, new Class[]{Animator.class}, Void.TYPE).isSupported) return;
                super.onAnimationEnd(animation);
                detachNow();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4059, new Class[]{Canvas.class}, Void.TYPE).isSupported) return;
        super.onDraw(canvas);
        int itemWidth = getWidth();
        int itemHeight = getHeight();
        // A square or landscape size ends the splash without drawing; for example, 1920x1080 takes
        // this path.
        if (itemWidth >= itemHeight) {
            mShowedSuccess = false;
            detachNow();
            return;
        }

        if (mTopDst == null) {
            mTopDst = new RectF(0, 0, itemWidth, itemHeight / 2);
        }
        if (mBottomDst == null) {
            mBottomDst = new RectF(0, itemHeight / 2, itemWidth, itemHeight);
        }
        // Moves the top half up and the bottom half down by the distance; with height 1920 and
        // distance 480, the top draws at -480..480 and the bottom at 1440..2400.
        mTopDst.set(0, -mOpenDistance, itemWidth, itemHeight / 2 - mOpenDistance);
        mBottomDst.set(0, itemHeight / 2 + mOpenDistance, itemWidth, itemHeight + mOpenDistance);

        if (mSplash != null) {
            canvas.drawBitmap(mSplash, mTopRect, mTopDst, null);
            canvas.drawBitmap(mSplash, mBottomRect, mBottomDst, null);
        }
    }
}
