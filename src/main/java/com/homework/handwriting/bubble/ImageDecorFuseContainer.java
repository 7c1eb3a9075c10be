/*
 * A zoomable image container that draws CorrectBubble items through a CorrectBubbleDrawHelper
 * installed in init, fades a guide in or out, and turns a tap into a bubble index. handleClick
 * records the down point, marks a second finger as a zoom, and on release treats a short move as a
 * tap. It maps that tap back through the drawable matrix into image coordinates, hit-tests the
 * clickable bubbles, selects the hit and deselects the rest, then reports the index, or -1 on a
 * miss, through iClick. Each method first offers the call to PatchProxy and skips its body when
 * that reports isSupported.
 */
package com.homework.handwriting.bubble;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.interfaces.WCallback;
import com.brivolix.framework.view.bubble.BaseImageDecorContainer;

import java.util.Iterator;

public class ImageDecorFuseContainer extends BaseImageDecorContainer<CorrectBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first hideGuide, after which later hideGuide calls do nothing; showCorrectGuide
     * never clears it.
     */
    private boolean hasHide = false;

    public ImageDecorFuseContainer(Context context) {
        this(context, null);
    }

    public ImageDecorFuseContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorFuseContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        // Assigned after super.init so drawing goes through the correction helper; setShowCircle
        // casts mDrawHelper to this type and would fail if another helper replaced it.
        this.mDrawHelper = new CorrectBubbleDrawHelper(getContext(), this);
    }

    public void showCorrectGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animateGuide(true);
    }

    public void hideGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30946, new Class[0], Void.TYPE).isSupported || hasHide) {
            return;
        }
        animateGuide(false);
        hasHide = true;
    }

    private void animateGuide(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30947, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no helper or no guide the call does nothing, so show and hide are safe to call
        // before the guide exists.
        if (this.mDrawHelper != null && this.mDrawHelper.searchGuide != null) {
            this.mDrawHelper.searchGuide.showGuide(show, new WCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.brivolix.framework.interfaces.WCallback
                public final void onResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30952, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The guide reports the area it changed as a RectF; the edges are truncated to
                    // ints for the partial redraw.
                    RectF rect = (RectF) obj;
                    if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 30951, new Class[]{RectF.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // redraw only the area covered by the guide
                    ImageDecorFuseContainer.this.postInvalidateOnAnimation((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                }
            });
        }
    }

    @Override // com.brivolix.framework.view.bubble.BaseImageDecorContainer
    public boolean handleClick(MotionEvent ev) {
        boolean performClick;
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = MotionEvent.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30948, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Masked actions used here are 0 ACTION_DOWN, 1 ACTION_UP and 5 ACTION_POINTER_DOWN; moves
        // and other actions return false untouched.
        switch (ev.getActionMasked()) {
            case 0:
                // The event is copied with obtain because the framework may reuse the original
                // after dispatch.
                this.mEvDown = MotionEvent.obtain(ev);
                this.lastX = ev.getX();
                this.lastY = ev.getY();
                return false;
            case 1:
                this.mEvUp = MotionEvent.obtain(ev);
                float x2 = this.mEvUp.getX();
                float y2 = this.mEvUp.getY();
                // A tap needs both axes to move under 4 px: down at (100,100) and up at (103,98)
                // gives 3 and 2, a tap; up at (105,100) gives 5, not a tap.
                if (Math.abs(this.lastX - x2) < 4.0f && Math.abs(this.lastY - y2) < 4.0f) {
                    performClick = true;
                } else {
                    performClick = false;
                }
                if (!this.mIsZoomDetected && performClick && this.mDrawableMatrix != null) {
                    // Undoes the image transform: with translation 50 and scale 2, a screen x of
                    // 250 maps to (250-50)/2 = 100 in image coordinates.
                    float x3 = (x2 - getTranslationX(this.mDrawableMatrix)) / getScaleX(this.mDrawableMatrix);
                    float y3 = (y2 - getTranslationY(this.mDrawableMatrix)) / getScaleY(this.mDrawableMatrix);
                    // Placeholder that is only read when checkHit is true, by which point it has
                    // been replaced by a hit bubble.
                    CorrectBubble correctBubble2 = new CorrectBubble();
                    boolean checkHit = false;
                    Iterator it = this.mBubbles.iterator();
                    // Every clickable bubble that is hit gets selected, first by its bubble area
                    // and then by its path using truncated coordinates; the last hit in list order
                    // becomes the reported one.
                    while (it.hasNext()) {
                        CorrectBubble correctBubble3 = (CorrectBubble) it.next();
                        if (correctBubble3.supportClick) {
                            if (checkTouchBubble(correctBubble3, x3, y3)) {
                                correctBubble3.setSelected(true);
                                correctBubble2 = correctBubble3;
                                checkHit = true;
                            } else if (checkTouchPath(correctBubble3.path, (int) x3, (int) y3)) {
                                checkHit = true;
                                correctBubble3.setSelected(true);
                                correctBubble2 = correctBubble3;
                            }
                        }
                    }
                    if (checkHit) {
                        Iterator it2 = this.mBubbles.iterator();
                        while (it2.hasNext()) {
                            CorrectBubble correctBubble4 = (CorrectBubble) it2.next();
                            // Earlier hits are undone here, since matching is by index; any bubble
                            // sharing the winner's index stays selected.
                            if (correctBubble4.index != correctBubble2.index) {
                                correctBubble4.setSelected(false);
                            }
                        }
                        if (this.iClick != null) {
                            this.iClick.onResult(Integer.valueOf(correctBubble2.index));
                        }
                    } else {
                        // On a miss, selections are left as they were and only -1 is reported.
                        WCallback<Integer> wCallback = this.iClick;
                        if (wCallback != null) {
                            wCallback.onResult(-1);
                        }
                    }
                }
                // Cleared on every release so the next gesture starts as a possible tap again.
                this.mIsZoomDetected = false;
                return false;
            case 2:
            case 3:
            case 4:
            default:
                return false;
            case 5:
                // A second finger marks this gesture as a zoom, so its final release is not taken
                // as a tap.
                this.mIsZoomDetected = true;
                return false;
        }
    }

    public void setShowCircle(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30949, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((CorrectBubbleDrawHelper) this.mDrawHelper).enabled = enabled;
        invalidate();
    }

    /**
     * Deselects every bubble and redraws; iClick is not notified.
     */
    public void cleanAllBubbleSelecte() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator it = this.mBubbles.iterator();
        while (it.hasNext()) {
            ((CorrectBubble) it.next()).setSelected(false);
        }
        invalidate();
    }
}
