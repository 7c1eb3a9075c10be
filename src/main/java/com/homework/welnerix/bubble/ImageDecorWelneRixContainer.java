/*
 * Overlays tappable bubbles on an image and turns taps into bubble selections. Construction always
 * reaches init, which installs a WelneRixBubbleDrawHelper. handleClick maps each tap through
 * mDrawableMatrix into image coordinates, selects the hit bubble and reports its index, or -1, to
 * iClick. handleLabelStatus starts or stops message-driven flicker on the helper's
 * BubbleBitmapCache, and destroy clears that cache's queued messages when the view is detached.
 */
package com.homework.welnerix.bubble;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alrato.baidu.half.flow.ShakeViewCallback;
import com.homework.aidiagnose.bubble.WelneRixBubbleDrawHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.interfaces.WCallback;
import com.brivolix.framework.view.bubble.BaseBubble;
import com.brivolix.framework.view.bubble.BaseDrawHelper;
import com.brivolix.framework.view.bubble.BaseImageDecorContainer;
import com.dradenor.permission.CallBack;

import java.util.HashSet;

public class ImageDecorWelneRixContainer extends BaseImageDecorContainer<WelneRixBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorWelneRixContainer(Context context) {
        this(context, null);
    }

    /**
     * Static entry point that lets outside code redraw given regions; the raw HashSet is passed on
     * unchecked, so an element that is not a RectF fails with ClassCastException inside the loop.
     */
    public static void onPermissionResult(ImageDecorWelneRixContainer container, HashSet rectSet) {
        container.invalidateRects(rectSet);
    }

    private final void invalidateRects(HashSet<RectF> rectSet) {
        if (PatchProxy.proxy(new Object[]{rectSet}, this, changeQuickRedirect, false, 27881, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            return;
        }
        for (RectF rectF : rectSet) {
            // Edges are truncated to ints, so a rect of 10.7, 5.2, 40.9, 30.6 invalidates 10, 5,
            // 40, 30.
            postInvalidateOnAnimation((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
    }

    public void cleanAllBubbleSelecte() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Deselects every bubble and redraws once after the loop rather than once per bubble.
        for (WelneRixBubble bubble : mBubbles) {
            bubble.setSelected(false);
        }
        invalidate();
    }

    public void cleanAllGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (WelneRixBubble bubble : mBubbles) {
            bubble.guideStatus = 0;
        }
        invalidate();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only acts when the helper is a WelneRixBubbleDrawHelper; for any other helper destroy
        // does nothing.
        BaseDrawHelper mDrawHelper = this.mDrawHelper;
        if (mDrawHelper instanceof WelneRixBubbleDrawHelper) {
            WelneRixBubbleDrawHelper drawHelper = (WelneRixBubbleDrawHelper) mDrawHelper;
            // These inline checks reuse the helper's and the cache's own redirect ids, so a patch
            // of those methods also skips this cleanup.
            if (!PatchProxy.proxy(new Object[0], drawHelper, WelneRixBubbleDrawHelper.changeQuickRedirect, false, 27855, new Class[0], Void.TYPE).isSupported) {
                BubbleBitmapCache frameAnimator = drawHelper.getFrameAnimator();
                if (frameAnimator != null && !PatchProxy.proxy(new Object[0], frameAnimator, BubbleBitmapCache.changeQuickRedirect, false, 27870, new Class[0], Void.TYPE).isSupported) {
                    frameAnimator.handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    @Override
    public boolean handleClick(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27874, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A gesture is tracked across calls: DOWN records the start point, POINTER_DOWN marks a
        // second finger as a zoom, and UP decides whether the gesture was a tap.
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // The event is copied with obtain because the caller may recycle the one passed in.
            mEvDown = MotionEvent.obtain(event);
            lastX = mEvDown.getX();
            lastY = mEvDown.getY();
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            mIsZoomDetected = true;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            mEvUp = MotionEvent.obtain(event);
            // For a down at (100, 100), an up at (103, 98) counts as a tap, while (104, 100) does
            // not because 4 is not below 4.0.
            float x = mEvUp.getX();
            float y = mEvUp.getY();
            // A tap is an up event within 4px of the down event
            boolean isTap = Math.abs(lastX - x) < 4.0f && Math.abs(lastY - y) < 4.0f;
            // After a zoom, or when no drawable matrix exists, the tap is dropped and iClick is
            // not called at all.
            if (!mIsZoomDetected && isTap) {
                Matrix mDrawableMatrix = this.mDrawableMatrix;
                if (mDrawableMatrix != null) {
                    // Map the touch point into image coordinates
                    float imageX = (x - getTranslationX(mDrawableMatrix)) / getScaleX(this.mDrawableMatrix);
                    // With translation 50 and scale 2, a touch at x 150 maps to image x (150 - 50)
                    // / 2 = 50.
                    float imageY = (y - getTranslationY(this.mDrawableMatrix)) / getScaleY(this.mDrawableMatrix);
                    BaseBubble selectedBubble = new WelneRixBubble();
                    boolean found = false;
                    // The loop does not stop at the first hit, so the last touched clickable
                    // bubble in mBubbles order becomes selectedBubble and the second loop
                    // deselects all others.
                    for (WelneRixBubble bubble : mBubbles) {
                        // A bubble counts as hit through its own test in image coordinates or
                        // through its path with the coordinates truncated to ints.
                        if (bubble.clickable && (checkTouchBubble(bubble, imageX, imageY)
                                || checkTouchPath(bubble.path, (int) imageX, (int) imageY))) {
                            bubble.setSelected(true);
                            selectedBubble = bubble;
                            found = true;
                        }
                    }
                    if (found) {
                        for (WelneRixBubble bubble : mBubbles) {
                            if (bubble.index != selectedBubble.index) {
                                bubble.setSelected(false);
                            }
                        }
                        WCallback<Integer> iClick = this.iClick;
                        if (iClick != null) {
                            iClick.onResult(selectedBubble.index);
                        }
                    } else {
                        // With no hit, existing selections stay unchanged and -1 tells the
                        // listener that no bubble was tapped.
                        WCallback<Integer> iClick = this.iClick;
                        if (iClick != null) {
                            iClick.onResult(-1);
                        }
                    }
                }
            }
            mIsZoomDetected = false;
        }
        return false;
    }

    public void handleLabelStatus(boolean showDownloadLabel) {
        if (PatchProxy.proxy(new Object[]{new Byte(showDownloadLabel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27875, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any other draw helper skips straight to the invalidate below, while a missing
        // BubbleBitmapCache returns before reaching it.
        BaseDrawHelper mDrawHelper = this.mDrawHelper;
        if (mDrawHelper != null && (mDrawHelper instanceof WelneRixBubbleDrawHelper)) {
            BubbleBitmapCache frameAnimator = ((WelneRixBubbleDrawHelper) mDrawHelper).getFrameAnimator();
            if (frameAnimator == null) {
                return;
            }
            Handler handler = frameAnimator.handler;
            if (showDownloadLabel) {
                // Clearing the queue before sending message 0 keeps a repeated call from leaving
                // an older message queued beside the new one.
                ShakeViewCallback callback = new ShakeViewCallback(this);
                if (!PatchProxy.proxy(new Object[]{callback}, frameAnimator, BubbleBitmapCache.changeQuickRedirect, false, 27869, new Class[]{CallBack.class}, Void.TYPE).isSupported) {
                    frameAnimator.flickerCallback = callback;
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(0);
                }
            } else if (!PatchProxy.proxy(new Object[0], frameAnimator, BubbleBitmapCache.changeQuickRedirect, false, 27870, new Class[0], Void.TYPE).isSupported) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        invalidate();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper is assigned after super.init, so it replaces whatever the base set up with
        // the WelneRixBubbleDrawHelper that destroy, handleLabelStatus and setShowCircle look for.
        super.init();
        this.mDrawHelper = new WelneRixBubbleDrawHelper(getContext(), this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        destroy();
    }

    /**
     * Casts mDrawHelper without a check, relying on init having installed a
     * WelneRixBubbleDrawHelper, then redraws so the new flag takes effect.
     */
    public void setShowCircle(boolean showCircle) {
        if (PatchProxy.proxy(new Object[]{new Byte(showCircle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27878, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((WelneRixBubbleDrawHelper) this.mDrawHelper).guideEnabled = showCircle;
        invalidate();
    }

    public ImageDecorWelneRixContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorWelneRixContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain here, so init always runs once construction finishes.
        init();
    }
}
