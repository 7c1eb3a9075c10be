/*
 * Image overlay that hit-tests taps against answer bubbles, selects the hit one and reports its
 * position to the iClick callback. Touches are classified in handleClick: a down records the start
 * point, a second pointer marks a zoom, and an up within 4 px of the start is mapped through
 * mDrawableMatrix into image coordinates and tested against each bubble. Labels are drawn by a
 * BubbleDrawHelper; showOrHideLabel toggles its labelShown flag and drives its LabelAnimator,
 * whose updates redraw only the changed rectangles. The animator is cancelled on detach, and
 * statBubbleShow logs counts over the same bubble list.
 */
package com.baidu.homework.activity.search.whole;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.base.BaseBubble;
import com.baidu.homework.activity.search.base.BaseImageDecorContainer;
import com.baidu.homework.activity.search.base.DrawHelper;
import com.baidu.homework.activity.search.correct.LabelAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.CallBack;

import java.util.HashSet;
import java.util.Iterator;

import app.stat2.StatisticsLogger;

public class ImageDecorContainer extends BaseImageDecorContainer<ManyBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageDecorContainer(Context context) {
        this(context, (AttributeSet) null);
    }

    public ImageDecorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Also called from the three-argument constructor. The helper is assigned after super.init(),
     * so a BubbleDrawHelper is in place when init returns; the later instanceof checks depend on
     * this.
     */
    @Override
    public void init(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12426, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        this.mDrawHelper = new BubbleDrawHelper(getContext(),this);
    }

    @Override
    public boolean handleClick(MotionEvent e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12427, new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Action 0 is down, 1 is up and 5 is a further pointer going down, which is treated as the
        // start of a zoom gesture.
        switch (e.getActionMasked()) {
            case 0:
                mEvDown = MotionEvent.obtain(e);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case 1:
                mEvUp = MotionEvent.obtain(e);
                float currentX = mEvUp.getX();
                float currentY = mEvUp.getY();

                // A tap counts only if the finger moved under 4 px on each axis. For example, down
                // at (50,50) and up at (53,49) counts, while up at (55,50) does not.
                boolean isValidClick = Math.abs(lastX - currentX) < 4.0f && Math.abs(lastY - currentY) < 4.0f;
                if (!mIsZoomDetected && isValidClick && mDrawableMatrix != null) {
                    // Map the touch point into image coordinates
                    float x = (currentX - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
                    float y = (currentY - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
                    // A fresh placeholder, so if nothing is hit it is never reported, because
                    // hitAnswer stays false.
                    ManyBubble answerBubble = new ManyBubble();
                    boolean hitAnswer = false;
                    Iterator<ManyBubble> it2 = mBubbles.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            ManyBubble bean = it2.next();
                            BaseBubble tmpBubble = (BaseBubble) bean;
                            if (checkTouchBubble(tmpBubble, x, y) || checkTouchPath(bean.touchPath, (int) x, (int) y)) {
                                // Uses >=, so among hit bubbles of equal priority the last one in
                                // iteration order wins.
                                if (bean.priority >= answerBubble.priority) {
                                    answerBubble = bean;
                                }
                                // Every hit bubble is selected and logged here. The loop below
                                // then deselects all bubbles whose position differs from the
                                // winner's, so only the winner's position stays selected.
                                bean.setSelected(true);
                                StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK", "answerNum", bean.answerNum, "GIF_SHOW", String.valueOf(bean.explainFlag));
                                hitAnswer = true;
                            }
                        } else {
                            break;
                        }
                    }
                    boolean hitAnswer2 = hitAnswer;
                    if (hitAnswer2) {
                        // Runs over all bubbles, not only those hit, so a bubble selected by an
                        // earlier tap is cleared too.
                        for (ManyBubble tipsBean : mBubbles) {
                            if (tipsBean.position != answerBubble.position) {
                                tipsBean.setSelected(false);
                            }
                        }
                        CallBack<Integer> callBack = iClick;
                        if (callBack != null) {
                            callBack.call(answerBubble.position);
                        }
                    }
                }
                // Cleared on every up, so a zoom suppresses only the tap that ends it.
                mIsZoomDetected = false;
                break;
            case 5:
                mIsZoomDetected = true;
                break;
            default:
                break;
        }
        // Always false, so this method never marks the event as consumed.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12430, new Class[0], void.class).isSupported) {
            return;
        }
        // The label animator is cancelled on detach so it stops posting redraws for a view that is
        // gone.
        super.onDetachedFromWindow();
        DrawHelper tmpHelper = mDrawHelper;
        if (tmpHelper != null && (tmpHelper instanceof BubbleDrawHelper)) {
            LabelAnimator labelAnimator = ((BubbleDrawHelper) tmpHelper).labelAnimator;
            if (labelAnimator != null) {
                labelAnimator.cancel();
            }
        }
    }

    /**
     * Shows or hides at once with a duration of 0.
     */
    public void showOrHideLabel(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12428, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        showOrHideLabel(show, 0);
    }

    public void showOrHideLabel(boolean show, int duration) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), new Integer(duration)}, this, changeQuickRedirect, false, 12429, new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        DrawHelper tmpHelper = mDrawHelper;
        if (tmpHelper != null && (tmpHelper instanceof BubbleDrawHelper)) {
            // The duration is stored even when the visibility below is unchanged and the method
            // returns early.
            mDrawHelper.setLabelDuration(duration);
            BubbleDrawHelper helper = (BubbleDrawHelper) mDrawHelper;
            // Repeating the current state does nothing, so the animator is not restarted or
            // cancelled twice.
            if (helper.labelShown == show) {
                return;
            }
            helper.labelShown = show;
            // When hitLabelNewWay is set, the animator is bypassed and only the flag change plus
            // invalidate() update the drawing.
            if (!hitLabelNewWay) {
                LabelAnimator animator = helper.labelAnimator;
                if (animator != null) {
                    if (show) {
                        animator.start(rects -> onLabelAnimationUpdate(rects));
                    } else {
                        animator.cancel();
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * Each rect is truncated to ints, so a left of 10.7 becomes 10, and only that area is redrawn
     * on the next animation frame instead of the whole view.
     */
    private void onLabelAnimationUpdate(HashSet rects) {
        if (PatchProxy.proxy(new Object[]{rects}, this, changeQuickRedirect, false, 12432, new Class[]{HashSet.class}, void.class).isSupported) {
            return;
        }
        Iterator it = rects.iterator();
        while (it.hasNext()) {
            RectF rect = (RectF) it.next();
            postInvalidateOnAnimation((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        }
    }


    /**
     * Splits the bubbles by explainFlag. With 5 bubbles of which 2 have flag 1, jiexi_count is 3
     * and jiangjie_count is 2.
     */
    public void statBubbleShow(String mSid) {
        if (PatchProxy.proxy(new Object[]{mSid}, this, changeQuickRedirect, false, 12431, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        int bubbleCount = mBubbles.size();
        int jxCount = 0;
        for (ManyBubble bean : mBubbles) {
            if (bean.explainFlag == 1) {
                jxCount++;
            }
        }
        int jxCount2 = bubbleCount - jxCount;
        StatisticsLogger.logEvent("GIF_SHOW", 100, "tip_count", String.valueOf(bubbleCount), "jiexi_count", String.valueOf(jxCount2), "jiangjie_count", String.valueOf(jxCount), "mSid", mSid);
    }
}
