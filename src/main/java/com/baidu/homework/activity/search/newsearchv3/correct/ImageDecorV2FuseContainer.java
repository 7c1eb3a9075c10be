/*
 * Draws correction bubbles over a zoomable image, turns taps into bubble selections, animates a
 * guide overlay and toggles explanation labels once label data has arrived. Drawing goes through a
 * CorrectBubbleRenderer installed by init(), which the other methods reach through mDrawHelper
 * after an instanceof check. Taps are tracked across the down and up events of handleClick, mapped
 * into image coordinates and reported to the iClick callback as the chosen bubble's colour.
 * showOrHideLabel and handleExplainLabel share the isShowLabel and dataBack flags, so a label
 * request made before the data arrives is applied when it does.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.correct.CorrectGuideImpl;
import com.baidu.homework.activity.search.correct.RectUpdateListener;
import com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container;
import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator;
import com.baidu.homework.common.net.model.v1.Toolcenterv2_wholecorrect_searchsync;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.CallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ImageDecorV2FuseContainer extends BaseImageDecorV2Container<CorrectBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first hideGuide call, so the guide is hidden at most once per instance;
     * nothing in this class clears it.
     */
    private boolean hasHide = false;
    /**
     * Last label state requested through showOrHideLabel, kept so handleExplainLabel can apply it
     * later.
     */
    private boolean isShowLabel = false;
    /**
     * True once any data item has tag 1; the label animation is started or stopped only while this
     * is set.
     */
    private boolean hasExplainLabelData = false;
    private boolean hasAnalysisData = false;
    /**
     * Set by handleExplainLabel; until then showOrHideLabel only records the request.
     */
    private boolean dataBack = false;

    public ImageDecorV2FuseContainer(Context context) {
        this(context, null);
    }

    /**
     * Animates the guide's guideScale property over 700 ms, 0 to 1 when showing and 1 to 0 when
     * hiding; RectUpdateListener is given the guide rectangle and a callback that redraws a
     * rectangle through postInvalidateRect.
     */
    private void animateGuide(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7458, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BubbleDecorator bubbleDecorator = this.mDrawHelper;
        if (bubbleDecorator == null || bubbleDecorator.correctGuide == null) {
            return;
        }
        CorrectGuideImpl correctGuide = bubbleDecorator.correctGuide;
        CallBack<RectF> callBack = rectF -> postInvalidateRect(rectF);
        // This second proxy check is keyed to CorrectGuideImpl's own redirect; when it reports
        // support, no animation runs.
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), callBack}, correctGuide, CorrectGuideImpl.changeQuickRedirect, false, 6481, new Class[]{Boolean.TYPE, CallBack.class}, Void.TYPE).isSupported) {
            // Hiding is skipped while the guide is already fully hidden
            if (show || correctGuide.guideScale != 0.0f) {
                RectF guideRect = correctGuide.guideRect;
                // ObjectAnimator drives the property through a setter named after "guideScale", so
                // renaming it on CorrectGuideImpl stops the animation.
                ObjectAnimator animator = ObjectAnimator.ofFloat(correctGuide, "guideScale", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
                animator.setDuration(700L);
                animator.addUpdateListener(new RectUpdateListener(callBack, guideRect));
                animator.start();
            }
        }
    }

    /**
     * Returns early when the renderer already has the requested label state, so repeated calls
     * never restart the animation.
     */
    private void handleLabelStatus(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7463, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            BubbleDecorator bubbleDecorator = this.mDrawHelper;
            if (bubbleDecorator != null) {
                if (bubbleDecorator instanceof CorrectBubbleRenderer) {
                    CorrectBubbleRenderer correctBubbleRenderer = (CorrectBubbleRenderer) bubbleDecorator;
                    if (correctBubbleRenderer.labelShown == show) {
                        return;
                    }
                    correctBubbleRenderer.labelShown = show;
                    if (!hitLabelNewWay) {
                        BubbleAnimator bubbleAnimator = correctBubbleRenderer.labelDrawer;
                        if (bubbleAnimator != null && this.hasExplainLabelData) {
                            if (show) {
                                // Each animation frame reports a set of rectangles, and each one
                                // is invalidated on the next animation frame.
                                bubbleAnimator.startAnimation(rects -> postInvalidateRects((HashSet<RectF>) rects));
                            } else {
                                bubbleAnimator.stopAnimation();
                            }
                        }
                    }
                }
                invalidate();
            }
        }
    }

    @Override // com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container
    public boolean eventInBubble(MotionEvent motionEvent) {
        // Always reports that no bubble lies under the event.
        return false;
    }

    @Override // com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container
    public boolean handleClick(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 7459, new Class[]{MotionEvent.class}, Boolean.TYPE);
        boolean isTap = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN and goes to the end of the method to record the start point; 2
        // is MOVE, 5 is a further pointer going down and 1 is UP. Every path returns false, so the
        // event is never consumed here.
        if (actionMasked != 0) {
            if (actionMasked == 2) {
                return false;
            }
            if (actionMasked == 5) {
                // A second finger marks the gesture as a zoom, so its UP is not treated as a tap.
                this.mIsZoomDetected = true;
                return false;
            } else if (actionMasked == 1) {
                // obtain copies the event, since the caller may recycle the original after
                // dispatch.
                this.mEvUp = MotionEvent.obtain(motionEvent);
                float x = this.mEvUp.getX();
                float y = this.mEvUp.getY();
                // Less than 4px of movement between down and up counts as a tap
                if (!((Math.abs(this.lastX - x) < 4.0f) && Math.abs(this.lastY - y) < 4.0f)) {
                    isTap = false;
                }
                if (!this.mIsZoomDetected && isTap && this.mDrawableMatrix != null) {
                    // Maps view coordinates into image coordinates by undoing the matrix
                    // translation and then dividing by its scale; with x 300, translation 100 and
                    // scale 2 the image x is 100.
                    float translationX = (x - getTranslationX(this.mDrawableMatrix)) / getScaleX(this.mDrawableMatrix);
                    float translationY = (y - getTranslationY(this.mDrawableMatrix)) / getScaleY(this.mDrawableMatrix);
                    // Placeholder so clickedBubble is never null; it is only read when hit is
                    // true.
                    CorrectBubble clickedBubble = new CorrectBubble();
                    boolean hit = false;
                    // Every touched bubble is shown; the last one touched is the clicked one
                    for (CorrectBubble bubble : this.mBubbles) {
                        // Only clickable bubbles are tested, through checkTouchBubble first and
                        // checkTouchPath second, the latter with coordinates truncated to ints.
                        if (bubble.supportClick && (checkTouchBubble(bubble, translationX, translationY) || checkTouchPath(bubble.path, (int) translationX, (int) translationY))) {
                            bubble.setVisible(true);
                            StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK", "answerNum", bubble.text);
                            clickedBubble = bubble;
                            hit = true;
                        }
                    }
                    if (hit) {
                        Iterator iterator = this.mBubbles.iterator();
                        while (iterator.hasNext()) {
                            CorrectBubble other = (CorrectBubble) iterator.next();
                            // Bubbles sharing the clicked bubble's colour keep their visibility,
                            // including ones not touched; all others are hidden, even touched ones
                            // of another colour.
                            if (other.color != clickedBubble.color) {
                                other.setVisible(false);
                            }
                        }
                        CallBack<Integer> callBack = this.iClick;
                        if (callBack != null) {
                            callBack.call(Integer.valueOf(clickedBubble.color));
                        }
                    } else {
                        CallBack<Integer> callBack = this.iClick;
                        if (callBack != null) {
                            // -1 tells the listener the tap hit no bubble.
                            callBack.call(-1);
                        }
                    }
                }
                // Cleared on every UP so the next gesture starts without a zoom mark, whether or
                // not a tap was handled.
                this.mIsZoomDetected = false;
            }
            return false;
        }
        this.mEvDown = MotionEvent.obtain(motionEvent);
        this.lastX = this.mEvDown.getX();
        this.lastY = this.mEvDown.getY();
        return false;
    }

    @Override // com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container
    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7455, new Class[0], Void.TYPE).isSupported) {
            super.init();
            // Installs, after super.init(), the renderer that the label, guide and selection code
            // cast mDrawHelper to.
            this.mDrawHelper = new CorrectBubbleRenderer(getContext(), this);
        }
    }

    @Override // com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container, android.view.View
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7464, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            BubbleDecorator bubbleDecorator = this.mDrawHelper;
            // Stops the label animation so it no longer posts redraws for a detached view.
            if (bubbleDecorator != null && (bubbleDecorator instanceof CorrectBubbleRenderer)) {
                BubbleAnimator bubbleAnimator = ((CorrectBubbleRenderer) bubbleDecorator).labelDrawer;
                if (bubbleAnimator != null) {
                    bubbleAnimator.stopAnimation();
                }
            }
        }
    }

    public void showCorrectGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7456, new Class[0], Void.TYPE).isSupported) {
            // Always plays the show animation from 0, even after hideGuide has run.
            animateGuide(true);
        }
    }

    public void showOrHideLabel(boolean isShowLabel) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShowLabel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7462, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Recorded first so handleExplainLabel can still apply it if the data has not arrived
            // yet.
            this.isShowLabel = isShowLabel;
            if (this.dataBack) {
                handleLabelStatus(isShowLabel);
            }
        }
    }

    public void cleanAllBubble() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7460, new Class[0], Void.TYPE).isSupported) {
            for (CorrectBubble correctBubble : this.mBubbles) {
                correctBubble.setVisible(false);
            }
            // After every bubble is hidden, the renderer's selectedBubbleId is reset to -1 before
            // the redraw.
            BubbleDecorator bubbleDecorator = this.mDrawHelper;
            if (bubbleDecorator != null && (bubbleDecorator instanceof CorrectBubbleRenderer)) {
                ((CorrectBubbleRenderer) bubbleDecorator).selectedBubbleId = -1;
            }
            invalidate();
        }
    }

    public void hideGuide() {
        // After the first call the hide animation never plays again.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7457, new Class[0], Void.TYPE).isSupported && !this.hasHide) {
            animateGuide(false);
            this.hasHide = true;
        }
    }

    private void postInvalidateRect(RectF rectF) {
        if (!PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 7466, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            // Float edges are truncated to ints before scheduling a redraw of that area on the
            // next animation frame.
            postInvalidateOnAnimation((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
    }

    private void postInvalidateRects(HashSet<RectF> hashSet) {
        if (!PatchProxy.proxy(new Object[]{hashSet}, this, changeQuickRedirect, false, 7465, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            Iterator<RectF> iterator = hashSet.iterator();
            while (iterator.hasNext()) {
                RectF next = iterator.next();
                postInvalidateOnAnimation((int) next.left, (int) next.top, (int) next.right, (int) next.bottom);
            }
        }
    }

    /** Redraws the box of one guide-animation frame (see CorrectDecorCallback.call). */
    public static void onBubbleRectChanged(ImageDecorV2FuseContainer container, RectF rect) {
        container.postInvalidateRect(rect);
    }

    /** Redraws the boxes of one label-animation frame (see CallbackAdapter.call). */
    public static void invalidateRects(ImageDecorV2FuseContainer container, HashSet<RectF> rects) {
        container.postInvalidateRects(rects);
    }

    public void handleExplainLabel(List<Toolcenterv2_wholecorrect_searchsync.OcrAreasItem> list, String sid) {
        if (!PatchProxy.proxy(new Object[]{list, sid}, this, changeQuickRedirect, false, 7461, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            // Set before anything else so later showOrHideLabel calls take effect at once.
            this.dataBack = true;
            HashMap tagMap = new HashMap();
            HashMap analysisTagMap = new HashMap();
            int explainCount = 0;
            for (Toolcenterv2_wholecorrect_searchsync.OcrAreasItem item : list) {
                // Maps are keyed by item index; a repeated index keeps the values of the last such
                // item.
                tagMap.put(item.index, item.tag);
                analysisTagMap.put(item.index, item.analysisTag);
                // An item with tag 1 counts only as explain data, so its analysisTag is not
                // checked for hasAnalysisData.
                if (item.tag == 1) {
                    this.hasExplainLabelData = true;
                    explainCount++;
                } else if (item.analysisTag == 1) {
                    this.hasAnalysisData = true;
                }
            }
            // Each bubble whose index matches an item gets the tag in minWidth and the analysis
            // tag in maxWidth; a map is consulted only if its flag is set, and the flags stay true
            // from earlier calls.
            if (this.hasExplainLabelData || this.hasAnalysisData) {
                for (CorrectBubble correctBubble : this.mBubbles) {
                    Integer bubbleIndex = correctBubble.index;
                    if (this.hasExplainLabelData && tagMap.containsKey(bubbleIndex)) {
                        Integer tag = (Integer) tagMap.get(bubbleIndex);
                        if (tag != null) {
                            correctBubble.minWidth = tag.intValue();
                        }
                    }
                    if (this.hasAnalysisData && analysisTagMap.containsKey(bubbleIndex)) {
                        Integer analysisTag = (Integer) analysisTagMap.get(bubbleIndex);
                        if (analysisTag != null) {
                            correctBubble.maxWidth = analysisTag.intValue();
                        }
                    }
                }
            }
            // Only a pending show request is applied here; a hide request causes no call.
            if (this.isShowLabel) {
                handleLabelStatus(true);
            }
            Iterator<CorrectBubble> iterator = this.mBubbles.iterator();
            int tipCount = 0;
            while (iterator.hasNext()) {
                if (iterator.next().grapType == 1) {
                    tipCount++;
                }
            }
            // jiexi_count is tips minus explain items, so 5 tip bubbles and 2 tag-1 items log 5, 3
            // and 2. explainCount counts list items, while tipCount counts bubbles of grapType 1.
            StatisticsLogger.logEvent("EP0_003", 100, "tip_count", String.valueOf(tipCount), "jiexi_count", String.valueOf(tipCount - explainCount), "jiangjie_count", String.valueOf(explainCount), "mSid", sid);
        }
    }

    public ImageDecorV2FuseContainer(Context context, AttributeSet attributeSet) {
        // Chains to the three-argument constructor with style 0, which calls init() after the
        // super constructor.
        this(context, attributeSet, 0);
    }

    public ImageDecorV2FuseContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
