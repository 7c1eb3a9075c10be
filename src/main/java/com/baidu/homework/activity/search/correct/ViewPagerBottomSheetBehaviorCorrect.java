package com.baidu.homework.activity.search.correct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;

/**
 * The anchored bottom sheet behavior of the correct (homework check) screens: the ViewPager sheet
 * behavior, with its own callback types for the screens' slide and state listeners.
 */
public class ViewPagerBottomSheetBehaviorCorrect<V extends View> extends ViewPagerBottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehaviorCorrect() {
    }

    public ViewPagerBottomSheetBehaviorCorrect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws IllegalArgumentException if the view is not a CoordinatorLayout child, or if its
     * behavior is not this class.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehaviorCorrect<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehaviorCorrect)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehaviorCorrect<V>) behavior;
    }

    /** Slide and state callback of the sheet. */
    public abstract static class BottomSheetCallback extends ViewPagerBottomSheetBehavior.BottomSheetCallback {
    }

    /** The same callback under the name the multi-page correct screen uses. */
    public abstract static class BottomSheetStateCallback extends BottomSheetCallback {
    }
}
