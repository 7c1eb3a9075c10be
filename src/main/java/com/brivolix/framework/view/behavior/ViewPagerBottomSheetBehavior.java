package com.brivolix.framework.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.homework.activity.search.singlequestion.ViewPagerBottomSheetBehaviorSingleQuestion;

/**
 * The bottom sheet behavior with an anchored state, for sheets that hold a ViewPager. Besides its
 * twin's settings it can keep an anchored sheet from being pulled down to collapsed (by default it
 * may collapse).
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends ViewPagerBottomSheetBehaviorSingleQuestion<V> {

    public ViewPagerBottomSheetBehavior() {
        setCouldCollapsed(true);
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCouldCollapsed(true);
    }

    /**
     * Throws IllegalArgumentException if the view is not a CoordinatorLayout child, or if its
     * behavior is not this class.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    private boolean disableAnchoreDown;

    /**
     * With true, a released sheet settles at the anchor instead of collapsing.
     */
    public void setDisableAnchoreDown(boolean disableAnchoreDown) {
        this.disableAnchoreDown = disableAnchoreDown;
        setCouldCollapsed(!disableAnchoreDown);
    }

    public boolean isDisableAnchoreDown() {
        return disableAnchoreDown;
    }

    /**
     * Callback of the sheet's state and slide; the drag release is optional here.
     */
    public abstract static class BottomSheetCallback extends ViewPagerBottomSheetBehaviorSingleQuestion.BottomSheetCallback {
        @Override
        public void onDragReleased() {
        }
    }
}
