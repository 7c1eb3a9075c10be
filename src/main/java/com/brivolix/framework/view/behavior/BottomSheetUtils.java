package com.brivolix.framework.view.behavior;

import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Finds the bottom sheet that holds a view: the view itself or its nearest ancestor that is a
 * direct child of a CoordinatorLayout, whose behavior drives the sheet. Null when there is none.
 */
public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    public static View findBottomSheetParentCorrect(View view) {
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent instanceof CoordinatorLayout) {
                return current;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
