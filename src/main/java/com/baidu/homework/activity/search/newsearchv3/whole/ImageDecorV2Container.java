/*
 * Shows an image overlaid with ManyBubble markers, drawn by the BubbleDecorDrawer installed in
 * init, and turns taps into bubble selection. handleClick records the down position, and on the up
 * event it checks that the gesture was a tap with no second finger. It then maps the tap into
 * bitmap coordinates through mDrawableMatrix, shows the bubbles it hit and hides every bubble of
 * another colour, then reports the chosen colour to iClick. showOrHideLabel flips the drawer's
 * label flag and, unless hitLabelNewWay is set, starts or stops the drawer's BubbleAnimator, whose
 * changed rects come back through invalidateRects. onDetachedFromWindow stops that animator.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.search.base.BaseBubble;
import com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container;
import com.baidu.homework.activity.search.newsearchv3.correct.BubbleAnimator;
import com.baidu.homework.activity.search.whole.ManyBubble;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;

public class ImageDecorV2Container extends BaseImageDecorV2Container<ManyBubble> {
    /**
     * Consulted by every PatchProxy.proxy call below; when the proxy reports isSupported, the
     * method returns at once, with the proxy's result where it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorV2Container(Context context) {
        this(context, null);
    }

    public ImageDecorV2Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorV2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        // Set after super.init(), so this drawer is the one in place; showOrHideLabel and
        // onDetachedFromWindow act only when mDrawHelper is a BubbleDecorDrawer.
        this.mDrawHelper = new BubbleDecorDrawer(getContext(), this);
    }

    public void statBubbleShow(String sid) {
        if (PatchProxy.proxy(new Object[]{sid}, this, changeQuickRedirect, false, 8731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bubbles with colorIndex 1 count as jiangjie and all others as jiexi, so the two counts
        // always sum to tip_count; e.g. 5 bubbles, two of them at index 1, log 5, 3 and 2.
        int tipCount = mBubbles.size();
        int jiangjieCount = 0;
        for (ManyBubble bubble : this.mBubbles) {
            if (bubble.colorIndex == 1) {
                jiangjieCount++;
            }
        }
        int jiexiCount = tipCount - jiangjieCount;

        StatisticsLogger.logEvent("GIF_SHOW", 100, "tip_count", String.valueOf(tipCount), "jiexi_count", String.valueOf(jiexiCount), "jiangjie_count", String.valueOf(jiangjieCount), "mSid", sid);
    }

    @Override
    public boolean eventInBubble(MotionEvent event) {
        return false;
    }

    @Override
    public boolean handleClick(MotionEvent event) {
        // 执行点击的逻辑处理（界面上的表现）
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8727, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stays false on every path below, so this method never reports the event as consumed.
        boolean toDo = false;
        switch (event.getActionMasked()) {
            case 0:
                // A copy is kept because the framework may reuse the original event; lastX/lastY
                // are the anchor for the tap test on ACTION_UP.
                mEvDown = MotionEvent.obtain(event);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case 1:
                mEvUp = MotionEvent.obtain(event);
                float x = mEvUp.getX();
                float y = mEvUp.getY();
                // A tap must move under 4 pixels on both axes: down at (100,100) and up at
                // (103,98) is a click, but up at (104,100) is not.
                boolean isClick = Math.abs(lastX - x) < 4.0F && Math.abs(lastY - y) < 4.0F;

                // A second finger during the gesture (case 5) marks it as a zoom, and its release
                // is not treated as a tap.
                if (!mIsZoomDetected && isClick) {
                    if (mDrawableMatrix != null) {
                        // 将触摸点转到Bitmap坐标上
                        x = (x - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                        y = (y - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                        boolean hasClicked = false;
                        ManyBubble clickTarget = new ManyBubble();
                        for (ManyBubble bubble : mBubbles) {
                            if (checkTouchBubble(bubble, x, y) || checkTouchPath(bubble.path, (int) x, (int) y)) {
                                hasClicked = true;
                                // Uses >=, so among hit bubbles with equal style the later one in
                                // mBubbles becomes the target.
                                if (bubble.style >= clickTarget.style) {
                                    clickTarget = bubble;
                                }
                                // Every hit bubble is shown here, but the loop below hides again
                                // any hit bubble whose colour differs from the target's.
                                bubble.setVisible(true);
                                StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK", "answerNum", bubble.text, "GIF_SHOW", "" + bubble.colorIndex);
                            }
                        }
                        if (hasClicked) {
                            for (BaseBubble bubble : mBubbles) {
                                if (bubble.color != clickTarget.color) {
                                    bubble.setVisible(false);
                                }
                            }
                            if (iClick != null) {
                                // The listener receives only the target's colour, not the bubble
                                // itself.
                                iClick.call(clickTarget.color);
                            }
                        }
                    }
                }
                // Cleared on each up event so the next gesture starts without the zoom mark.
                mIsZoomDetected = false;
                break;
            case 5:
                mIsZoomDetected = true;
                break;
        }
        return toDo;
    }

    /** A selection's changed rects, handed on by a callback: redrawn on the next frame. */
    public static void onSelectedSetCallback(ImageDecorV2Container container, HashSet<?> rectFHashSet) {
        container.invalidateRects((HashSet<RectF>) rectFHashSet);
    }

    /**
     * 在下一动画帧重绘给定的区域
     */
    private void invalidateRects(HashSet<RectF> rectFHashSet) {
        if (PatchProxy.proxy(new Object[]{rectFHashSet}, this, changeQuickRedirect, false, 8732, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            return;
        }
        for (RectF targetRect : rectFHashSet) {
            // Float edges are cast to int, so a rect of 10.7, 5.2, 20.9, 15.8 invalidates 10, 5,
            // 20, 15.
            postInvalidateOnAnimation((int) targetRect.left, (int) targetRect.top, (int) targetRect.right, (int) targetRect.bottom);
        }
    }

    /** Removes the explanation labels over the bubbles, so they are laid out again. */
    public void resetExplainLabel() {
        if (getLabelContainer() != null) {
            getLabelContainer().removeAll();
        }
    }

    public void showOrHideLabel(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8728, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses bubble index 0.
        showOrHideLabel(enabled, 0);
    }

    public void showOrHideLabel(boolean enabled, int bubbleIndex) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(bubbleIndex)}, this, changeQuickRedirect, false, 8729, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported && this.mDrawHelper != null && (this.mDrawHelper instanceof BubbleDecorDrawer)) {
            // The index is stored even when the enabled flag does not change.
            this.mDrawHelper.bubbleIndex = bubbleIndex;
            BubbleDecorDrawer tmpDrawer = (BubbleDecorDrawer) this.mDrawHelper;
            // Acts only on a change, so repeated calls with the same value neither restart the
            // animation nor redraw.
            if (tmpDrawer.labelEnabled != enabled) {
                tmpDrawer.labelEnabled = enabled;
                if (!hitLabelNewWay) {
                    BubbleAnimator animator = tmpDrawer.correctView;
                    if (animator != null) {
                        if (enabled) {
                            // Each set of rects the animator reports is redrawn on the next
                            // animation frame.
                            animator.startAnimation(rects -> invalidateRects(rects));
                        } else {
                            animator.stopAnimation();
                        }
                    }
                }
                invalidate();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8730, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            if (this.mDrawHelper != null && (this.mDrawHelper instanceof BubbleDecorDrawer)) {
                BubbleDecorDrawer tmpDrawer = (BubbleDecorDrawer) this.mDrawHelper;
                if (tmpDrawer.correctView != null) {
                    // Stops the animation once the view has left the window, so it does not keep
                    // posting redraws.
                    tmpDrawer.correctView.stopAnimation();
                }
            }
        }
    }
}
