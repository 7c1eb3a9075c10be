package com.syronix.lib_correct.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;

/**
 * The anchored bottom sheet behavior of the correct result screens: the ViewPager sheet behavior,
 * with its own callback type for the screens' state and slide listeners.
 */
public class CorrectViewPagerBottomSheetBehavior<V extends View> extends ViewPagerBottomSheetBehavior<V> {

    private boolean disableAnchoreDown;

    public CorrectViewPagerBottomSheetBehavior() {
    }

    public CorrectViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behavior of the sheet view, or null for no view. Throws IllegalArgumentException if the
     * view is not a CoordinatorLayout child, or if its behavior is not this class.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> CorrectViewPagerBottomSheetBehavior<V> from(V view) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CorrectViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CorrectViewPagerBottomSheetBehavior");
        }
        return (CorrectViewPagerBottomSheetBehavior<V>) behavior;
    }

    public boolean getDisableAnchoreDown() {
        return disableAnchoreDown;
    }

    @Override
    public void setDisableAnchoreDown(boolean disableAnchoreDown) {
        this.disableAnchoreDown = disableAnchoreDown;
        super.setDisableAnchoreDown(disableAnchoreDown);
    }

    /**
     * Callback of the sheet's state and slide.
     */
    public abstract static class BottomSheetCallback extends ViewPagerBottomSheetBehavior.BottomSheetCallback {
    }
}
