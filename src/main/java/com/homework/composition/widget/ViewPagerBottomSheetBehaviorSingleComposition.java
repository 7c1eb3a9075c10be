package com.homework.composition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.homework.activity.search.singlequestion.ViewPagerBottomSheetBehaviorSingleQuestion;

/**
 * The bottom sheet behaviour of the composition result page: the single-question sheet, whose
 * callback need not handle the end of a drag.
 */
public class ViewPagerBottomSheetBehaviorSingleComposition<V extends View> extends ViewPagerBottomSheetBehaviorSingleQuestion<V> {

    public ViewPagerBottomSheetBehaviorSingleComposition() {
    }

    public ViewPagerBottomSheetBehaviorSingleComposition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a child of a CoordinatorLayout; throws as the single-question sheet does
     * when the view has none.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehaviorSingleComposition<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehaviorSingleComposition)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehaviorSingleComposition");
        }
        return (ViewPagerBottomSheetBehaviorSingleComposition<V>) behavior;
    }

    public abstract static class BottomSheetCallback extends ViewPagerBottomSheetBehaviorSingleQuestion.BottomSheetCallback {
        @Override
        public void onDragReleased() {
        }
    }
}
