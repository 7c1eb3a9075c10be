/*
 * Bottom-sheet behavior that, on each slide, also moves an indicator view sideways and reports a 0
 * to 1 progress value to a listener. dispatchOnSlide subtracts viewTopPadding from the offset it
 * receives, then translateChildX and notifyOffsetChange compare that with offsetBeginHeight. At or
 * above it, the indicator has no shift and progress is 1; below it, both scale linearly. The
 * setters supply the views and sizes those two steps read, so they should be set before sliding
 * starts.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewPagerBottomSheetBehaviorNew<V extends View> extends ViewPagerBottomSheetBehaviorV2<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View moved by translateChildX; when null, that step is skipped.
     */
    private View indicatorView;
    /**
     * Largest horizontal shift in pixels, reached when the adjusted offset is 0.
     */
    private int leftOffset;
    private SearchResultViewOffsetBehavior.OffsetChangeListener mOnOffsetChangeListener;
    /**
     * Adjusted offset at and above which progress is 1 and the indicator is unshifted. With the
     * default 0, any positive offset counts as above.
     */
    private int offsetBeginHeight;
    /**
     * Subtracted from the slide offset before both calculations.
     */
    private int viewTopPadding;

    public ViewPagerBottomSheetBehaviorNew() {
        this.leftOffset = 0;
        this.offsetBeginHeight = 0;
        this.viewTopPadding = 0;
    }

    public ViewPagerBottomSheetBehaviorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.leftOffset = 0;
        this.offsetBeginHeight = 0;
        this.viewTopPadding = 0;
    }

    /**
     * Returns the behavior set on a CoordinatorLayout child. It throws IllegalArgumentException if
     * the layout params are not CoordinatorLayout ones or if the attached behavior is another
     * type.
     */
    public static <V extends View> ViewPagerBottomSheetBehaviorNew<V> from(V v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 8973, new Class[]{View.class}, ViewPagerBottomSheetBehaviorNew.class);
        if (proxy.isSupported) {
            return (ViewPagerBottomSheetBehaviorNew) proxy.result;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof ViewPagerBottomSheetBehaviorNew) {
                return (ViewPagerBottomSheetBehaviorNew) behavior;
            }
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehaviorV3");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    private void notifyOffsetChange(float f) {
        SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener;
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 8970, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i = this.offsetBeginHeight;
        // Above offsetBeginHeight, progress is pinned to 1 without dividing.
        if (f > i) {
            SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener2 = this.mOnOffsetChangeListener;
            if (offsetChangeListener2 != null) {
                offsetChangeListener2.onOffsetChanged(1.0f);
                return;
            }
            return;
        }
        // Otherwise progress is the offset divided by offsetBeginHeight, clamped to 0..1. For
        // example, offsetBeginHeight 400 and offset 100 give 0.25, and any negative offset gives
        // 0.
        float f2 = f / i;
        SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener3 = this.mOnOffsetChangeListener;
        if (offsetChangeListener3 != null) {
            offsetChangeListener3.onOffsetChanged(Math.min(Math.max(0.0f, f2), 1.0f));
        }
    }

    private void translateChildX(View view, float f) {
        // A null view, or one with no parent, is skipped because its new width comes from the
        // parent.
        if (PatchProxy.proxy(new Object[]{view, new Float(f)}, this, changeQuickRedirect, false, 8971, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported || view == null || view.getParent() == null) {
            return;
        }
        View view2 = (View) view.getParent();
        int i = this.offsetBeginHeight;
        if (f > i) {
            view.setTranslationX(0.0f);
            return;
        }
        // The shift shrinks linearly as the offset grows. For example, leftOffset 60,
        // offsetBeginHeight 400 and offset 100 give (1 - 0.25) * 60 = 45 px.
        int i2 = (int) ((1.0f - (f / i)) * this.leftOffset);
        view.setTranslationX(Math.max(0, i2));
        // The view is narrowed by the same shift it was moved by. With a 1080 px parent and a
        // shift of 45, the width becomes 1035, so shift plus width equals the parent's width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = view2.getWidth() - i2;
        // setLayoutParams asks for a new layout pass on each slide callback.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void dispatchOnSlide(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 8972, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The base behavior runs first, then both extra steps use the same padding-adjusted
            // offset.
            super.dispatchOnSlide(i);
            translateChildX(this.indicatorView, i - this.viewTopPadding);
            notifyOffsetChange(i - this.viewTopPadding);
        }
    }

    public void setIndicatorView(View view) {
        this.indicatorView = view;
    }

    public void setLeftOffset(int i) {
        this.leftOffset = i;
    }

    public void setOffsetBeginHeight(int i) {
        this.offsetBeginHeight = i;
    }

    public void setOnOffsetChangeListener(SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener) {
        this.mOnOffsetChangeListener = offsetChangeListener;
    }

    public void setViewTopPadding(int i) {
        this.viewTopPadding = i;
    }
}
