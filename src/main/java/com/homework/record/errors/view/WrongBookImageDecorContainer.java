/*
 * Overlays selectable bubbles on an image and turns single taps on them into ItemState callbacks.
 * handleClick watches down, extra-pointer-down and up events; a short tap with no second finger is
 * mapped from view space into drawable space through mDrawableMatrix and matched against the
 * bubbles. A hit on a bubble's edit corner, decided by checkEditTouchBubble, is reported as type
 * 0; any other hit toggles the bubble's selection and is reported as type 1 with the bubble center
 * in screen coordinates. The iClickCall listener is optional: without it the selection still
 * toggles but nothing is reported.
 */
package com.homework.record.errors.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.view.bubble.BaseBubble;
import com.brivolix.framework.view.bubble.BaseImageDecorContainer;
import pelriria.ItemState;

import java.util.Iterator;

public class WrongBookImageDecorContainer extends BaseImageDecorContainer<WrongBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch rectangle for the edit-button hit test, rebuilt on every call so no rectangle is
     * allocated per tap.
     */
    private final RectF mCheckEditButtonToucheRectF;
    /**
     * Receives ItemState reports; may be null.
     */
    public ClickListener<ItemState> iClickCall;

    public WrongBookImageDecorContainer(Context context) {
        this(context, null);
    }

    /**
     * The bubble rectangle and the touch point are both in drawable space, so the icon's on-screen
     * size is divided by the current X scale to get its size there. For example, an icon size of
     * 40 at scale 2 gives a 20-unit square, which is 40 units across once widened. The X scale is
     * used for the height as well.
     */
    public boolean checkEditTouchBubble(BaseBubble bubble, float touchX, float touchY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bubble, Float.valueOf(touchX), Float.valueOf(touchY)}, this, changeQuickRedirect, false, 31672, new Class[]{BaseBubble.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        RectF rectF = bubble.pathRectF;
        float right = rectF.right;
        float top = rectF.top;
        // Edit button sits in the bubble's top-right corner; its touch area is widened by 10 on every side.
        this.mCheckEditButtonToucheRectF.set(right - WrongBubble.ICON_SIZE_SMALL / getScaleX(this.mDrawableMatrix), top, right, top + WrongBubble.ICON_SIZE_SMALL / getScaleX(this.mDrawableMatrix));
        this.mCheckEditButtonToucheRectF.left -= 10.0D;
        this.mCheckEditButtonToucheRectF.top -= 10.0D;
        this.mCheckEditButtonToucheRectF.right += 10.0D;
        this.mCheckEditButtonToucheRectF.bottom += 10.0D;
        // The touch point is truncated to int before the test, so fractional positions are cut
        // toward zero.
        if (this.mCheckEditButtonToucheRectF.contains((int) touchX, (int) touchY)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handleClick(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31671, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only ACTION_DOWN (0), ACTION_POINTER_DOWN (5) and ACTION_UP (1) are handled; every other
        // action falls through, and the method always returns false.
        switch (event.getActionMasked()) {
            case 0:
                // A copy of the down event is kept because the event passed in may be reused by
                // the system; lastX and lastY are the reference point for the click test.
                this.mEvDown = MotionEvent.obtain(event);
                this.lastX = this.mEvDown.getX();
                this.lastY = this.mEvDown.getY();
                break;
            case 5:
                // A second finger marks the gesture as a zoom, which suppresses the click on the
                // following up.
                this.mIsZoomDetected = true;
                break;
            case 1:
                this.mEvUp = MotionEvent.obtain(event);
                float upX = this.mEvUp.getX();
                float upY = this.mEvUp.getY();
                // A release within 4px of the press counts as a click.
                boolean isClick = Math.abs(this.lastX - upX) < 4.0F && Math.abs(this.lastY - upY) < 4.0F;
                if (!this.mIsZoomDetected && isClick) {
                    if (this.mDrawableMatrix != null) {
                        // Maps the view point into drawable space: with upX 300, a translation of
                        // 100 and a scale of 2, x is (300 - 100) / 2 = 100.
                        float x = (upX - getTranslationX(this.mDrawableMatrix)) / getScaleX(this.mDrawableMatrix);
                        float y = (upY - getTranslationY(this.mDrawableMatrix)) / getScaleY(this.mDrawableMatrix);
                        WrongBubble touchedBubble = new WrongBubble();
                        // The loop does not stop at the first hit, so when bubbles overlap the
                        // last matching one in mBubbles wins; the fresh WrongBubble is only a
                        // placeholder until a match is found.
                        Iterator<WrongBubble> iterator = this.mBubbles.iterator();
                        boolean found = false;
                        while (iterator.hasNext()) {
                            WrongBubble candidate = iterator.next();
                            if ((checkTouchBubble(candidate, x, y))
                                    || (checkTouchPath(candidate.path, (int) x, (int) y))) {
                                found = true;
                                touchedBubble = candidate;
                            }
                        }
                        if (found) {
                            // A tap on the edit corner reports type 0 with the bubble's current
                            // selection and leaves the selection unchanged.
                            if (checkEditTouchBubble(touchedBubble, x, y)) {
                                if (this.iClickCall != null) {
                                    int index = touchedBubble.index;
                                    boolean selected = touchedBubble.isSelected();
                                    ItemState state = new ItemState();
                                    state.type = 0;
                                    state.index = index;
                                    state.selected = selected;
                                    this.iClickCall.call(state);
                                }
                            } else {
                                // Any other tap inside the bubble flips its selection first, so
                                // the reported state is the new one.
                                boolean selected = !touchedBubble.isSelected();
                                touchedBubble.setSelected(selected);
                                if (this.iClickCall != null) {
                                    float scaleX = getScaleX(this.mDrawableMatrix);
                                    float scaleY = getScaleY(this.mDrawableMatrix);
                                    float pathLeft = touchedBubble.pathLeft;
                                    float pathRight = touchedBubble.pathRight;
                                    float pathTop = touchedBubble.pathTop;
                                    float pathBottom = touchedBubble.pathBottom;
                                    // Bubble center in view coordinates, then shifted to screen coordinates.
                                    float centerX = (scaleX * pathRight - scaleX * pathLeft) / 2.0F + scaleX * pathLeft + getTranslationX(this.mDrawableMatrix);
                                    float centerY = (scaleY * pathBottom - scaleY * pathTop) / 2.0F + scaleY * pathTop + getTranslationY(this.mDrawableMatrix);
                                    // getRawX() minus getX() is this view's offset on the screen,
                                    // so adding the center gives the bubble's screen position.
                                    float screenX = event.getRawX() - event.getX() + centerX;
                                    float screenY = event.getRawY() - event.getY() + centerY;
                                    ItemState state = new ItemState();
                                    state.type = 1;
                                    state.index = touchedBubble.index;
                                    state.selected = selected;
                                    state.x = screenX;
                                    state.y = screenY;
                                    this.iClickCall.call(state);
                                }
                            }
                        }
                    }
                }
                // Cleared on every up so the next gesture starts without the zoom flag, whether or
                // not a click fired.
                this.mIsZoomDetected = false;
                break;
        }
        return false;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        // Installed after super.init(), so the field ends up holding this bubble draw helper.
        this.mDrawHelper = new WrongBubbleDrawHelper(getContext(), this);
    }

    public void setiClickCall(ClickListener<ItemState> iClickCall) {
        this.iClickCall = iClickCall;
    }

    public WrongBookImageDecorContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other two constructors lead here; the scratch rectangle is created before init() runs.
     */
    public WrongBookImageDecorContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mCheckEditButtonToucheRectF = new RectF();
        init();
    }
}
