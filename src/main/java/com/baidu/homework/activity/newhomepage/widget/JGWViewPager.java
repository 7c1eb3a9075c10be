/*
 * A ViewPager that, on each move, compares the horizontal and vertical distance from the previous
 * touch point and asks its ancestors not to intercept while horizontal movement is at least as
 * large. On up or cancel it lets them intercept again and resets its stored point. Every event is
 * still passed to ViewPager's own dispatch, so the decision only affects ancestors. An
 * IllegalArgumentException thrown by ViewPager's touch or intercept handling is caught and treated
 * as an unhandled event.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JGWViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public JGWViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public JGWViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

   private void init(Context context){
       if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4979, new Class[]{Context.class}, Void.TYPE).isSupported){
           return;
       }
       parent=(ViewGroup)getParent();
   }

    /**
     * lastX and lastY hold the previous touch point of the current gesture in screen coordinates.
     */
    private int lastX = 0;

    private int lastY = 0;
    /**
     * Resolved on the first move if still null, then kept for later gestures.
     */
    private ViewParent parent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4980, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        // getRawX and getRawY give screen coordinates, truncated to int.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // The deltas start at 0 on every call, so the += below simply stores the distance from the
        // previous point.
        int dealtX = 0;
        int dealtY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // For example, a previous point (100, 200) and a new one (112, 205) give dealtX 12
                // and dealtY 5, so ancestors are told not to intercept; a move with no change
                // gives 0 and 0 and also counts as horizontal.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);

                if(parent==null){
                    parent=getParent();
                }

                // 这里是够拦截的判断依据是左右滑动，读者可根据自己的逻辑进行是否拦截
                if (dealtX >= dealtY) {
                    if(parent!=null)
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    if(parent!=null)
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                // Every branch ends in ViewPager's own dispatch, so the requests above never
                // change how this pager handles the event itself.
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Letting ancestors intercept again at the end keeps the block from carrying into
                // the next gesture.
                if(parent!=null)
                parent.requestDisallowInterceptTouchEvent(false);
                // Positions are stored on down and moves and are cleared here when the gesture ends.
                lastX = 0;
                lastY = 0;
                return super.dispatchTouchEvent(ev);
            // A down only records the start point and then falls through to the default dispatch;
            // no request is made here, and ViewGroup clears its disallow flag on each down anyway.
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4981, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        // A caught IllegalArgumentException makes the event count as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4982, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        // Returning false after a caught exception means the pager does not take the event from
        // its child.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
