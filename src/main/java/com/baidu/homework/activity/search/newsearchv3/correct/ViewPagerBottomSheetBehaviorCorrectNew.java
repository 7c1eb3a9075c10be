/*
 * Extends a bottom-sheet behavior so that each slide also takes the sheet's top minus
 * viewTopPadding and uses that offset twice: to narrow an indicator view with left and right
 * insets that shrink to zero as the offset reaches offsetBeginHeight, and to report a clamped 0 to
 * 1 fraction to a listener. The setters only store values read on every dispatchOnSlide, so they
 * take effect from the next slide. from() finds this behavior on a view inside a
 * CoordinatorLayout.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewPagerBottomSheetBehaviorCorrectNew<V extends View> extends ViewPagerBottomSheetBehaviorCorrect<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View indicatorView;
    private int leftOffset = 0;
    private SearchResultViewOffsetBehavior.OffsetChangeListener mOnOffsetChangeListener;
    private int offsetBeginHeight = 0;
    private int rightOffset = 0;
    private int viewTopPadding = 0;

    /**
     * Throws IllegalArgumentException when the view's params are not CoordinatorLayout params or
     * its behavior is not this class.
     */
    public static <V extends View> ViewPagerBottomSheetBehaviorCorrectNew<V> from(V view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 7665, new Class[]{View.class}, ViewPagerBottomSheetBehaviorCorrectNew.class);
        if (proxy.isSupported) {
            return (ViewPagerBottomSheetBehaviorCorrectNew) proxy.result;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof ViewPagerBottomSheetBehaviorCorrectNew) {
                return (ViewPagerBottomSheetBehaviorCorrectNew) behavior;
            }
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    private void notifyOffsetChange(float offset) {
        if (!PatchProxy.proxy(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 7662, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // Beyond offsetBeginHeight the listener always gets 1.
            if (offset > ((float) this.offsetBeginHeight)) {
                SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener = this.mOnOffsetChangeListener;
                if (offsetChangeListener != null) {
                    offsetChangeListener.onOffsetChanged(1.0f);
                    return;
                }
                return;
            }
            // With offsetBeginHeight 300, an offset of 150 reports 0.5, and a negative offset,
            // with the sheet's top above the padding, is clamped to 0.
            float fraction = offset / ((float) this.offsetBeginHeight);
            SearchResultViewOffsetBehavior.OffsetChangeListener offsetChangeListener2 = this.mOnOffsetChangeListener;
            if (offsetChangeListener2 != null) {
                offsetChangeListener2.onOffsetChanged(Math.min(Math.max(0.0f, fraction), 1.0f));
            }
        }
    }

    private void translateChildX(View view, float offset) {
        // A null or detached view is skipped, as the parent's width is needed.
        if (!PatchProxy.proxy(new Object[]{view, new Float(offset)}, this, changeQuickRedirect, false, 7663, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported && view != null && view.getParent() != null) {
            View parent = (View) view.getParent();
            // Past the begin height the view returns to no translation and the parent's full
            // width.
            if (offset > ((float) this.offsetBeginHeight)) {
                view.setTranslationX(0.0f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = parent.getWidth();
                view.setLayoutParams(layoutParams);
                return;
            }
            // Insets shrink linearly to zero as the offset reaches offsetBeginHeight
            float leftInset = (1.0f - (offset / ((float) this.offsetBeginHeight))) * ((float) this.leftOffset);
            float rightInset = (1.0f - (offset / ((float) this.offsetBeginHeight))) * ((float) this.rightOffset);
            // With leftOffset 40, rightOffset 20, begin height 300 and offset 150 the factor is
            // 0.5, so the view shifts 20 right and is the parent's width minus 30; at offset 0 it
            // shifts 40 and loses 60. Translation is floored at 0.
            view.setTranslationX((float) Math.max(0, (int) leftInset));
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            layoutParams2.width = (parent.getWidth() - ((int) leftInset)) - ((int) rightInset);
            view.setLayoutParams(layoutParams2);
        }
    }

    @Override // com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect
    public void dispatchOnSlide(int top) {
        if (!PatchProxy.proxy(new Object[]{new Integer(top)}, this, changeQuickRedirect, false, 7664, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The base class dispatches first; the indicator is then resized before the listener
            // hears the new fraction, both from the same top minus padding.
            super.dispatchOnSlide(top);
            translateChildX(this.indicatorView, (float) (top - this.viewTopPadding));
            notifyOffsetChange((float) (top - this.viewTopPadding));
        }
    }

    public void setIndicatorView(View indicatorView) {
        this.indicatorView = indicatorView;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    /**
     * Offset over which the insets shrink and the fraction rises from 0 to 1.
     */
    public void setOffsetBeginHeight(int offsetBeginHeight) {
        this.offsetBeginHeight = offsetBeginHeight;
    }

    public void setOnOffsetChangeListener(SearchResultViewOffsetBehavior.OffsetChangeListener mOnOffsetChangeListener) {
        this.mOnOffsetChangeListener = mOnOffsetChangeListener;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setViewTopPadding(int viewTopPadding) {
        this.viewTopPadding = viewTopPadding;
    }

    public ViewPagerBottomSheetBehaviorCorrectNew() {
    }

    /**
     * Constructor that CoordinatorLayout uses when the behavior is declared in a layout.
     */
    public ViewPagerBottomSheetBehaviorCorrectNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
