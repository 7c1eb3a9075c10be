/*
 * A ViewPager that turns pull-to-refresh off and on while it is being touched, so horizontal drags
 * stay with the pager and vertical drags reach the enclosing PtrFrameLayout. dispatchTouchEvent
 * records raw coordinates in lastX and lastY and compares the horizontal and vertical movement of
 * each MOVE. It passes the result to setVPInterceptTouchEvent, which finds the nearest
 * PtrFrameLayout ancestor once through findPtrFrameLayout, caches it and enables or disables it.
 * onInterceptTouchEvent and onTouchEvent catch exceptions from the superclass and return false.
 */
package com.baidu.homework.feature.home.pages.feed.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DJGWViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewParent parent;
    /**
     * Cached on first use. If no PtrFrameLayout ancestor exists it stays null, so the lookup
     * repeats on every call.
     */
    private PtrFrameLayout parentPtr;
    /**
     * Raw screen coordinates of the last DOWN or MOVE. Each MOVE's delta is measured from these.
     */
    private int lastX = 0;
    private int lastY = 0;

    public DJGWViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Every method starts with this PatchProxy check. When a hot patch reports support, the
        // patch's result is used and the body is skipped.
        if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 23137, new Class[] { Context.class }, Void.TYPE).isSupported) {
            return;
        }
        this.parent = (ViewGroup) (getParent());
    }

    /**
     * True disables the refresh layout so the pager keeps the gesture, and false enables it again.
     */
    private void setVPInterceptTouchEvent(Boolean bool) {
        if (PatchProxy.proxy(new Object[] { bool }, this, changeQuickRedirect, false, 23141, new Class[] { Boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        if (this.parentPtr == null) {
            this.parentPtr = findPtrFrameLayout(this);
        }
        PtrFrameLayout ptrFrameLayout = this.parentPtr;
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setEnabled(!bool);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { motionEvent }, this, changeQuickRedirect, false, 23138, new Class[] { MotionEvent.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        int action = motionEvent.getAction();
        // Action values are the MotionEvent constants 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL. Any other
        // value leaves the refresh state as it is.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Ties go to the pager. A step of 10 px right and 10 px down counts as
                    // horizontal and keeps refresh off, while 3 px right and 12 px down turns it
                    // back on.
                    if ((int) (Math.abs(x - lastX) + 0) >= (int) (0 + Math.abs(y - lastY))) {
                        setVPInterceptTouchEvent(true);
                    } else {
                        setVPInterceptTouchEvent(false);
                    }
                    // Updated after every MOVE, so direction is judged step by step rather than
                    // from the DOWN point.
                    lastX = x;
                    lastY = y;
                } else if (action == 3) {
                    // CANCEL, like UP, gives the gesture back to pull-to-refresh.
                    setVPInterceptTouchEvent(false);
                }
            } else {
                setVPInterceptTouchEvent(false);
            }
        } else {
            lastX = x;
            lastY = y;
            // Refresh is off from the start of each gesture until a step proves mostly vertical.
            setVPInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public PtrFrameLayout findPtrFrameLayout(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 23142, new Class[] { View.class }, PtrFrameLayout.class);
        if (proxy.isSupported) {
            return (PtrFrameLayout) proxy.result;
        }
        // Walks up the ancestors while they are Views and stops at the first non-View parent. It
        // returns the nearest PtrFrameLayout, or null if there is none.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof PtrFrameLayout) {
                return (PtrFrameLayout) parent;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { motionEvent }, this, changeQuickRedirect, false, 23140, new Class[] { MotionEvent.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // An IllegalArgumentException from the superclass is printed and treated as not
        // intercepting.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { motionEvent }, this, changeQuickRedirect, false, 23139, new Class[] { MotionEvent.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Either exception is printed and the event is reported as not consumed.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    public DJGWViewPager(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }
}
