/*
 * Moves a view inside a CoordinatorLayout so it follows a dependency view's top edge. On each
 * dependency change the view is shifted down by the absolute top. That amount minus viewTopPadding
 * then drives a left inset that shrinks from leftOffset to 0 over offsetBeginHeight, and a
 * progress value sent to the listener. The three sizes come from XML attributes or the setters and
 * default to 0.
 */
package com.baidu.homework.activity.search.newsearchv3.single;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchResultViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Inset in pixels at zero progress; the child is shifted right by it and made that much
     * narrower than the dependency.
     */
    private int leftOffset = 0;
    /**
     * Offset, after viewTopPadding is removed, at which progress reaches 1 and the inset reaches
     * 0; it is also the divisor for both.
     */
    private int offsetBeginHeight = 0;
    /**
     * Subtracted before the inset and progress are computed, though translationY itself uses the
     * full absolute top.
     */
    private int viewTopPadding = 0;
    private OffsetChangeListener mOnOffsetChangeListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives 1 once the offset passes offsetBeginHeight; otherwise it gets the offset divided by
     * that height, clamped into 0..1.
     */
    public interface OffsetChangeListener {
        void onOffsetChanged(float f);
    }

    public SearchResultViewOffsetBehavior() {
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, V v, View view) {
        // Any RelativeLayout or LinearLayout sibling counts as a dependency, and a change in any
        // of them re-runs onDependentViewChanged.
        return view instanceof RelativeLayout || view instanceof LinearLayout;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, V v, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, v, view}, this, changeQuickRedirect, false, 8422, new Class[]{CoordinatorLayout.class, View.class, View.class}, Boolean.TYPE);
        // A supported PatchProxy call supplies the return value in place of the code below.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Example: dependency top -120 and viewTopPadding 20 give translationY 120 and an offset
        // of 100 for the inset and the listener.
        float abs = Math.abs(view.getTop());
        v.setTranslationY(abs);
        translateChildX(v, abs - this.viewTopPadding, view);
        notifyOffsetChange(abs - this.viewTopPadding);
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }

    private void notifyOffsetChange(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 8423, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example with offsetBeginHeight 200: offset 250 reports 1.0 and offset 50 reports 0.25. A
        // negative offset, when the top is smaller than viewTopPadding, is clamped to 0.
        if (f > this.offsetBeginHeight) {
            OffsetChangeListener offsetChangeListener = this.mOnOffsetChangeListener;
            if (offsetChangeListener != null) {
                offsetChangeListener.onOffsetChanged(1.0f);
                return;
            }
            return;
        }
        float f2 = f / this.offsetBeginHeight;
        OffsetChangeListener offsetChangeListener2 = this.mOnOffsetChangeListener;
        if (offsetChangeListener2 != null) {
            offsetChangeListener2.onOffsetChanged(Math.min(Math.max(0.0f, f2), 1.0f));
        }
    }

    private void translateChildX(V v, float f, View view) {
        if (PatchProxy.proxy(new Object[]{v, new Float(f), view}, this, changeQuickRedirect, false, 8424, new Class[]{View.class, Float.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inset shrinks linearly. With leftOffset 60, height 200 and offset 50, it is (1 -
        // 0.25) * 60 = 45. Translation is clamped at 0, but the width subtracts the unclamped
        // value. Past offsetBeginHeight the inset is 0: the child sits at x 0, and its width
        // matches the dependency.
        int i = f > this.offsetBeginHeight ? 0 : (int) ((1.0f - (f / this.offsetBeginHeight)) * this.leftOffset);
        v.setTranslationX(Math.max(0, i));
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = view.getWidth() - i;
        v.setLayoutParams(layoutParams);
    }

    public void setLeftOffset(int i) {
        this.leftOffset = i;
    }

    public void setOffsetBeginHeight(int i) {
        this.offsetBeginHeight = i;
    }

    public void setOnOffsetChangeListener(OffsetChangeListener offsetChangeListener) {
        this.mOnOffsetChangeListener = offsetChangeListener;
    }

    public void setViewTopPadding(int i) {
        this.viewTopPadding = i;
    }

    public SearchResultViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // attribute ids for leftOffset, offsetBeginHeight and viewTopPadding, read by index below
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{2130969664, 2130969942, 2130970641});
        // getDimension returns pixels as a float and the casts truncate; an unset attribute leaves
        // the value at 0.
        this.leftOffset = (int) obtainStyledAttributes.getDimension(0, 0.0f);
        this.offsetBeginHeight = (int) obtainStyledAttributes.getDimension(1, 0.0f);
        this.viewTopPadding = (int) obtainStyledAttributes.getDimension(2, 0.0f);
        // After recycle the TypedArray must not be read again.
        obtainStyledAttributes.recycle();
    }
}
